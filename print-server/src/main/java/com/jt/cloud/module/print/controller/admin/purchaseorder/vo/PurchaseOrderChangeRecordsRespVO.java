/*
 * Describes one change record as the admin API returns it. Through the Excel annotations, it also
 * describes one row of an exported sheet.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * ExcelIgnoreUnannotated turns only the fields that carry ExcelProperty into columns, each headed
 * by its annotation text. All nine fields here are annotated, so every one is exported.
 */
@Schema(description = "管理后台 - 采购订单变更记录 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class PurchaseOrderChangeRecordsRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "25478")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "表purchase_order_header的id", example = "28848")
    @ExcelProperty("表purchase_order_header的id")
    private Long headerId;

    @Schema(description = "采购订单号", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单号")
    private String purchaseOrder;

    @Schema(description = "打印备注", example = "随便")
    @ExcelProperty("打印备注")
    private String printRemark;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "赵六")
    @ExcelProperty("创建人名称")
    private String creatorName;

    /**
     * This is a single timestamp, unlike the array used to filter creation time in the page
     * request.
     */
    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "user01")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "处理备注", example = "你说的对")
    @ExcelProperty("处理备注")
    private String remark;

}
