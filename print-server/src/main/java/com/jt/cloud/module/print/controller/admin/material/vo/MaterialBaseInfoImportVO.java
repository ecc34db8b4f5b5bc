/*
 * Holds one spreadsheet row of material base data for import. EasyExcel binds each field to a
 * fixed zero-based column position, not to a header name, so reordering the sheet's columns
 * changes which value lands in which field. Lombok generates the accessors, equals, hashCode and
 * toString, and its setters return the same object so calls can be chained.
 */
package com.jt.cloud.module.print.controller.admin.material.vo;

import com.alibaba.excel.annotation.ExcelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 物料基础信息导入 VO
 */
@Data
@Accessors(chain = true)
public class MaterialBaseInfoImportVO implements Serializable {

    /**
     * Column positions run from 0 to 30 with no gaps, and any sheet column past 30 maps to no
     * field here.
     */
    @ExcelProperty(index = 0)
    private String materialNo;

    @ExcelProperty(index = 1)
    private String materialName;

    @ExcelProperty(index = 2)
    private String customerMaterialNo;

    @ExcelProperty(index = 3)
    private String styleNo;

    @ExcelProperty(index = 4)
    private String barcode;

    @ExcelProperty(index = 5)
    private String name;

    @ExcelProperty(index = 6)
    private String color;

    @ExcelProperty(index = 7)
    private String size;

    @ExcelProperty(index = 8)
    private String specificationModel;

    @ExcelProperty(index = 9)
    private String composition;

    /**
     * Price is kept as text, so any numeric check or conversion is left to the code that reads
     * this object.
     */
    @ExcelProperty(index = 10)
    private String price;

    @ExcelProperty(index = 11)
    private String poNo;

    @ExcelProperty(index = 12)
    private String brand;

    @ExcelProperty(index = 13)
    private String productName;

    @ExcelProperty(index = 14)
    private String series;

    @ExcelProperty(index = 15)
    private String planTrackingNo;

    @ExcelProperty(index = 16)
    private String productionModel;

    @ExcelProperty(index = 17)
    private String origin;

    @ExcelProperty(index = 18)
    private String styleName;

    @ExcelProperty(index = 19)
    private String customerCompanyRegNo;

    /**
     * The top and pants groups each hold a barcode, name and SKU, in columns 20 to 22 and 23 to
     * 25.
     */
    @ExcelProperty(index = 20)
    private String topBarcode;

    @ExcelProperty(index = 21)
    private String topName;

    @ExcelProperty(index = 22)
    private String topSku;

    @ExcelProperty(index = 23)
    private String pantsBarcode;

    @ExcelProperty(index = 24)
    private String pantsName;

    @ExcelProperty(index = 25)
    private String pantsSku;

    /**
     * The five custom fields fill the last columns, 26 to 30.
     */
    @ExcelProperty(index = 26)
    private String customField1;

    @ExcelProperty(index = 27)
    private String customField2;

    @ExcelProperty(index = 28)
    private String customField3;

    @ExcelProperty(index = 29)
    private String customField4;

    @ExcelProperty(index = 30)
    private String customField5;

}
