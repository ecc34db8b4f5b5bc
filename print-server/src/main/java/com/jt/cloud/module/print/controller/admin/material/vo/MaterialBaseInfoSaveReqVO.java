/*
 * Carries the fields an admin client sends to create or modify a material base-info record in the
 * print module. It has one property per attribute and no logic of its own. Lombok generates the
 * accessors, equals, hashCode and toString. The Schema annotations only describe the request in
 * the OpenAPI document, so requiredMode marks fields there but rejects nothing at runtime.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * With chain = true, each generated setter returns this, so calls such as new
 * MaterialBaseInfoSaveReqVO().setMaterialNo(a).setMaterialName(b) can be chained in one
 * expression.
 */
@Schema(description = "管理后台 - 物料基本信息新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class MaterialBaseInfoSaveReqVO {

    /**
     * Identifies the record; the required mark is documentation only, since nothing in this class
     * checks for null.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "25809")
    private Long id;

    @Schema(description = "内部物料号", requiredMode = Schema.RequiredMode.REQUIRED)
    private String materialNo;

    @Schema(description = "内部物料名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "王五")
    private String materialName;

    @Schema(description = "客户物料编号")
    private String customerMaterialNo;

    @Schema(description = "款号")
    private String styleNo;

    @Schema(description = "条形码")
    private String barcode;

    @Schema(description = "名称", example = "张三")
    private String name;

    @Schema(description = "颜色")
    private String color;

    @Schema(description = "尺码")
    private String size;

    @Schema(description = "规格型号")
    private String specificationModel;

    @Schema(description = "成分")
    private String composition;

    /**
     * Price is held as text, so any number format or currency handling happens wherever the value
     * is parsed, not here.
     */
    @Schema(description = "价格", example = "22603")
    private String price;

    @Schema(description = "PO号")
    private String poNo;

    @Schema(description = "品牌")
    private String brand;

    @Schema(description = "品名", example = "张三")
    private String productName;

    @Schema(description = "系列")
    private String series;

    @Schema(description = "计划跟踪号")
    private String planTrackingNo;

    @Schema(description = "生产型号")
    private String productionModel;

    @Schema(description = "产地")
    private String origin;

    @Schema(description = "款式名称", example = "李四")
    private String styleName;

    @Schema(description = "客户公司登记号")
    private String customerCompanyRegNo;

    @Schema(description = "上衣条形码")
    private String topBarcode;

    @Schema(description = "上衣名称", example = "osy")
    private String topName;

    @Schema(description = "上衣SKU")
    private String topSku;

    @Schema(description = "裤子条形码")
    private String pantsBarcode;

    @Schema(description = "裤子名称", example = "王五")
    private String pantsName;

    @Schema(description = "裤子SKU")
    private String pantsSku;

    /**
     * The five custom fields are free-text slots that carry no fixed meaning in this class.
     */
    @Schema(description = "自定义字段1")
    private String customField1;

    @Schema(description = "自定义字段2")
    private String customField2;

    @Schema(description = "自定义字段3")
    private String customField3;

    @Schema(description = "自定义字段4")
    private String customField4;

    @Schema(description = "自定义字段5")
    private String customField5;

    /**
     * Fields from here through the update date form a second set of material attributes marked by
     * the sap prefix, kept apart from the internal and customer numbers above.
     */
    @Schema(description = "物料编码(SAP)")
    private String sapMaterialCode;

    @Schema(description = "物料描述(SAP)", example = "你猜")
    private String sapMaterialDescription;

    @Schema(description = "物料类型(SAP)", example = "1")
    private String sapMaterialType;

    @Schema(description = "基本单位(SAP)")
    private String sapBaseUnit;

    @Schema(description = "条码主档(SAP)")
    private String sapBarcodeMaster;

    @Schema(description = "物料长描述(SAP)")
    private String sapMaterialLongDesc;

    @Schema(description = "客户物料号(SAP)")
    private String sapCustomerMaterialNo;

    /**
     * The two dates of that set are LocalDateTime, unlike syncDate below, which is a plain string
     * with no enforced format.
     */
    @Schema(description = "创建日期(SAP)")
    private LocalDateTime sapCreateDate;

    @Schema(description = "更改日期(SAP)")
    private LocalDateTime sapUpdateDate;

    @Schema(description = "备注", example = "你猜")
    private String remark;

    @Schema(description = "同步日期")
    private String syncDate;

}
