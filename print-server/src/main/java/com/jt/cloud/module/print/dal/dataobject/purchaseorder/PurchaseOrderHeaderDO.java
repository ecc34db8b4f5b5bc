package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 采购订单
 *
 */
@TableName("purchase_order_header")
@KeySequence("purchase_order_header_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class PurchaseOrderHeaderDO extends BaseDO {

    /**
     * 编号
     */
    @TableId
    private Long id;

    /**
     * 采购订单KC编码
     */
    private String purchaseOrder;
    /**
     * 采购订单类型
     */
    private String purchaseOrderType;
    /**
     * 生成日期
     */
    private String creationDate;
    /**
     * 最后更改日期时间
     */
    private String lastChangeDateTime;
    /**
     * 公司代码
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
     * 供应商
     */
    private String supplier;
    /**
     * 供应商名称
     */
    private String supplierName;
    /**
     * 销售订单
     */
    private String salesOrder;
    /**
     * 是否已打印：1 已打印 0 未打印
     */
    private Integer printed;
    /**
     * 打印人ID
     */
    private String printedById;
    /**
     * 打印人姓名
     */
    private String printedByName;
    /**
     * 打印时间
     */
    private LocalDateTime printedTime;
    /**
     * 更新的内容
     */
    private String updatedContent;
    /**
     * 是否已处理（KC存储打印标记）：1 已处理 0 未处理
     */
    private Integer processed;
    /**
     * 处理人ID
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private String processedById;
    /**
     * 处理人姓名
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private String processedByName;
    /**
     * 处理时间
     */
    @TableField(updateStrategy = FieldStrategy.ALWAYS)
    private LocalDateTime processedTime;
    /**
     * 版本号
     */
    private Integer version;
    /**
     * 创建者
     */
    private String creatorName;
    /**
     * 更新者
     */
    private String updaterName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 对接采购单号
     */
    private String interPurchaseOrderNumber;
    /**
     * 打印备注
     */
    private String printRemark;
    /**
     * 销售员
     */
    private String salesName;
    /**
     * 总数
     */
    @TableField(exist = false)
    private Integer totalQuantity;

}
