/*
 * Defines the response object that the admin API returns for purchase-order tag generation
 * records, and that serves as the row model when those records are exported to Excel. Swagger
 * annotations describe each field in the API docs, and each @ExcelProperty gives a field's column
 * header.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import cn.idev.excel.annotation.ExcelIgnoreUnannotated;
import cn.idev.excel.annotation.ExcelProperty;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 采购订单标签生成记录 Response VO")
@Data
@Accessors(chain = true)
@ExcelIgnoreUnannotated
public class PurchaseOrderTagRecordsRespVO {

    @Schema(description = "主键ID", requiredMode = Schema.RequiredMode.REQUIRED, example = "7787")
    @ExcelProperty("主键ID")
    private Long id;

    @Schema(description = "表purchase_order_details的id", example = "27800")
    private Long detailId;

    @Schema(description = "采购订单行项目", requiredMode = Schema.RequiredMode.REQUIRED)
    @ExcelProperty("采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "物料号")
    @ExcelProperty("物料号")
    private String material;

    @Schema(description = "物料名称", example = "李四")
    @ExcelProperty("物料名称")
    private String materialName;

    /**
     * BigDecimal keeps fractional quantities exact rather than rounding them as a double would.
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

    @Schema(description = "条码规则编码")
    @ExcelProperty("条码规则编码")
    private String barcodeRulesCode;

    @Schema(description = "条码规则名称", example = "李四")
    @ExcelProperty("条码规则名称")
    private String barcodeRulesName;

    @Schema(description = "条码规则编码")
    @ExcelProperty("条码规则编码")
    private String barcodeTemplateCode;

    @Schema(description = "条码规则名称", example = "李四")
    @ExcelProperty("条码规则名称")
    private String barcodeTemplateName;

    @Schema(description = "内容")
    @ExcelProperty("内容")
    private String content;

    @Schema(description = "版本号")
    @ExcelProperty("版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    @ExcelProperty("创建人名称")
    private String creatorName;

    /**
     * LocalDateTime holds no time zone, so the value is shown exactly as stored.
     */
    @Schema(description = "创建时间")
    @ExcelProperty("创建时间")
    private LocalDateTime createTime;

    @Schema(description = "更新人名称", example = "赵六")
    @ExcelProperty("更新人名称")
    private String updaterName;

    @Schema(description = "备注", example = "你说的对")
    @ExcelProperty("备注")
    private String remark;

}
