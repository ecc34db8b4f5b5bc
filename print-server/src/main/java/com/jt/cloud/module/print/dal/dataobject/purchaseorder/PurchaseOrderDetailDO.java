package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 采购订单详情 DO
 *
 */
@TableName("purchase_order_detail")
@KeySequence("purchase_order_detail_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PurchaseOrderDetailDO extends BaseDO {

    /**
     * id
     */
    @TableId
    private Long id;

    /**
     * 采购订单头id
     */
    private Long headerId;

    /**
     * 采购凭证
     */
    private String purchaseOrder;

    /**
     * 凭证的项目编号
     */
    private String purchaseOrderItem;

    /**
     * 采购凭证删除码
     */
    private String purchasingDocumentDeletionCode;

    /**
     * 物料号
     */
    private String material;

    /**
     * 物料类型
     */
    private String materialType;
    /**
     * 工厂
     */
    private String plant;

    /**
     * 单位（采购订单单位）
     */
    private String purchaseOrderQuantityUnit;

    /**
     * 总数量
     */
    private BigDecimal orderQuantity;

    /**
     * 采购订单类别
     */
    private String purchaseOrderCategory;

    /**
     * 科目分配类别
     */
    private String accountAssignmentCategory;


    /**
     * 销售订单
     */
    private String salesOrder;


    /**
     * 行项目号
     */
    private String salesOrderItem;

    /**
     * 采购订单类型
     */
    private String purchaseOrderType;

    /**
     * 创建日期
     */
    private String creationDate;

    /**
     * 最后更改日期（时间戳）
     */
    private String lastChangeDatetime;

    /**
     * 是否客户交货信息已确认
     */
    private String releaseCode;


    /**
     * 销售组织
     */
    private String salesOrganization;


    /**
     *  分销渠道
     */
    private String distributionChannel;

    /**
     * 售达方
     */
    private String soldToParty;

    /**
     *客户订单编码
     */
    private String purchaseOrderByCustomer;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 公司代码（采购工厂）
     */
    private String companyCode;

    /**
     * 采购组织
     */
    private String purchasingOrganization;

    /**
     * 采购组
     */
    private String purchasingGroup;

    /**
     *供应商/供应工厂
     */
    private String supplier;

    /**
     * 供应商名称
     */
    private String supplierName;

    /**
     * 采购最小包装量
     */
    private BigDecimal defaultMultiple;

    /**
     * 预期标签数量
     */
    private Integer expectTagNumber;

    /**
     * 版本号
     */
    private Integer version;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 更新人名称
     */
    private String updaterName;

    /**
     * 采购订单之备注
     */
    private String remark;

    /**
     * 打印备注
     */
    private String orderPrintRemark;

    /**
     * 销售的内部采购订单项号
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private String interPurchaseOrderItem;

    /**
     * 内部采购商品、销售的采购订单号
     */
    private String interPurchaseOrderNumber;

    /**
     * 销售名称
     */
    private String salesName;
}
