package com.jt.cloud.module.print.dal.dataobject.orderflow;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 订单流转 DO
 */
@TableName(value = "intercompany_order_flow")
@KeySequence("intercompany_order_flow_seq")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class IntercompanyOrderFlowDO extends BaseDO {

    /**
     * 主键
     */
    @TableId
    private Long id;

    /**
     * 销售单据拉取时间
     */
    private LocalDateTime salesDocumentFetchTime;

    /**
     * 销售凭证(销售单)
     */
    private String salesDocument;

    /**
     * 销售凭证项目(销售单项目)
     */
    private String salesDocumentItem;

    /**
     * 销售凭证项目文本
     */
    private String salesDocumentItemText;

    /**
     * 销售组织
     */
    private String salesOrganization;

    /**
     * 项目类别
     */
    private String salesDocumentItemCategory;

    /**
     * 创建日期
     */
    private String creationDate;

    /**
     * 最后更改日期
     */
    private String lastChangeDate;

    /**
     * 物料号
     */
    private String product;

    /**
     * 订单数量(SO)
     */
    private BigDecimal orderQuantity;

    /**
     * 订单数量单位(SO)
     */
    private String orderQuantityUnit;

    /**
     * 拒绝原因
     */
    private String salesDocumentRjcnReason;

    /**
     * 对外采购单号
     */
    private String yy1FdZddsxSdh;

    /**
     * 工厂
     */
    private String plant;

    /**
     * 买方代码
     */
    private String intercompanyBuyerCode;

    /**
     * 卖方代码
     */
    private String intercompanySellerCode;

    /**
     * 集团内部价格
     */
    private BigDecimal conditionRateValue;

    /**
     * 集团内部价格单位
     */
    private String conditionRateValueUnit;

    /**
     * 集团内部销售凭证号
     */
    private String intercompanySalesDocument;

    /**
     * 集团内部销售凭证项目号
     */
    private String intercompanySalesDocumentItem;

    /**
     * 集团内部销售单接口调用时间
     */
    private LocalDateTime salesDocInterfaceCallTime;

    /**
     * 集团内部销售单接口调用是否成功标识
     */
    private Integer salesDocInterfaceSuccess;

    /**
     * 集团内部采购订单号
     */
    private String intercompanyPurchaseOrder;

    /**
     * 集团内部采购订单项目号
     */
    private String intercompanyPurchaseOrderItem;

    /**
     * 集团内部采购订单接口调用时间
     */
    private LocalDateTime purchaseOrderInterfaceCallTime;

    /**
     * 集团内部采购订单接口调用是否成功标识
     */
    private Integer purchaseOrderInterfaceSuccess;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 备注
     */
    private String remark;

}
