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
 * 采购订单数量详情操作日志 DO
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@TableName("print_quantity_operation_log")
@KeySequence("print_quantity_operation_log_seq")
public class QuantityOperationLogDO extends BaseDO {

    /** 日志ID */
    @TableId
    private Long id;

    /** 采购单ID */
    private Long headerId;

    /** 客户组 */
    private String customerGroup;

    /** 单据类型 */
    private Integer orderType;

    /** 操作类型 */
    private Integer operationType;

    /** 操作名称 */
    private String operationName;

    /** 数据版本号 */
    private Integer version;

    /** 创建人名称 */
    private String creatorName;

    /** 修改人名称 */
    private String updaterName;

    /** 原因说明 */
    private String remark;

    /** 原客户组 */
    private String oldCustomerGroup;

    /** 原单据类型 */
    private Integer oldOrderType;

    /** 原数量详情 */
    private String oldQuantityDetails;

    /** 新数量详情 */
    private String newQuantityDetails;

}
