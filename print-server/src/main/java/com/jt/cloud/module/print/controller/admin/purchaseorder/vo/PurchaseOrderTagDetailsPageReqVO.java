/*
 * Holds the filter fields and paging parameters for a paged query of purchase-order tag detail
 * rows in the admin print module. Paging comes from PageParam. Every other field is a nullable
 * object type, so an unset value stays null rather than defaulting to zero. The fields cover
 * several groups: the order header link, order and item numbers, material, quantities and label
 * count, a 0/1 printed flag, barcode rule and template codes, garment attributes, five custom
 * fields, and audit fields. There is no logic here, only Lombok-generated accessors.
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

@Schema(description = "管理后台 - 采购订单标签明细分页 Request VO")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
public class PurchaseOrderTagDetailsPageReqVO extends PageParam {

	/**
	 * 表purchase_order_header的id
	 */
	@Schema(description = "表purchase_order_header的id", example = "13233")
	private Long headerId;

	/**
	 * 采购订单号
	 */
	@Schema(description = "采购订单号")
	private String purchaseOrder;

	/**
	 * 采购订单行项目
	 */
	@Schema(description = "采购订单行项目")
	private String purchaseOrderItem;

	/**
	 * 物料号
	 */
	@Schema(description = "物料号")
	private String material;

	/**
	 * 物料名称
	 */
	@Schema(description = "物料名称", example = "osy")
	private String materialName;

	/**
	 * 订单数量
	 */
	@Schema(description = "订单数量")
	private BigDecimal orderQuantity;

	/**
	 * 倍数
	 */
	@Schema(description = "倍数")
	private BigDecimal multiple;

	/**
	 * 标签数
	 */
	@Schema(description = "标签数")
	private Integer tagNumber;

	/**
	 * 是否打印(0否，1是)
	 */
	@Schema(description = "是否打印(0否，1是)")
	private Integer printed;

	/**
	 * 条码规则编码
	 */
	@Schema(description = "条码规则编码")
	private String barcodeRulesCode;

	/**
	 * 条码规则名称
	 */
	@Schema(description = "条码规则名称", example = "张三")
	private String barcodeRulesName;

	/**
	 * 条码模板编码
	 */
	@Schema(description = "条码规则编码")
	private String barcodeTemplateCode;

	/**
	 * 条码模板名称
	 */
	@Schema(description = "条码规则名称", example = "赵六")
	private String barcodeTemplateName;

	/**
	 * 客户物料编号
	 */
	@Schema(description = "客户物料编号")
	private String customerMaterialNo;

	/**
	 * 款号
	 */
	@Schema(description = "款号")
	private String styleNo;

	/**
	 * 条形码
	 */
	@Schema(description = "条形码")
	private String barcode;

	/**
	 * 名称
	 */
	@Schema(description = "名称", example = "osy")
	private String name;

	/**
	 * 颜色
	 */
	@Schema(description = "颜色")
	private String color;

	/**
	 * 尺码
	 */
	@Schema(description = "尺码")
	private String size;

	/**
	 * 规格型号
	 */
	@Schema(description = "规格型号")
	private String specificationModel;

	/**
	 * 成分
	 */
	@Schema(description = "成分")
	private String composition;

	/**
	 * 价格
	 */
	@Schema(description = "价格", example = "10122")
	private String price;

	/**
	 * PO号
	 */
	@Schema(description = "PO号")
	private String poNo;

	/**
	 * 品牌
	 */
	@Schema(description = "品牌")
	private String brand;

	/**
	 * 品名
	 */
	@Schema(description = "品名", example = "王五")
	private String productName;

	/**
	 * 系列
	 */
	@Schema(description = "系列")
	private String series;

	/**
	 * 计划跟踪号
	 */
	@Schema(description = "计划跟踪号")
	private String planTrackingNo;

	/**
	 * 生产型号
	 */
	@Schema(description = "生产型号")
	private String productionModel;

	/**
	 * 产地
	 */
	@Schema(description = "产地")
	private String origin;

	/**
	 * 款式名称
	 */
	@Schema(description = "款式名称", example = "王五")
	private String styleName;

	/**
	 * 客户公司登记号
	 */
	@Schema(description = "客户公司登记号")
	private String customerCompanyRegNo;

	/**
	 * 上衣条形码
	 */
	@Schema(description = "上衣条形码")
	private String topBarcode;

	/**
	 * 上衣名称
	 */
	@Schema(description = "上衣名称", example = "李四")
	private String topName;

	/**
	 * 上衣SKU
	 */
	@Schema(description = "上衣SKU")
	private String topSku;

	/**
	 * 裤子条形码
	 */
	@Schema(description = "裤子条形码")
	private String pantsBarcode;

	/**
	 * 裤子名称
	 */
	@Schema(description = "裤子名称", example = "osy")
	private String pantsName;

	/**
	 * 裤子SKU
	 */
	@Schema(description = "裤子SKU")
	private String pantsSku;

	/**
	 * 自定义字段1
	 */
	@Schema(description = "自定义字段1")
	private String customField1;

	/**
	 * 自定义字段2
	 */
	@Schema(description = "自定义字段2")
	private String customField2;

	/**
	 * 自定义字段3
	 */
	@Schema(description = "自定义字段3")
	private String customField3;

	/**
	 * 自定义字段4
	 */
	@Schema(description = "自定义字段4")
	private String customField4;

	/**
	 * 自定义字段5
	 */
	@Schema(description = "自定义字段5")
	private String customField5;

	/**
	 * 版本号
	 */
	@Schema(description = "版本号")
	private Integer version;

	/**
	 * 创建人名称
	 */
	@Schema(description = "创建人名称", example = "osy")
	private String creatorName;

	/**
	 * 创建时间
	 */
	@Schema(description = "创建时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime[] createTime;

	/**
	 * 更新人名称
	 */
	@Schema(description = "更新人名称", example = "张三")
	private String updaterName;

	/**
	 * 备注
	 */
	@Schema(description = "备注", example = "你猜")
	private String remark;

}
