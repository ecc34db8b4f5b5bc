/*
 * Pages through the operation log kept for quantity headers. The admin view can narrow entries to
 * one header through headerId, and to one operation type or name. The query is built as a
 * MyBatis-Plus lambda wrapper and run by the inherited selectPage.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityOperationLogPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityOperationLogDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuantityOperationLogMapper extends BaseMapperX<QuantityOperationLogDO> {

    /**
     * headerId, order type, operation type, version and remark need exact matches. Customer group,
     * operation name, creator name and updater name are LIKE matches. Creation time is a range.
     */
    default PageResult<QuantityOperationLogDO> selectPage(QuantityOperationLogPageReqVO reqVO) {
        // Sorted by id descending, so higher ids appear first.
        return selectPage(reqVO, new LambdaQueryWrapperX<QuantityOperationLogDO>()
                .eqIfPresent(QuantityOperationLogDO::getHeaderId, reqVO.getHeaderId())
                .likeIfPresent(QuantityOperationLogDO::getCustomerGroup, reqVO.getCustomerGroup())
                .eqIfPresent(QuantityOperationLogDO::getOrderType, reqVO.getOrderType())
                .eqIfPresent(QuantityOperationLogDO::getOperationType, reqVO.getOperationType())
                .likeIfPresent(QuantityOperationLogDO::getOperationName, reqVO.getOperationName())
                .eqIfPresent(QuantityOperationLogDO::getVersion, reqVO.getVersion())
                .likeIfPresent(QuantityOperationLogDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(QuantityOperationLogDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(QuantityOperationLogDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(QuantityOperationLogDO::getRemark, reqVO.getRemark())
                .orderByDesc(QuantityOperationLogDO::getId));
    }

}
