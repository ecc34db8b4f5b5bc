/*
 * Carries one intercompany order flow record out of the admin API. The record pairs a customer
 * sales document line with the intercompany sales document and intercompany purchase order raised
 * for it, along with the times those creation interfaces were called and their outcomes. Lombok
 * generates the getters and setters, and chained setters return this, so a record can be filled in
 * one expression. Because of @ExcelIgnoreUnannotated, only fields marked with @ExcelProperty
 * become spreadsheet columns. Each field declared here has one, so all of them are exported,
 * headed by their label.
 */
package com.jt.cloud.module.print.controller.admin.orderflow.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
* 管理后台 - 公司间采购与销售订单流转 Response VO
*
*/
@Schema(description = "管理后台 - 公司间采购与销售订单流转 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class IntercompanyOrderFlowRespVO {

    /**
     * Marked REQUIRED in the OpenAPI schema; the other fields carry no required mode.
     */
    @Schema(description = "自增主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "14204")
    @ExcelProperty("自增主键")
    private Long id;

    @Schema(description = "客户销售凭证获取时间")
    @ExcelProperty("客户销售凭证获取时间")
    private LocalDateTime salesDocumentFetchTime;

    @Schema(description = "客户销售凭证")
    @ExcelProperty("客户销售凭证")
    private String salesDocument;

    @Schema(description = "客户销售凭证项目")
    @ExcelProperty("客户销售凭证项目")
    private String salesDocumentItem;

    @Schema(description = "销售组织")
    @ExcelProperty("销售组织")
    private String salesOrganization;

    @Schema(description = "项目类别")
    @ExcelProperty("项目类别")
    private String salesDocumentItemCategory;

    /**
     * Both this date and the change date are kept as plain strings, so their format is passed
     * through unchanged rather than parsed like the LocalDateTime fields.
     */
    @Schema(description = "创建日期")
    @ExcelProperty("创建日期")
    private String creationDate;

    @Schema(description = "更改日期")
    @ExcelProperty("更改日期")
    private String lastChangeDate;

    @Schema(description = "产品")
    @ExcelProperty("产品")
    private String product;

    @Schema(description = "订单数量")
    @ExcelProperty("订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "销售单位")
    @ExcelProperty("销售单位")
    private String orderQuantityUnit;

    @Schema(description = "拒绝原因", example = "不香")
    @ExcelProperty("拒绝原因")
    private String salesDocumentRjcnReason;

    @Schema(description = "订单属性")
    @ExcelProperty("订单属性")
    private String yy1FdZddsxSdh;

    @Schema(description = "工厂")
    @ExcelProperty("工厂")
    private String plant;

    @Schema(description = "公司间采购方编码")
    @ExcelProperty("公司间采购方编码")
    private String intercompanyBuyerCode;

    @Schema(description = "公司间销售方编码")
    @ExcelProperty("公司间销售方编码")
    private String intercompanySellerCode;

    /**
     * Price and currency are read together: this amount is in the unit named by
     * conditionRateValueUnit.
     */
    @Schema(description = "公司间交易单价")
    @ExcelProperty("公司间交易单价")
    private BigDecimal conditionRateValue;

    @Schema(description = "公司间交易货币")
    @ExcelProperty("公司间交易货币")
    private String conditionRateValueUnit;

    @Schema(description = "公司间销售凭证")
    @ExcelProperty("公司间销售凭证")
    private String intercompanySalesDocument;

    @Schema(description = "公司间销售凭证行项目")
    @ExcelProperty("公司间销售凭证行项目")
    private String intercompanySalesDocumentItem;

    @Schema(description = "创建公司间销售凭证接口调用时间")
    @ExcelProperty("创建公司间销售凭证接口调用时间")
    private LocalDateTime salesDocInterfaceCallTime;

    /**
     * Kept as an Integer rather than a boolean. The codes it holds are not defined in this class,
     * so it may also be null.
     */
    @Schema(description = "创建公司间销售凭证接口是否成功")
    @ExcelProperty("创建公司间销售凭证接口是否成功")
    private Integer salesDocInterfaceSuccess;

    @Schema(description = "公司间采购订单")
    @ExcelProperty("公司间采购订单")
    private String intercompanyPurchaseOrder;

    @Schema(description = "公司间采购订单行项目")
    @ExcelProperty("公司间采购订单行项目")
    private String intercompanyPurchaseOrderItem;

    @Schema(description = "创建公司间采购订单接口调用时间")
    @ExcelProperty("创建公司间采购订单接口调用时间")
    private LocalDateTime purchaseOrderInterfaceCallTime;

    @Schema(description = "创建公司间采购订单接口是否成功")
    @ExcelProperty("创建公司间采购订单接口是否成功")
    private Integer purchaseOrderInterfaceSuccess;

    /**
     * Exported like any other column. The class itself does not change it.
     */
    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    /**
     * The schema example is only sample text for the API documentation.
     */
    @Schema(description = "备注", example = "你猜")
    @ExcelProperty("备注")
    private String remark;

}
