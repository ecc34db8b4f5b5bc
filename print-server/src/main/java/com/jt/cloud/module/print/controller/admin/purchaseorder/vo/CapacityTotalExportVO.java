package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 产能统计导出VO
 */
@Data
@Accessors(chain = true)
@Schema(description = "产能统计导出VO")
public class CapacityTotalExportVO {

    /**单据编码*/
    @ExcelProperty(value = "单据编码", index = 0)
    private String purchaseOrder;

    /**采购订单类型名称*/
    @ExcelProperty(value = "采购订单类型名称", index = 1)
    private String purchaseOrderTypeName;

    /**公司代码*/
    @ExcelProperty(value = "公司代码", index = 2)
    private String companyCode;

    /**采购组织*/
    @ExcelProperty(value = "采购组织", index = 3)
    private String purchasingOrganization;

    /**采购组*/
    @ExcelProperty(value = "采购组", index = 4)
    private String purchasingGroup;

    /**供应商*/
    @ExcelProperty(value = "供应商", index = 5)
    private String supplier;

    /**供应商描述*/
    @ExcelProperty(value = "供应商描述", index = 6)
    private String supplierName;

    /**创建时间*/
    @ExcelProperty(value = "创建时间", index = 7)
    private LocalDateTime creationDate;

    /**打印状态*/
    @ExcelIgnore
    private Integer printed;

    /**打印状态名称*/
    @ExcelProperty(value = "打印状态", index = 8)
    private String printedStatusName;

    /**打印人*/
    @ExcelProperty(value = "打印人", index = 9)
    private String printedByName;

    /**打印时间*/
    @ExcelProperty(value = "打印时间", index = 10)
    private String printedTime;

    /**行号*/
    @ExcelProperty(value = "行号", index = 11)
    private String purchaseOrderItem;

    /**物料号*/
    @ExcelProperty(value = "物料号", index = 12)
    private String material;

    /**物料描述*/
    @ExcelProperty(value = "物料描述", index = 13)
    private String materialName;

    /**订单数量*/
    @ExcelProperty(value = "订单数量", index = 14)
    private BigDecimal orderQuantity;

    /**客户物料号*/
    @ExcelProperty(value = "客户物料号", index = 15)
    private String customerMaterialNo;

    /**客户物料名称*/
    @ExcelProperty(value = "客户物料名称", index = 16)
    private String customerMaterialName;

    /**款号*/
    @ExcelProperty(value = "款号", index = 17)
    private String styleNo;

    /**条形码*/
    @ExcelProperty(value = "条形码", index = 18)
    private String barcode;

}
