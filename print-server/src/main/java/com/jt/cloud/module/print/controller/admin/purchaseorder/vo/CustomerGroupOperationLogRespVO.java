/*
 * Response shape for one customer-group operation-log record. It serves both API documentation,
 * through the Swagger schema annotations, and spreadsheet export, where each @ExcelProperty text
 * becomes a column header. Lombok generates the accessors, and the chained setters return the
 * object so a record can be filled in one expression.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 客户组操作日志 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class CustomerGroupOperationLogRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "27354")
    @ExcelProperty("主键ID")
    private Integer id;

    @Schema(description = "客户组", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("客户组")
    private String customerGroup;

    @Schema(description = "客户SAP编码", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("客户SAP编码")
    private String customerSapCode;

    @Schema(description = "客户名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "张三")
    @ExcelProperty("客户名称")
    private String customerName;

    /**
     * The raw code is exported, so the sheet shows 1, 2 or 3 rather than a word, and the header
     * text supplies the meaning.
     */
    @Schema(description = "操作类型(1新增，2编辑，3删除)", example = "1")
    @ExcelProperty("操作类型(1新增，2编辑，3删除)")
    private Integer operationType;

    @Schema(description = "操作名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "王五")
    @ExcelProperty("操作名称")
    private String operationName;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "user01")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    @ExcelProperty("备注")
    private String remark;

}
