/*
 * Returns one print-multiple header record to the admin UI and serves as its Excel export row.
 * Only fields that carry @ExcelProperty become columns, each titled by the annotation text. It
 * holds creator and updater names and a version but no detail lines, which only the save VO
 * carries.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 打印倍数头 Response VO")
@Data
@ExcelIgnoreUnannotated
@Accessors(chain = true)
public class QuantityHeaderRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "8683")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "客户组")
    @ExcelProperty("客户组")
    private String customerGroup;

    /**
     * The export shows the raw integer code, not a B2B or B2C label.
     */
    @Schema(description = "订单类型（B2B、B2C）", example = "2")
    @ExcelProperty("订单类型（B2B、B2C）")
    private Integer orderType;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "李四")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "李四")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    @ExcelProperty("备注")
    private String remark;

}
