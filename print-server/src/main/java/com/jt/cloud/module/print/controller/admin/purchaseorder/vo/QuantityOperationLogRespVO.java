/*
 * Carries one print quantity operation log entry back to the admin UI and into Excel exports.
 * Lombok generates getters, setters, equals and hashCode, and the setters return the object so
 * calls can be chained. The class-level ignore-unannotated rule means only fields marked with an
 * Excel column header are written to a spreadsheet.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 打印倍数操作日志 Response VO")
@Data
@ExcelIgnoreUnannotated
@Accessors(chain = true)
public class QuantityOperationLogRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "25624")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "表print_quantity_header的id", example = "8683")
    @ExcelProperty("表print_quantity_header的id")
    private Long headerId;

    @Schema(description = "客户组")
    @ExcelProperty("客户组")
    private String customerGroup;

    @Schema(description = "订单类型（B2B、B2C）", example = "2")
    @ExcelProperty("订单类型（B2B、B2C）")
    private Integer orderType;

    @Schema(description = "操作类型(1新增，2编辑，3删除)", example = "2")
    @ExcelProperty("操作类型(1新增，2编辑，3删除)")
    private Integer operationType;

    @Schema(description = "操作名称", example = "李四")
    @ExcelProperty("操作名称")
    private String operationName;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "王五")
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

    /**
     * These four before-and-after fields have neither an Excel nor a Schema annotation. They still
     * appear in the API response but are left out of exported sheets. The two old values pair with
     * customerGroup and orderType above.
     */
    private String oldCustomerGroup;

    private Integer oldOrderType;

    private String oldQuantityDetails;

    private String newQuantityDetails;

}
