package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 产能统计列表 VO
 */
@Schema(description = "产能统计列表VO")
@Data
@Accessors(chain = true)
public class CapacityTotalListVO {

    /**
     * 外部采购凭证
     */
    private String purchaseOrder;

    /**
     * 采购凭证的凭证类型
     */
    private String purchaseOrderType;

    /**
     * 采购凭证的凭证类型名称
     */
    private String purchaseOrderTypeName;

    /**
     * 公司代码
     */
    private String companyCode;

    /**
     * 采购组织
     */
    private String purchasingOrganization;

    /**
     * 采购组
     */
    private String purchasingGroup;

    /**
     * 供应商
     */
    private String supplier;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 创建日期
     */
    private String creationDate;

    /**
     * 是否已打印
     */
    private Integer printed;

    /**
     * 打印人姓名
     */
    private String printedByName;

    /**
     * 打印时间
     */
    private String printedTime;

    /**
     * 行项目编号
     */
    private String purchaseOrderItem;

    /**
     * 物料
     */
    private String material;

    /**
     * 物料名称
     */
    private String materialName;

    /**
     * 订单数量
     */
    private BigDecimal orderQuantity;

    /**
     * 客户物料号
     */
    private String customerMaterialNo;

    /**
     * 客户物料名称
     */
    private String customerMaterialName;

    /**
     * 客户型号(款号)
     */
    private String styleNo;

    /**
     * 条码号
     */
    private String barcode;

}
