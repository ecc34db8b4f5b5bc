/*
 * Carries the filters for a paged query of purchase order tag generation records, on top of the
 * paging fields inherited from PageParam. Lombok generates getters and chainable setters, and
 * equals, hashCode and toString that include the PageParam fields, so two requests with the same
 * filters but different pages are unequal.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

@Schema(description = "管理后台 - 采购订单标签生成记录分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PurchaseOrderTagRecordsPageReqVO extends PageParam {

    /**
     * Holds the id of a purchase_order_header row, as its schema text states.
     */
    @Schema(description = "表purchase_order_header的id", example = "27800")
    private Long headerId;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "物料号")
    private String material;

    @Schema(description = "物料名称", example = "李四")
    private String materialName;

    /**
     * BigDecimal keeps the quantity and the multiple as exact decimals.
     */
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

    /**
     * Bound as an array, so a request can send several timestamps, and Spring parses each one with
     * this pattern of date, then hours, minutes and seconds.
     */
    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "更新人名称", example = "赵六")
    private String updaterName;

    @Schema(description = "备注", example = "你说的对")
    private String remark;


}
