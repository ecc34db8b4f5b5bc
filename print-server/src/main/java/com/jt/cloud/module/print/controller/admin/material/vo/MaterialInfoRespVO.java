/*
 * Returns one material record to the admin UI and also serves as an Excel row model. Because of
 * @ExcelIgnoreUnannotated, only fields that carry @ExcelProperty become columns, each titled by
 * that annotation's text. A new field without @ExcelProperty would show in the JSON response but
 * not in the export.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 物料信息 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class MaterialInfoRespVO {

    @Schema(description = "id", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("id")
    private Long id;

    @Schema(description = "产品代码")
    @ExcelProperty("产品代码")
    private String materialCode;

    @Schema(description = "产品名称")
    @ExcelProperty("产品名称")
    private String materialName;

    @Schema(description = "品类")
    @ExcelProperty("品类")
    private String materialType;

    @Schema(description = "单位")
    @ExcelProperty("单位")
    private String unit;

    @Schema(description = "创建时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

}
