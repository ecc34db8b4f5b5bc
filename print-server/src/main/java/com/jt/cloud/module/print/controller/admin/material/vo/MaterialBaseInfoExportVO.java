/*
 * Describes one row of a material spreadsheet that EasyExcel maps column by column: each field is
 * bound to a fixed zero-based column position and a Chinese header label, plus a column width for
 * written sheets. Lombok generates accessors, and its setters chain, so a row can be filled in one
 * expression. Only the material number and name carry not-blank constraints, which take effect
 * when a Jakarta validator is run on the object.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class MaterialBaseInfoExportVO implements Serializable {
    /**
     * index pins this field to column A whatever the declaration order; indexes run 0 to 30 with
     * no gaps, so inserting a column means renumbering every field after it.
     */
    @ExcelProperty(value = "内部物料号" ,index = 0)
    @NotBlank(message = "内部物料号不能为空")
    @ColumnWidth(20)
    private String materialNo;

    @ExcelProperty(value = "内部物料名称" ,index = 1)
    @NotBlank(message = "内部物料名称不能为空")
    @ColumnWidth(20)
    private String materialName;

    @ExcelProperty(value = "客户物料编号" ,index = 2)
    @ColumnWidth(20)
    private String customerMaterialNo;

    @ExcelProperty(value = "客户款号" ,index = 3)
    @ColumnWidth(15)
    private String styleNo;

    @ExcelProperty(value = "条形码" ,index = 4)
    @ColumnWidth(10)
    private String barcode;

    @ExcelProperty(value = "名称" ,index = 5)
    @ColumnWidth(10)
    private String name;

    @ExcelProperty(value = "颜色" ,index = 6)
    @ColumnWidth(10)
    private String color;

    @ExcelProperty(value = "尺码" ,index = 7)
    @ColumnWidth(10)
    private String size;

    @ExcelProperty(value = "规格型号" ,index = 8)
    @ColumnWidth(15)
    private String specificationModel;

    @ExcelProperty(value = "成分" ,index = 9)
    @ColumnWidth(10)
    private String composition;

    /**
     * Price is kept as a String, so it is written as text exactly as supplied, with no number
     * format or rounding.
     */
    @ExcelProperty(value = "价格" ,index = 10)
    @ColumnWidth(10)
    private String price;

    @ExcelProperty(value = "PO号" ,index = 11)
    @ColumnWidth(10)
    private String poNo;

    @ExcelProperty(value = "品牌" ,index = 12)
    @ColumnWidth(10)
    private String brand;

    @ExcelProperty(value = "品名" ,index = 13)
    @ColumnWidth(10)
    private String productName;

    @ExcelProperty(value = "系列" ,index = 14)
    @ColumnWidth(10)
    private String series;

    @ExcelProperty(value = "计划跟踪号" ,index = 15)
    @ColumnWidth(20)
    private String planTrackingNo;

    @ExcelProperty(value = "生产型号" ,index = 16)
    @ColumnWidth(15)
    private String productionModel;

    @ExcelProperty(value = "产地" ,index = 17)
    @ColumnWidth(10)
    private String origin;

    @ExcelProperty(value = "款式名称" ,index = 18)
    @ColumnWidth(15)
    private String styleName;

    @ExcelProperty(value = "客户公司登记号" ,index = 19)
    @ColumnWidth(20)
    private String customerCompanyRegNo;

    /**
     * Indexes 20 to 25, columns U to Z, hold the barcode, name and SKU of the top and of the pants
     * as separate columns.
     */
    @ExcelProperty(value = "上衣条形码" ,index = 20)
    @ColumnWidth(20)
    private String topBarcode;

    @ExcelProperty(value = "上衣名称" ,index = 21)
    @ColumnWidth(15)
    private String topName;

    @ExcelProperty(value = "上衣SKU" ,index = 22)
    @ColumnWidth(15)
    private String topSku;

    @ExcelProperty(value = "裤子条形码" ,index = 23)
    @ColumnWidth(25)
    private String pantsBarcode;

    @ExcelProperty(value = "裤子名称" ,index = 24)
    @ColumnWidth(15)
    private String pantsName;

    @ExcelProperty(value = "裤子SKU" ,index = 25)
    @ColumnWidth(15)
    private String pantsSku;

    /**
     * Indexes 26 to 30, columns AA to AE, are generic slots whose headers only read custom field 1
     * to 5; what they hold is up to the code that fills them.
     */
    @ExcelProperty(value = "自定义字段1" ,index = 26)
    @ColumnWidth(25)
    private String customField1;

    @ExcelProperty(value = "自定义字段2" ,index = 27)
    @ColumnWidth(25)
    private String customField2;

    @ExcelProperty(value = "自定义字段3" ,index = 28)
    @ColumnWidth(25)
    private String customField3;

    @ExcelProperty(value = "自定义字段4" ,index = 29)
    @ColumnWidth(25)
    private String customField4;

    @ExcelProperty(value = "自定义字段5" ,index = 30)
    @ColumnWidth(25)
    private String customField5;

}
