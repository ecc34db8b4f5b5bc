/*
 * Response body the admin backend sends for one material's base information, also used as the row
 * model when material lists are exported to a spreadsheet. The fields fall into groups: internal
 * identifiers, customer and garment attributes, top and pants details for two-piece sets, five
 * free-form custom fields, SAP master data, and audit columns. Swagger `@Schema` annotations only
 * describe the API docs, and `@ExcelProperty` values become the export column headers. Lombok
 * generates all accessors, so the class holds no logic of its own.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@ToString
@NoArgsConstructor
@Accessors(chain = true)
@Schema(description = "管理后台 - 物料基本信息 Response VO")
@ExcelIgnoreUnannotated
public class MaterialBaseInfoRespVO {

    /**
     * `requiredMode` REQUIRED and the `example` value only shape the generated API docs; nothing
     * here checks that `id` is set.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "25809")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "内部物料号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("内部物料号")
    private String materialNo;

    @Schema(description = "内部物料名称", requiredMode = Schema.RequiredMode.REQUIRED, example = "王五")
    @ExcelProperty("内部物料名称")
    private String materialName;

    @Schema(description = "客户物料编号")
    @ExcelProperty("客户物料编号")
    private String customerMaterialNo;

    @Schema(description = "客户编码")
    private String sapCustomerCode;

    @Schema(description = "款号")
    @ExcelProperty("款号")
    private String styleNo;

    @Schema(description = "条形码")
    @ExcelProperty("条形码")
    private String barcode;

    @Schema(description = "名称", example = "张三")
    @ExcelProperty("名称")
    private String name;

    @Schema(description = "颜色")
    @ExcelProperty("颜色")
    private String color;

    @Schema(description = "尺码")
    @ExcelProperty("尺码")
    private String size;

    @Schema(description = "规格型号")
    @ExcelProperty("规格型号")
    private String specificationModel;

    @Schema(description = "成分")
    @ExcelProperty("成分")
    private String composition;

    /**
     * Price is held as text rather than as a number, so whatever string was stored passes through
     * unchanged to both JSON and the spreadsheet cell.
     */
    @Schema(description = "价格", example = "22603")
    @ExcelProperty("价格")
    private String price;

    @Schema(description = "PO号")
    @ExcelProperty("PO号")
    private String poNo;

    @Schema(description = "品牌")
    @ExcelProperty("品牌")
    private String brand;

    @Schema(description = "品名", example = "张三")
    @ExcelProperty("品名")
    private String productName;

    @Schema(description = "系列")
    @ExcelProperty("系列")
    private String series;

    @Schema(description = "计划跟踪号")
    @ExcelProperty("计划跟踪号")
    private String planTrackingNo;

    @Schema(description = "生产型号")
    @ExcelProperty("生产型号")
    private String productionModel;

    @Schema(description = "产地")
    @ExcelProperty("产地")
    private String origin;

    @Schema(description = "款式名称", example = "李四")
    @ExcelProperty("款式名称")
    private String styleName;

    @Schema(description = "客户公司登记号")
    @ExcelProperty("客户公司登记号")
    private String customerCompanyRegNo;

    /**
     * These six fields describe the two pieces of a set separately, each piece with its own
     * barcode, name and SKU.
     */
    @Schema(description = "上衣条形码")
    @ExcelProperty("上衣条形码")
    private String topBarcode;

    @Schema(description = "上衣名称", example = "osy")
    @ExcelProperty("上衣名称")
    private String topName;

    @Schema(description = "上衣SKU")
    @ExcelProperty("上衣SKU")
    private String topSku;

    @Schema(description = "裤子条形码")
    @ExcelProperty("裤子条形码")
    private String pantsBarcode;

    @Schema(description = "裤子名称", example = "王五")
    @ExcelProperty("裤子名称")
    private String pantsName;

    @Schema(description = "裤子SKU")
    @ExcelProperty("裤子SKU")
    private String pantsSku;

    /**
     * Free-form slots numbered 1 to 5. Their meaning is not fixed in this class, and each is
     * exported under its numbered header.
     */
    @Schema(description = "自定义字段1")
    @ExcelProperty("自定义字段1")
    private String customField1;

    @Schema(description = "自定义字段2")
    @ExcelProperty("自定义字段2")
    private String customField2;

    @Schema(description = "自定义字段3")
    @ExcelProperty("自定义字段3")
    private String customField3;

    @Schema(description = "自定义字段4")
    @ExcelProperty("自定义字段4")
    private String customField4;

    @Schema(description = "自定义字段5")
    @ExcelProperty("自定义字段5")
    private String customField5;

    /**
     * Fields prefixed `sap` carry master data for the same material as held in SAP, alongside the
     * internal values above.
     */
    @Schema(description = "物料编码(SAP)")
    @ExcelProperty("物料编码(SAP)")
    private String sapMaterialCode;

    @Schema(description = "物料描述(SAP)", example = "你猜")
    @ExcelProperty("物料描述(SAP)")
    private String sapMaterialDescription;

    @Schema(description = "物料类型(SAP)", example = "1")
    @ExcelProperty("物料类型(SAP)")
    private String sapMaterialType;

    @Schema(description = "基本单位(SAP)")
    @ExcelProperty("基本单位(SAP)")
    private String sapBaseUnit;

    @Schema(description = "条码主档(SAP)")
    @ExcelProperty("条码主档(SAP)")
    private String sapBarcodeMaster;

    @Schema(description = "物料长描述(SAP)")
    @ExcelProperty("物料长描述(SAP)")
    private String sapMaterialLongDesc;

    @Schema(description = "客户物料号(SAP)")
    @ExcelProperty("客户物料号(SAP)")
    private String sapCustomerMaterialNo;

    @Schema(description = "创建日期(SAP)")
    @ExcelProperty("创建日期(SAP)")
    private LocalDateTime sapCreateDate;

    @Schema(description = "更改日期(SAP)")
    @ExcelProperty("更改日期(SAP)")
    private LocalDateTime sapUpdateDate;

    /**
     * No converter is attached, so the export shows the raw 0 or 1 under this header.
     */
    @Schema(description = "是否删除：0-正常，1-已删除", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("是否删除：0-正常，1-已删除")
    private Integer deleted;

    @Schema(description = "版本号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("版本号")
    private Integer version;

    /**
     * The create and update times are typed as `String` rather than as date types, so clients and
     * the spreadsheet receive exactly the text the mapper placed here.
     */
    @Schema(description = "创建时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String createTime;

    @Schema(description = "更新时间", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("更新时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String updateTime;

    @Schema(description = "备注", example = "你猜")
    @ExcelProperty("备注")
    private String remark;

    @Schema(description = "创建人名称")
    private String creatorName;

    @Schema(description = "更新人名称")
    private String updaterName;

}
