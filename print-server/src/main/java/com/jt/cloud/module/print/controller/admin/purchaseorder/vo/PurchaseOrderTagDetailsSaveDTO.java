/*
 * Carries one request to save purchase-order tag details. It holds a required print type, a
 * multiple, a print count, the barcode rule and template chosen, line-item ids, and per-item
 * entries. Lombok generates getters and setters, and setters return this so calls can be chained;
 * the @NotNull check applies only where the object is validated.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotNull;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 管理后台 - 采购订单标签明细新增DTO
 */
@Data
@Schema(description = "管理后台 - 采购订单标签明细新增DTO")
@Accessors(chain = true)
public class PurchaseOrderTagDetailsSaveDTO {

    private Long id;

    /**
     * 打印类型(1逐行生成，1合并生成，2补打标签,4箱贴打印)
     */
    @NotNull(message = "打印类型不能为空")
    @Schema(description = "打印类型(1逐行生成，1合并生成，2补打标签,4箱贴打印)", example = "1")
    private Integer printType;

    /**
     * BigDecimal keeps fractional multiples such as 1.1 exact.
     */
    @Schema(description = "倍数", example = "1.1")
    private BigDecimal multiple;

    /**
     * 打印数量
     */
    @Schema(description = "打印数量", example = "1")
    private Integer printNumber = 1;

    @Schema(description = "条码规则编码")
    private String barcodeRulesCode;

    @Schema(description = "条码规则名称", example = "张三")
    private String barcodeRulesName;

    @Schema(description = "条码规则编码")
    private String barcodeTemplateCode;

    @Schema(description = "条码规则名称", example = "赵六")
    private String barcodeTemplateName;

    @Schema(description = "行项目集合")
    private List<Long> ids;

    /**
     * Each entry carries its own line-item id, reprint count, default multiple and expected tag
     * count.
     */
    @Schema(description = "标签集合")
    private List<PurchaseOrderItemDetailsDTO> addPrintNumberList;

}
