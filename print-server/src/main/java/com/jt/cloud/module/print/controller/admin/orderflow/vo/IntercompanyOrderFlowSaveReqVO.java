/*
 * Carries one intercompany order flow record as a create or update request body: a customer sales
 * document line, the buyer and seller companies with unit price and currency, and the result of
 * the two interface calls that create the intercompany sales document and purchase order. Lombok
 * generates accessors, equals/hashCode and toString, and the OpenAPI annotations only describe the
 * fields.
 */
package com.jt.cloud.module.print.controller.admin.orderflow.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each generated setter return this, so calls can be strung together, as in
 * new IntercompanyOrderFlowSaveReqVO().setId(1L).setRemark("x").
 */
@Schema(description = "管理后台 - 公司间采购与销售订单流转新增/修改 Request VO")
@Data
@ToString
@Accessors(chain = true)
public class IntercompanyOrderFlowSaveReqVO
{

	/**
	 * REQUIRED only shapes the generated API docs, and nothing in this class rejects a null id.
	 */
	@Schema(description = "自增主键", requiredMode = Schema.RequiredMode.REQUIRED, example = "14204")
	private Long id;

	@Schema(description = "客户销售凭证获取时间")
	private LocalDateTime salesDocumentFetchTime;

	@Schema(description = "客户销售凭证")
	private String salesDocument;

	@Schema(description = "客户销售凭证项目")
	private String salesDocumentItem;

	@Schema(description = "销售组织")
	private String salesOrganization;

	@Schema(description = "项目类别")
	private String salesDocumentItemCategory;

	/**
	 * The creation, change and sync dates are plain strings, so their format is not checked here,
	 * unlike the LocalDateTime call times.
	 */
	@Schema(description = "创建日期")
	private String creationDate;

	@Schema(description = "更改日期")
	private String lastChangeDate;

	@Schema(description = "产品")
	private String product;

	@Schema(description = "订单数量")
	private BigDecimal orderQuantity;

	@Schema(description = "销售单位")
	private String orderQuantityUnit;

	@Schema(description = "拒绝原因", example = "不香")
	private String salesDocumentRjcnReason;

	@Schema(description = "订单属性")
	private String yy1FdZddsxSdh;

	@Schema(description = "工厂")
	private String plant;

	@Schema(description = "公司间采购方编码")
	private String intercompanyBuyerCode;

	@Schema(description = "公司间销售方编码")
	private String intercompanySellerCode;

	@Schema(description = "公司间交易单价")
	private BigDecimal conditionRateValue;

	@Schema(description = "公司间交易货币")
	private String conditionRateValueUnit;

	@Schema(description = "公司间销售凭证")
	private String intercompanySalesDocument;

	@Schema(description = "公司间销售凭证行项目")
	private String intercompanySalesDocumentItem;

	@Schema(description = "创建公司间销售凭证接口调用时间")
	private LocalDateTime salesDocInterfaceCallTime;

	/**
	 * This flag is an Integer rather than a boolean, so it may also be null, and its values are
	 * not constrained here.
	 */
	@Schema(description = "创建公司间销售凭证接口是否成功")
	private Integer salesDocInterfaceSuccess;

	@Schema(description = "公司间采购订单")
	private String intercompanyPurchaseOrder;

	@Schema(description = "公司间采购订单行项目")
	private String intercompanyPurchaseOrderItem;

	@Schema(description = "创建公司间采购订单接口调用时间")
	private LocalDateTime purchaseOrderInterfaceCallTime;

	@Schema(description = "创建公司间采购订单接口是否成功")
	private Integer purchaseOrderInterfaceSuccess;

	@Schema(description = "版本号")
	private Integer version;

	@Schema(description = "备注", example = "你猜")
	private String remark;

	@Schema(description = "同步日期")
	private String syncDate;

}
