/*
 * Carries one purchase-order tag detail row out of the admin API and into spreadsheet exports.
 * Swagger annotations describe each field for the API schema, and Excel annotations give the
 * export column headers. Lombok generates the getters, setters, equals, hashCode and toString, and
 * with chained accessors each setter returns the object, so a row can be filled in one expression.
 * The Excel writer skips fields that have no column header, so only annotated fields are exported;
 * the rest appear only in API responses.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * The class-level settings apply to every field below. When no column index or order is set,
 * exported columns follow the order the fields are declared in, so moving a field moves its column
 * in the spreadsheet.
 */
@Schema(description = "管理后台 - 采购订单标签明细 Response VO")
@Data
@ExcelIgnoreUnannotated
@Accessors(chain = true)
public class PurchaseOrderTagDetailsRespVO {

    /**
     * The required mode only marks the field as required in the generated API documentation;
     * nothing in this class checks that it is set.
     */
    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "7254")
    @ExcelProperty("主键ID")
    private Long id;

    /**
     * This field has no Excel header, so the class-level ignore rule leaves it out of exports even
     * though API responses include it.
     */
    @Schema(description = "表purchase_order_details的id", example = "27800")
    private Long detailId;

    @Schema(description = "采购订单号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单行项目", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "物料号")
    @ExcelProperty("物料号")
    private String material;

    @Schema(description = "物料名称", example = "osy")
    @ExcelProperty("物料名称")
    private String materialName;

    /**
     * Quantities are BigDecimal so fractional amounts keep their exact decimal value instead of
     * picking up binary rounding.
     */
    @Schema(description = "订单数量")
    @ExcelProperty("订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "倍数")
    @ExcelProperty("倍数")
    private BigDecimal multiple;

    @Schema(description = "标签数")
    @ExcelProperty("标签数")
    private Integer tagNumber;

    /**
     * The printed state is an integer flag, not a Boolean, so both the API and the export show the
     * raw 0 or 1.
     */
    @Schema(description = "是否打印(0否，1是)")
    @ExcelProperty("是否打印(0否，1是)")
    private Integer printed;

    @Schema(description = "条码规则编码")
    @ExcelProperty("条码规则编码")
    private String barcodeRulesCode;

    @Schema(description = "条码规则名称", example = "张三")
    @ExcelProperty("条码规则名称")
    private String barcodeRulesName;

    /**
     * The template code and name carry the same description and column header text as the rule
     * code and name above them.
     */
    @Schema(description = "条码规则编码")
    @ExcelProperty("条码规则编码")
    private String barcodeTemplateCode;

    @Schema(description = "条码规则名称", example = "赵六")
    @ExcelProperty("条码规则名称")
    private String barcodeTemplateName;

    @Schema(description = "客户物料编号")
    @ExcelProperty("客户物料编号")
    private String customerMaterialNo;

    @Schema(description = "款号")
    @ExcelProperty("款号")
    private String styleNo;

    @Schema(description = "条形码")
    @ExcelProperty("条形码")
    private String barcode;

    @Schema(description = "名称", example = "osy")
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
     * The price is held as text, so it is exported exactly as stored, with no numeric formatting
     * or rounding.
     */
    @Schema(description = "价格", example = "10122")
    @ExcelProperty("价格")
    private String price;

    @Schema(description = "PO号")
    @ExcelProperty("PO号")
    private String poNo;

    @Schema(description = "品牌")
    @ExcelProperty("品牌")
    private String brand;

    @Schema(description = "品名", example = "王五")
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

    @Schema(description = "款式名称", example = "王五")
    @ExcelProperty("款式名称")
    private String styleName;

    @Schema(description = "客户公司登记号")
    @ExcelProperty("客户公司登记号")
    private String customerCompanyRegNo;

    @Schema(description = "上衣条形码")
    @ExcelProperty("上衣条形码")
    private String topBarcode;

    @Schema(description = "上衣名称", example = "李四")
    @ExcelProperty("上衣名称")
    private String topName;

    @Schema(description = "上衣SKU")
    @ExcelProperty("上衣SKU")
    private String topSku;

    @Schema(description = "裤子条形码")
    @ExcelProperty("裤子条形码")
    private String pantsBarcode;

    @Schema(description = "裤子名称", example = "osy")
    @ExcelProperty("裤子名称")
    private String pantsName;

    @Schema(description = "裤子SKU")
    @ExcelProperty("裤子SKU")
    private String pantsSku;

    /**
     * The five custom fields are plain strings with no fixed meaning in this class; each has its
     * own numbered column.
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
     * The version number is exported and returned like any other field.
     */
    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "osy")
    @ExcelProperty("创建人名称")
    private String creatorName;

    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "张三")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注", example = "你猜")
    @ExcelProperty("备注")
    private String remark;


}
