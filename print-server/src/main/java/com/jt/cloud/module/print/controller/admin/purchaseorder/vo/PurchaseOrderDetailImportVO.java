/*
 * Maps one spreadsheet row of purchase order line items onto a bean. EasyExcel fills the indexed
 * fields from columns 0 to 22, and Lombok adds accessors, chained setters that return this,
 * equals/hashCode and a no-argument constructor. Three further fields hold per-row import
 * bookkeeping and never touch the sheet.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import jakarta.validation.constraints.NotBlank;

import java.math.BigDecimal;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/**
 * 采购订单详情明细导入模板
 */
@Data
@NoArgsConstructor
@Accessors(chain = true)
public class PurchaseOrderDetailImportVO {
    /**
     * Each value is matched by column position via index, so the sheet's column order, not its
     * header text, decides which field it fills.
     */
    @ExcelProperty(value = "采购订单号", index = 0)
    private String purchaseOrder;

    @ExcelProperty(value = "采购订单行号", index = 1)
    private String purchaseOrderItem;

    @ExcelProperty(value = "删除标识", index = 2)
    private String purchasingDocumentDeletionCode;

    @ExcelProperty(value = "物料编码", index = 3)
    private String material;

    @ExcelProperty(value = "物料类型", index = 4)
    private String materialType;

    @ExcelProperty(value = "采购工厂", index = 5)
    private String plant;

    @ExcelProperty(value = "采购单位", index = 6)
    private String purchaseOrderQuantityUnit;


    /**
     * The only numeric column; BigDecimal keeps the quantity exact, with no binary floating-point
     * rounding.
     */
    @ExcelProperty(value = "采购数量", index = 7)
    private BigDecimal orderQuantity;

    @ExcelProperty(value = "科目分配类别", index = 8)
    private String accountAssignmentCategory;

    @ExcelProperty(value = "销售订单号", index = 9)
    private String salesOrder;

    @ExcelProperty(value = "销售订单行号", index = 10)
    private String salesOrderItem;

    @ExcelProperty(value = "采购订单类型", index = 11)
    private String purchaseOrderType;

    @ExcelProperty(value = "销售组织", index = 12)
    private String salesOrganization;

    @ExcelProperty(value = "分销渠道", index = 13)
    private String distributionChannel;

    @ExcelProperty(value = "客户编码", index = 14)
    private String soldToParty;

    @ExcelProperty(value = "销售订单客户参考", index = 15)
    private String purchaseOrderByCustomer;

    @ExcelProperty(value = "采购订单公司代码", index = 16)
    private String companyCode;

    @ExcelProperty(value = "采购订单采购组织", index = 17)
    private String purchasingOrganization;

    @ExcelProperty(value = "采购订单采购组", index = 18)
    private String purchasingGroup;

    @ExcelProperty(value = "采购订单供应商", index = 19)
    private String supplier;

    @ExcelProperty(value = "采购订单供应商名称", index = 20)
    @NotBlank(message = "采购订单供应商名称不能为空")
    private String supplierName;

    @ExcelProperty(value = "公司间采购订单号", index = 21)
    private String interPurchaseOrderNumber;

    @ExcelProperty(value = "公司间采购订单行项目", index = 22)
    private String interPurchaseOrderItem;


    @ExcelIgnore
    private String errorMsg;

    @ExcelIgnore
    private Integer rowIndex;

    @ExcelIgnore
    private Integer importStatus;
}
