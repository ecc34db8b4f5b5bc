/*
 * Maps one row of the print_quantity_details table through MyBatis-Plus, with Lombok generating
 * accessors, chained setters, a builder and both constructors. Each row carries a header id, a
 * line number, a minimum and maximum quantity and a multiplier. Equality and toString also take in
 * the fields inherited from BaseDO.
 */
package com.jt.cloud.module.print.dal.dataobject.purchaseorder;

import com.baomidou.mybatisplus.annotation.KeySequence;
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
 * @desc      : 定制化表明细
 */

//@description: 打印定制化表明细
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Builder
@Accessors(chain = true)
@TableName("print_quantity_details")
//@KeySequence注解，用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
@KeySequence("print_quantity_details_seq") // 用于 Oracle、PostgreSQL、Kingbase、DB2、H2 数据库的主键自增。如果是 MySQL 等数据库，可不写。
public class QuantityDetailsDO extends BaseDO{

    @TableId
    private Long id;//ID

    private Long headerId;//头表ID

    private Integer seq;//行号

    /**
     * Together with maxQuantity this bounds a quantity range; this class does not compare the two
     * values.
     */
    private Integer minQuantity;//最小数量

    private Integer maxQuantity;//最大数量

    /**
     * BigDecimal keeps the multiplier exact in decimal, where a double could round it.
     */
    private BigDecimal multiplier;//定制化倍数

    private Integer version;//version

    private String creatorName;//创建人

    private String updaterName;//更新人

    private String remark;//备注

}
