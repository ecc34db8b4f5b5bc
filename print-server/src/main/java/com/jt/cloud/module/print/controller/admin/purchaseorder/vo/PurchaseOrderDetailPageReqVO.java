/*
 * Request object for a paged admin query of purchase order detail lines. Paging fields come from
 * PageParam, and each field declared here carries one optional filter value bound from the
 * request. Lombok generates the accessors, so the class holds no logic of its own.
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

/**
 * Chained setters return this, so values can be set in one expression. Because callSuper is true,
 * the inherited paging fields also count in equals, hashCode and toString, so two requests that
 * differ only in page are not equal.
 */
@Schema(description = "管理后台 - 采购订单明细分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PurchaseOrderDetailPageReqVO extends PageParam {

    @Schema(description = "表purchase_order_header的id", example = "10145")
    private Long headerId;

    @Schema(description = "采购订单号")
    private String purchaseOrder;

    @Schema(description = "采购订单行项目")
    private String purchaseOrderItem;

    @Schema(description = "采购凭证删除标识")
    private String purchasingDocumentDeletionCode;

    @Schema(description = "物料号")
    private String material;

    @Schema(description = "物料类型", example = "2")
    private String materialType;

    @Schema(description = "工厂")
    private String plant;

    @Schema(description = "订单数量单位")
    private String purchaseOrderQuantityUnit;

    @Schema(description = "订单数量")
    private BigDecimal orderQuantity;

    @Schema(description = "采购订单类别")
    private String purchaseOrderCategory;

    @Schema(description = "科目分配类别")
    private String accountAssignmentCategory;

    @Schema(description = "销售订单")
    private String salesOrder;

    @Schema(description = "销售订单行项目")
    private String salesOrderItem;

    @Schema(description = "采购订单类型", example = "1")
    private String purchaseOrderType;

    /**
     * Spring parses each supplied value with this pattern, and a value in any other format fails
     * binding. The field is an array, so several values can be bound to it.
     */
    @Schema(description = "创建日期")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] creationDate;

    @Schema(description = "最后更改日期时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] lastChangeDatetime;

    @Schema(description = "释放代码")
    private String releaseCode;

    @Schema(description = "销售组织")
    private String salesOrganization;

    @Schema(description = "分销渠道")
    private String distributionChannel;

    @Schema(description = "售达方")
    private String soldToParty;

    @Schema(description = "客户采购订单号")
    private String purchaseOrderByCustomer;

    @Schema(description = "客户名称", example = "王五")
    private String customerName;

    @Schema(description = "公司代码")
    private String companyCode;

    @Schema(description = "采购组织")
    private String purchasingOrganization;

    @Schema(description = "采购组")
    private String purchasingGroup;

    @Schema(description = "供应商")
    private String supplier;

    @Schema(description = "供应商名称", example = "张三")
    private String supplierName;

    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建人名称", example = "张三")
    private String creatorName;

    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "更新人名称", example = "张三")
    private String updaterName;

    @Schema(description = "备注", example = "你说的对")
    private String remark;

    /**
     * These fields have no Schema annotation, so they are left out of the documented API
     * description.
     */
    private String styleNo;

    /**
     * Being an Integer rather than an int, this stays null when the parameter is absent.
     */
    private Integer printed;

    private String printedByName;

    /**
     * These start and end values stay plain strings, unlike the LocalDateTime arrays above, so no
     * date format is checked when they are bound.
     */
    private String printedStartDate;

    private String printedEndDate;

    private String createStartDate;

    private String createEndDate;
}
