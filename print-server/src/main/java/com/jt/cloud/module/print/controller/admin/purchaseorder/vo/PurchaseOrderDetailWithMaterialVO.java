/*
 * Holds one purchase order line together with the material record and SAP material data tied to
 * it, as a flat set of fields. Lombok fills in the accessors, equality and text form, and BaseDO
 * contributes its own fields to the class. Setters return the object itself, so a caller can fill
 * the line columns, then the material columns, then the SAP columns in one chained expression.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok generates a getter and setter for every field here, plus equals, hashCode and toString,
 * so adding a field changes all of them with no further code.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class PurchaseOrderDetailWithMaterialVO extends BaseDO {

    /**
     * Unlike most of the order line fields below, it carries no Schema annotation, so the
     * generated API docs give it no description.
     */
    private Long id;

    /**
     * Per its description, this holds the id of the purchase_order_header row the line belongs to.
     */
    @Schema(description = "表purchase_order_header的id", example = "10145")
    private Long headerId;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "采购凭证删除标识")
    private String purchasingDocumentDeletionCode;

    @Schema(description = "物料号")
    private String material;

    /**
     * Typed as String even though the example is numeric, so comparisons must use string equality,
     * for example "2".equals(materialType).
     */
    @Schema(description = "物料类型", example = "2")
    private String materialType;

    @Schema(description = "工厂")
    private String plant;

    @Schema(description = "订单数量单位")
    private String purchaseOrderQuantityUnit;

    /**
     * BigDecimal keeps the quantity exact; compare with compareTo, since equals also checks scale
     * and treats 1.0 and 1.00 as different.
     */
    @Schema(description = "订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "采购订单类别")
    private String purchaseOrderCategory;

    @Schema(description = "科目分配类别")
    private String accountAssignmentCategory;

    @Schema(description = "销售订单")
    private String salesOrder;

    @Schema(description = "销售订单行项目")
    private String salesOrderItem;

    @Schema(description = "采购订单类型", example = "1")
    private String purchaseOrderType;

    @Schema(description = "释放代码")
    private String releaseCode;

    @Schema(description = "销售组织")
    private String salesOrganization;

    @Schema(description = "分销渠道")
    private String distributionChannel;

    @Schema(description = "售达方")
    private String soldToParty;

    @Schema(description = "客户采购订单号")
    private String purchaseOrderByCustomer;

    @Schema(description = "客户名称", example = "王五")
    private String customerName;

    @Schema(description = "公司代码")
    private String companyCode;

    @Schema(description = "采购组织")
    private String purchasingOrganization;

    @Schema(description = "采购组")
    private String purchasingGroup;

    @Schema(description = "供应商")
    private String supplier;

    @Schema(description = "供应商名称", example = "张三")
    private String supplierName;

    /**
     * BigDecimal with no description; any arithmetic on it should stay in BigDecimal to avoid
     * rounding.
     */
    private BigDecimal defaultMultiple;

    /**
     * A boxed Integer, so it can be null when unset and must be checked before unboxing.
     */
    private Integer expectTagNumber;

    // ==================== 物料表关联数据 ====================
    /**
     * 物料ID
     */
    private Long materialId;
    /**
     * 物料编号
     */
    private String materialNo;
    /**
     * 物料名称
     */
    private String materialName;
    /**
     * 客户物料号
     */
    private String customerMaterialNo;
    /**
     * 款号（供应商商品货号）
     */
    private String styleNo;
    /**
     * 条码
     */
    private String barcode;
    /**
     * 品名（中性标准）
     */
    private String name;
    /**
     * 颜色
     */
    private String color;
    /**
     * 尺码
     */
    private String size;
    /**
     * 型号规格
     */
    private String specificationModel;
    /**
     * 成分
     */
    private String composition;
    /**
     * 价格
     */
    private String price;
    /**
     * PO号码
     */
    private String poNo;
    /**
     * 品牌（中性标准）
     */
    private String brand;
    /**
     * 品名
     */
    private String productName;
    /**
     * 系列（中性标准）
     */
    private String series;
    /**
     * 计划追踪号
     */
    private String planTrackingNo;
    /**
     * 生产型号
     */
    private String productionModel;
    /**
     * 生产/始发国别
     */
    private String origin;
    /**
     * 款名（客户商品货号）
     */
    private String styleName;
    /**
     * 客户注册号
     */
    private String customerCompanyRegNo;
    /**
     * 上装条码
     */
    private String topBarcode;
    /**
     * 上装名称
     */
    private String topName;
    /**
     * 上装SKU
     */
    private String topSku;
    /**
     * 下装条码
     */
    private String pantsBarcode;
    /**
     * 下装名称
     */
    private String pantsName;
    /**
     * 下装SKU
     */
    private String pantsSku;
    /**
     * 自定义字段1
     */
    private String customField1;
    /**
     * 自定义字段2
     */
    private String customField2;
    /**
     * 自定义字段3
     */
    private String customField3;
    /**
     * 自定义字段4
     */
    private String customField4;
    /**
     * 自定义字段5
     */
    private String customField5;
    // ==================== SAP数据（关联查询字段） ====================
    /**
     * SAP物料号
     */
    private String sapMaterialCode;
    /**
     * SAP内部物料描述
     */
    private String sapMaterialDescription;
    /**
     * SAP物料类型
     */
    private String sapMaterialType;
    /**
     * SAP基本单位
     */
    private String sapBaseUnit;
    /**
     * SAP国际货号
     */
    private String sapBarcodeMaster;

    /**
     * Joins the SAP fields above, but has no Javadoc of its own.
     */
    private String sapMaterialLongDesc;

    private String sapCustomerMaterialNo;

    /**
     * A String like the other style fields, with no description given.
     */
    private String internalStyleNo;

}
