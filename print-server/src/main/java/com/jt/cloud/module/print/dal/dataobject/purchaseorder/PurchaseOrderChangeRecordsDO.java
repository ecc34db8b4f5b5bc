/*
 * Entity for one row of the purchase_order_change_records table, read and written through
 * MyBatis-Plus, with Lombok generating its accessors, constructors and builder. Each row points to
 * a header row through headerId and carries a purchase order number, a processed flag, a version,
 * a handle time and several remark texts. The equals, hashCode and toString methods also cover the
 * fields inherited from BaseDO.
 */
package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.KeySequence;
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
 * The builder needs the all-args constructor because a no-args constructor is also declared, and
 * chained setters return this, so calls like setProcessed(1).setHandleTime(now) can be joined.
 */
@TableName("purchase_order_change_records")
@KeySequence("purchase_order_change_records_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString(callSuper = true)
public class PurchaseOrderChangeRecordsDO extends BaseDO {

    /**
     * 编号
     */
    @TableId
    private Long id;
    /**
     * 关联表头数据
     */
    private Long headerId;

    /**
     * 采购单号
     */
    private String purchaseOrder;
    /**
     * 是否处理
     */
    private Integer processed;
    /**
     * erp打印备注
     */
    private String printRemark;
    /**
     * 版本号
     */
    private Integer version;

    /**
     * 创建人
     */
    private String creatorName;
    /**
     * 最后修改人
     */
    private String updaterName;
    /**
     * 备注
     */
    private String remark;

    /**
     * 采购订单备注
     */
    private String orderPrintRemark;

    /**
     * 处理时间
     */
    private LocalDateTime handleTime;

}
