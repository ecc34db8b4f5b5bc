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
 * 客户群操作日志 数据对象
 * @TableName("customer_group_operation_log")
 */
@TableName("customer_group_operation_log")
@KeySequence("customer_group_operation_log_seq")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CustomerGroupOperationLogDO extends BaseDO {

    /**
     * id
     */
    @TableId
    private Long id;

    /**
     * 客户分组key id
     */
    private Long customerGroupId;

    /**
     * 客户分组key
     */
    private String customerGroup;

    /**
     * 客户编号即 sapCode
     */
    private String customerSapCode;

    /**
     * 客户简称
     */
    private String customerName;

    /**
     * 原客户分组key
     */
    private String oldCustomerGroup;

    /**
     * 原客户编号即 sapCode
     */
    private String oldCustomerSapCode;

    /**
     * 原客户简称
     */
    private String oldCustomerName;

    /**
     * 操作类型
     */
    private Integer operationType;

    /**
     * 操作信息
     */
    private String operationName;

    /**
     * 本次操作客户分组当前版本号
     */
    private Integer version;

    /**
     * 创建人姓名
     */
    private String creatorName;

    /**
     * 修改人姓名
     */
    private String updaterName;

    /**
     * 说明信息
     */
    private String remark;

    /**
     * 客户分组旧数据信息
     */
    private String oldText;


}
