/*
 * Carries one tracked row of an intercompany inventory transfer to the admin API and to Excel
 * exports: a stock snapshot (material, plant, location, quantity, unit), the intercompany sales
 * order it belongs to, and then, for each of three external calls (delivery creation, delivery
 * posting, purchase receipt), its call time, success flag, error text and resulting document
 * number. The class holds data only, and Lombok generates all accessors.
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
 * Because of ExcelIgnoreUnannotated, only fields carrying ExcelProperty become export columns, so
 * a new field without that annotation still appears in the API response but not in the sheet.
 * Chained accessors make each setter return this, e.g. new
 * IntercompanyInventoryProcessRespVO().setPlant(p).setProduct(m).
 */
@Schema(description = "管理后台 - 公司间库存处理流程跟踪 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class IntercompanyInventoryProcessRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "19786")
    @ExcelProperty("主键ID")
    private Integer id;

    @Schema(description = "公司间库存获取时间")
    @ExcelProperty("公司间库存获取时间")
    private LocalDateTime inventoryFetchTime;

    @Schema(description = "物料")
    @ExcelProperty("物料")
    private String product;

    @Schema(description = "工厂")
    @ExcelProperty("工厂")
    private String plant;

    @Schema(description = "库存地点")
    @ExcelProperty("库存地点")
    private String storageLocation;

    @Schema(description = "公司间销售订单")
    @ExcelProperty("公司间销售订单")
    private String sdDocument;

    @Schema(description = "公司间销售订单行项目号")
    @ExcelProperty("公司间销售订单行项目号")
    private String sdDocumentItem;

    @Schema(description = "销售组织")
    @ExcelProperty("销售组织")
    private String salesOrganization;

    @Schema(description = "分销渠道")
    @ExcelProperty("分销渠道")
    private String distributionChannel;

    @Schema(description = "公司间客户")
    @ExcelProperty("公司间客户")
    private String soldToParty;

    /**
     * BigDecimal keeps the quantity as an exact decimal, and its unit is read from
     * materialBaseUnit.
     */
    @Schema(description = "库存数量")
    @ExcelProperty("库存数量")
    private BigDecimal matlWrhsStkQty;

    @Schema(description = "物料单位")
    @ExcelProperty("物料单位")
    private String materialBaseUnit;

    @Schema(description = "创建交货单接口调用时间")
    @ExcelProperty("创建交货单接口调用时间")
    private LocalDateTime deliveryCreateTime;

    /**
     * This Integer flag uses 0 for failure and 1 for success, and the posting and receipt flags
     * below follow the same rule. Being a wrapper type, it can also be null, which is distinct
     * from 0.
     */
    @Schema(description = "创建交货单接口是否成功(0:失败,1:成功)")
    @ExcelProperty("创建交货单接口是否成功(0:失败,1:成功)")
    private Integer deliveryCreateSuccess;

    @Schema(description = "交货单号")
    @ExcelProperty("交货单号")
    private String deliveryDocument;

    @Schema(description = "调用交货单创建接口报错信息")
    @ExcelProperty("调用交货单创建接口报错信息")
    private String deliveryCreateError;

    @Schema(description = "过账交货单接口调用时间")
    @ExcelProperty("过账交货单接口调用时间")
    private LocalDateTime deliveryPostTime;

    @Schema(description = "过账交货单接口是否成功(0:失败,1:成功)")
    @ExcelProperty("过账交货单接口是否成功(0:失败,1:成功)")
    private Integer deliveryPostSuccess;

    @Schema(description = "调用交货单过账接口报错信息")
    @ExcelProperty("调用交货单过账接口报错信息")
    private String deliveryPostError;

    @Schema(description = "采购订单收货接口调用时间")
    @ExcelProperty("采购订单收货接口调用时间")
    private LocalDateTime purchaseReceiptTime;

    @Schema(description = "采购订单收货接口是否成功(0:失败,1:成功)")
    @ExcelProperty("采购订单收货接口是否成功(0:失败,1:成功)")
    private Integer purchaseReceiptSuccess;

    @Schema(description = "调用采购收货接口报错信息")
    @ExcelProperty("调用采购收货接口报错信息")
    private String purchaseReceiptError;

    @Schema(description = "采购收货单号")
    @ExcelProperty("采购收货单号")
    private String materialDocument;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "备注", example = "随便")
    @ExcelProperty("备注")
    private String remark;

}
