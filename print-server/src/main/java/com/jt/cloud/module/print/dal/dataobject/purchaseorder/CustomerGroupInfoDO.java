/*
 * Maps one row of the customer_group_info table to a MyBatis-Plus data object that pairs a
 * customer group name with a customer SAP code and customer name, plus a version number, a remark
 * and creator and updater display names.
 */
package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.KeySequence;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Lombok generates accessors, chained setters and a builder; because callSuper is true, equals,
 * hashCode and toString also cover the fields inherited from BaseDO, and id is the MyBatis-Plus
 * primary key.
 */
@TableName("customer_group_info")
@KeySequence("customer_group_info_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@Data
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class CustomerGroupInfoDO extends BaseDO {


    /**
     * id
     */
    @TableId
    private Long id;


    /**
     * 客户集团名称
     */
    private String customerGroup;

    /**
     * 客户SAP
     */
    private String customerSapCode;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 版本号
     */
    private Integer version;


    /**
     * 备注
     */
    private String remark;

    /**
     * 创建人名称
     */
    private String creatorName;

    /**
     * 更新人名称
     */
    private String updaterName;

}
