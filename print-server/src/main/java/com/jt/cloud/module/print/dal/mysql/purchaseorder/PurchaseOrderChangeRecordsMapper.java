/*
 * Adds a paged query for purchase order change records to BaseMapperX. It turns the page request's
 * optional filters into conditions and sorts by id, newest first.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderChangeRecordsDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 采购订单变更记录 Mapper
 */
@Mapper
public interface PurchaseOrderChangeRecordsMapper extends BaseMapperX<PurchaseOrderChangeRecordsDO> {

    default PageResult<PurchaseOrderChangeRecordsDO> selectPage(PurchaseOrderChangeRecordsPageReqVO reqVO) {
        // headerId and version must match exactly. Purchase order, print remark, creator name,
        // updater name and remark match by substring; for example, purchaseOrder=45 matches both
        // 4500 and 1450. createTime is a range. Absent filters add no condition, so an empty
        // request pages through all records.
        return selectPage(reqVO, new LambdaQueryWrapperX<PurchaseOrderChangeRecordsDO>()
                .eqIfPresent(PurchaseOrderChangeRecordsDO::getHeaderId, reqVO.getHeaderId())
                .likeIfPresent(PurchaseOrderChangeRecordsDO::getPurchaseOrder, reqVO.getPurchaseOrder())
                .likeIfPresent(PurchaseOrderChangeRecordsDO::getPrintRemark, reqVO.getPrintRemark())
                .eqIfPresent(PurchaseOrderChangeRecordsDO::getVersion, reqVO.getVersion())
                .likeIfPresent(PurchaseOrderChangeRecordsDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(PurchaseOrderChangeRecordsDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(PurchaseOrderChangeRecordsDO::getUpdaterName, reqVO.getUpdaterName())
                .likeIfPresent(PurchaseOrderChangeRecordsDO::getRemark, reqVO.getRemark())
                .orderByDesc(PurchaseOrderChangeRecordsDO::getId));
    }

}
