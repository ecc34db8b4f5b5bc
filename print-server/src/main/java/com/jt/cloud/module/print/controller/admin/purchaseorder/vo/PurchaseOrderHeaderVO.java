/*
 * Carries one purchase-order header row for the admin paging API and its spreadsheet export,
 * holding order, supplier, print and processing status and audit fields. Lombok generates the
 * accessors, the Swagger annotations document each field, and the Excel annotations decide which
 * fields become columns.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each generated setter return this, so calls like
 * setId(1L).setSupplier(...) can be strung together. Ignoring unannotated fields means the Excel
 * writer builds columns only from fields carrying ExcelProperty, using its text as the header.
 */
@Schema(description = "管理后台 - 采购订单头表分页 VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class PurchaseOrderHeaderVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "3062")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "采购订单号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单类型，Z002代表成衣采购", example = "1")
    @ExcelProperty("采购订单类型，Z002代表成衣采购")
    private String purchaseOrderType;

    @Schema(description = "采购订单创建日期")
    @ExcelProperty("采购订单创建日期")
    private LocalDateTime creationDate;

    @Schema(description = "采购订单最后修改时间")
    @ExcelProperty("采购订单最后修改时间")
    private LocalDateTime lastChangeDateTime;

    @Schema(description = "采购订单公司代码")
    @ExcelProperty("采购订单公司代码")
    private String companyCode;

    @Schema(description = "采购订单采购组织")
    @ExcelProperty("采购订单采购组织")
    private String purchasingOrganization;

    @Schema(description = "采购订单采购组")
    @ExcelProperty("采购订单采购组")
    private String purchasingGroup;

    @Schema(description = "采购订单供应商")
    @ExcelProperty("采购订单供应商")
    private String supplier;

    @Schema(description = "采购订单供应商名称", example = "张三")
    @ExcelProperty("采购订单供应商名称")
    private String supplierName;

    /**
     * Printed and processed are stored as Integer 0/1 flags rather than boolean, so null is
     * possible when a value is missing, and the export writes the raw number.
     */
    @Schema(description = "是否打印(0否，1是)")
    @ExcelProperty("是否打印(0否，1是)")
    private Integer printed;

    @Schema(description = "打印人id", example = "30710")
    @ExcelProperty("打印人id")
    private String printedById;

    @Schema(description = "打印人名称", example = "赵六")
    @ExcelProperty("打印人名称")
    private String printedByName;

    @Schema(description = "打印时间")
    @ExcelProperty("打印时间")
    private LocalDateTime printedTime;

    @Schema(description = "更新内容")
    @ExcelProperty("更新内容")
    private String updatedContent;

    @Schema(description = "是否处理(0否，1是)")
    @ExcelProperty("是否处理(0否，1是)")
    private Integer processed;

    @Schema(description = "处理人id", example = "17341")
    @ExcelProperty("处理人id")
    private String processedById;

    @Schema(description = "处理人名称", example = "张三")
    @ExcelProperty("处理人名称")
    private String processedByName;

    @Schema(description = "处理时间")
    @ExcelProperty("处理时间")
    private LocalDateTime processedTime;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "王五")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "赵六")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    @ExcelProperty("备注")
    private String remark;

    /**
     * With no ExcelProperty on this field, printRemark still appears in API responses but never
     * becomes a spreadsheet column; giving it the annotation would add a column.
     */
    @Schema(description = "打印备注")
    private String printRemark;

    /**
     * Annotated fields carry no index, so columns follow declaration order and this one is
     * exported last.
     */
    @Schema(description = "订单总数量", example = "100")
    @ExcelProperty("订单总数量")
    private Integer totalQuantity;
}
