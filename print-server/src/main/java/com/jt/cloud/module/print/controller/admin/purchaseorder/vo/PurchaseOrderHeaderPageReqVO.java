/*
 * Carries the query filters for a paged search of purchase order headers in the admin backend,
 * adding them to the paging fields inherited from PageParam. Spring binds request parameters into
 * these fields by name, and the time filters arrive as arrays of parsed timestamps.
 */
package com.jt.cloud.module.print.controller.admin.purchaseorder.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Lombok generates accessors whose setters return this for chaining, plus equals, hashCode and
 * toString that also cover the inherited paging fields, so two requests differing only in page
 * number are not equal.
 */
@Schema(description = "管理后台 - 采购订单头表分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@Accessors(chain = true)
public class PurchaseOrderHeaderPageReqVO extends PageParam {

    private Long id;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单类型，Z002代表成衣采购", example = "1")
    private String purchaseOrderType;

    @Schema(description = "采购订单创建日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] creationDate;

    @Schema(description = "采购订单最后修改时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] lastChangeDateTime;

    @Schema(description = "采购订单公司代码")
    private String companyCode;

    @Schema(description = "采购订单采购组织")
    private String purchasingOrganization;

    @Schema(description = "采购订单采购组")
    private String purchasingGroup;

    @Schema(description = "采购订单供应商")
    private String supplier;

    @Schema(description = "采购订单供应商名称", example = "张三")
    private String supplierName;

    @Schema(description = "是否打印(0否，1是)")
    private Integer printed;

    @Schema(description = "打印人id", example = "30710")
    private String printedById;

    @Schema(description = "打印人名称", example = "赵六")
    private String printedByName;

    @Schema(description = "打印时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] printedTime;

    @Schema(description = "更新内容")
    private String updatedContent;

    @Schema(description = "是否处理(0否，1是)")
    private Integer processed;

    @Schema(description = "处理人id", example = "17341")
    private String processedById;

    @Schema(description = "处理人名称", example = "张三")
    private String processedByName;

    @Schema(description = "处理时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] processedTime;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "王五")
    private String creatorName;

    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "更新人名称", example = "赵六")
    private String updaterName;

    @Schema(description = "备注", example = "随便")
    private String remark;

    /**
     * These four bounds are plain strings with no format annotation, so any text binds and is left
     * unchecked here, unlike the LocalDateTime arrays.
     */
    private String startCreateDate;

    private String endCreateDate;

    private String startUpdateDate;

    private String endUpdateDate;
    /**
     * The remaining filters bind as free text by parameter name and carry no schema description.
     */
    private String material;
    private String salesOrder;
    private String plant;
    private String styleNo;
    private String materialNo;
    private String interPurchaseOrderNumber;

}
