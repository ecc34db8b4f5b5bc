package com.jt.cloud.module.print.dal.dataobject.material;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 物料基本信息DO
 */
@TableName("material_base_info")
@Data
@Accessors(chain = true)
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class MaterialBaseInfoDO extends BaseDO {

    /**
     * 主键ID
     */
    @TableId
    private Long id;

    /**
     * 内部物料号
     */
    private String materialNo;

    /**
     * 内部物料名称
     */
    private String materialName;

    /**
     * 客户物料编号
     */
    private String customerMaterialNo;

    /**
     * 客户编码
     */
    private String sapCustomerCode;

    /**
     * 内部款号
     */
    private String internalStyleNo;

    /**
     * 款号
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
     * 规格型号
     */
    private String specificationModel;

    /**
     * 成分
     */
    private String composition;

    /**
     * 价格
     */
    private BigDecimal price;

    /**
     * PO号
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
     * 计划跟踪号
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
     * 客户公司登记号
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
     * 上衣SKU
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
     * 物料编码(SAP)
     */
    private String sapMaterialCode;

    /**
     * 物料描述(SAP)
     */
    private String sapMaterialDescription;

    /**
     * 物料类型(SAP)
     */
    private String sapMaterialType;

    /**
     * 基本单位(SAP)
     */
    private String sapBaseUnit;

    /**
     * 条码主档(SAP)
     */
    private String sapBarcodeMaster;

    /**
     * 物料长描述(SAP)
     */
    private String sapMaterialLongDesc;

    /**
     * 客户物料号(SAP)
     */
    private String sapCustomerMaterialNo;

    /**
     * 创建日期(SAP)
     */
    private LocalDateTime sapCreateDate;

    /**
     * 更改日期(SAP)
     */
    private LocalDateTime sapUpdateDate;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 更新人名称
     */
    private String updaterName;

}
