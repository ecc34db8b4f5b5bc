package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 采购商品流转卡打印明细 DO
 *
 */
@TableName("purchase_order_tag_details")
@KeySequence("purchase_order_tag_details_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PurchaseOrderTagDetailsDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private Long id;
    /**
     * 采购单打印表ID
     */
    private Long detailId;
    /**
     * 打印类型
     */
    private Integer printType;
    /**
     * 采购凭证
     */
    private String purchaseOrder;
    /**
     * 采购项目编号
     */
    private String purchaseOrderItem;
    /**
     * 物料编码
     */
    private String material;
    /**
     * 物料名称
     */
    private String materialName;
    /**
     * 数量
     */
    private BigDecimal orderQuantity;
    /**
     * 倍数
     */
    private BigDecimal multiple;
    /**
     * 单号打印数量
     */
    private Integer tagNumber;
    /**
     * 是否已打印
     */
    private Integer printed;
    /**
     * 条码规则编码
     */
    private String barcodeRulesCode;
    /**
     * 条码规则名称
     */
    private String barcodeRulesName;
    /**
     * 条码模板编码
     */
    private String barcodeTemplateCode;
    /**
     * 条码模板名称
     */
    private String barcodeTemplateName;
    /**
     * 客户型号
     */
    private String customerMaterialNo;
    /**
     * 款式编号
     */
    private String styleNo;
    /**
     * 条形码
     */
    private String barcode;
    /**
     * 名称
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
     * 款号
     */
    private String specificationModel;
    /**
     * 成分
     */
    private String composition;
    /**
     * 吊牌价
     */
    private String price;
    /**
     * PO合同号（原始合同号）
     */
    private String poNo;
    /**
     * 品牌
     */
    private String brand;
    /**
     * 品名
     */
    private String productName;
    /**
     * 系列
     */
    private String series;
    /**
     * 国贸产品号
     */
    private String planTrackingNo;
    /**
     * 生产型号
     */
    private String productionModel;
    /**
     * 产地
     */
    private String origin;
    /**
     * 款式名称
     */
    private String styleName;
    /**
     * 客户工商号
     */
    private String customerCompanyRegNo;
    /**
     * 上衣条形码
     */
    private String topBarcode;
    /**
     * 上衣名称
     */
    private String topName;
    /**
     * 上装SKU
     */
    private String topSku;
    /**
     * 裤子条形码
     */
    private String pantsBarcode;
    /**
     * 裤子名称
     */
    private String pantsName;
    /**
     * 裤子SKU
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
    /**
     * 版本号
     */
    private Integer version;
    /**
     * 创建人名称
     */
    private String creatorName;
    /**
     * 更新人名称
     */
    private String updaterName;
    /**
     * 备注
     */
    private String remark;

}
