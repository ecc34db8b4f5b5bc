package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 管理后台 - 采购订单标签明细新增DTO
 */
@Data
@Schema(description = "管理后台 - 采购订单标签明细新增DTO")
@Accessors(chain = true)
public class PurchaseOrderItemDetailsDTO {

    /**
     * 行项目id
     */
    @Schema(description = "行项目id", example = "1")
    private Long id;

    /**
     * 补打数量
     */
    @Schema(description = "补打数量", example = "1")
    private Integer addPrintNumber;

    /**
     * 默认倍数
     */
    @Schema(description = "默认倍数")
    private BigDecimal defaultMultiple;

    /**
     * 预计标签数
     */
    @Schema(description = "预计标签数")
    private Integer expectTagNumber;

}
