/*
 * Carries the fields a client sends to create or update a purchase order tag generation record:
 * the order line and material, the barcode rule and template used, and the generated content.
 * Lombok generates the accessors, and the chained setters return the object itself.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotEmpty;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

@Schema(description = "管理后台 - 采购订单标签生成记录新增/修改 Request VO")
@Data
@Accessors(chain = true)
public class PurchaseOrderTagRecordsSaveReqVO {

    /**
     * The required mode only marks the field in the generated API docs. No validation constraint
     * checks it, so a null id passes bean validation.
     */
    @Schema(description = "主键ID", example = "7787", requiredMode = Schema.RequiredMode.REQUIRED)
    private Long id;

    @Schema(description = "表purchase_order_details的id", example = "27800")
    private Long detailId;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    /**
     * This is the only field with a validation constraint. When bean validation runs, a null or
     * empty string is rejected with the given message.
     */
    @Schema(description = "采购订单行项目", requiredMode = Schema.RequiredMode.REQUIRED)
    @NotEmpty(message = "采购订单行项目不能为空")
    private String purchaseOrderItem;

    @Schema(description = "物料号")
    private String material;

    @Schema(description = "物料名称", example = "李四")
    private String materialName;

    @Schema(description = "订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "倍数")
    private BigDecimal multiple;

    @Schema(description = "标签数")
    private Integer tagNumber;

    @Schema(description = "条码规则编码")
    private String barcodeRulesCode;

    @Schema(description = "条码规则名称", example = "李四")
    private String barcodeRulesName;

    @Schema(description = "条码规则编码")
    private String barcodeTemplateCode;

    @Schema(description = "条码规则名称", example = "李四")
    private String barcodeTemplateName;

    @Schema(description = "内容")
    private String content;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    private String creatorName;

    @Schema(description = "更新人名称", example = "赵六")
    private String updaterName;

    @Schema(description = "备注", example = "你说的对")
    private String remark;

}
