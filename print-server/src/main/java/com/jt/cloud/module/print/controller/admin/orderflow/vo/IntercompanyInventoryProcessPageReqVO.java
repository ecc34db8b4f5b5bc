/*
 * Carries the criteria for a paged admin query over intercompany inventory process records,
 * inheriting the paging fields from PageParam. Lombok generates accessors whose setters return
 * this for chaining, and equals, hashCode and toString that also cover the inherited paging
 * fields.
 */
package com.jt.cloud.module.print.controller.admin.orderflow.vo;

import com.jt.cloud.framework.common.pojo.PageParam;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 管理后台 - 公司间库存处理流程跟踪分页 Request VO
 */
@Schema(description = "管理后台 - 公司间库存处理流程跟踪分页 Request VO")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class IntercompanyInventoryProcessPageReqVO extends PageParam {

    /**
     * Spring binds each time value of this array from a request parameter written in the
     * yyyy-MM-dd HH:mm:ss pattern, and other text fails to bind; the later time arrays follow the
     * same rule.
     */
    @Schema(description = "公司间库存获取时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] inventoryFetchTime;

    @Schema(description = "物料")
    private String product;

    @Schema(description = "销售组织")
    private String salesOrganization;

    @Schema(description = "公司间客户")
    private String soldToParty;

    @Schema(description = "物料单位")
    private String materialBaseUnit;

    @Schema(description = "创建交货单接口调用时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] deliveryCreateTime;

    /**
     * Integer rather than int, so the value stays null when the request omits it; the other
     * success flags work the same way.
     */
    @Schema(description = "创建交货单接口是否成功(0:失败,1:成功)")
    private Integer deliveryCreateSuccess;

    @Schema(description = "交货单号")
    private String deliveryDocument;

    @Schema(description = "调用交货单创建接口报错信息")
    private String deliveryCreateError;

    @Schema(description = "过账交货单接口调用时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] deliveryPostTime;

    @Schema(description = "过账交货单接口是否成功(0:失败,1:成功)")
    private Integer deliveryPostSuccess;

    @Schema(description = "调用交货单过账接口报错信息")
    private String deliveryPostError;

    @Schema(description = "采购订单收货接口调用时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] purchaseReceiptTime;

    @Schema(description = "采购订单收货接口是否成功(0:失败,1:成功)")
    private Integer purchaseReceiptSuccess;

    @Schema(description = "调用采购收货接口报错信息")
    private String purchaseReceiptError;

    @Schema(description = "采购收货单号")
    private String materialDocument;

    /**
     * Also nullable, unlike a primitive, so an absent value is distinguishable from zero.
     */
    @Schema(description = "版本号")
    private Integer version;

    @Schema(description = "创建时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime[] createTime;

    @Schema(description = "备注", example = "随便")
    private String remark;

}
