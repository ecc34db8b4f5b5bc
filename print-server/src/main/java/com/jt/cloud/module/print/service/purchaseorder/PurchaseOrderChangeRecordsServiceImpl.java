/*
 * Records how purchase-order change records are handled, and keeps the order header's processed
 * flag in step with them. Creation, deletion and lookups pass straight through to the
 * change-record mapper. Marking one record as handled is transactional. It first checks whether
 * newer live records exist for the same header, and marks the header processed only when none do.
 * It then marks every older unprocessed record and the chosen record itself as processed, stamped
 * with the current user and the request's remark.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.nacos.client.naming.utils.CollectionUtils;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.framework.mybatis.core.dataobject.BaseDO;
import com.jt.cloud.framework.security.core.util.SecurityFrameworkUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderChangeRecordsDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderHeaderDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderChangeRecordsMapper;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderHeaderMapper;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import static com.jt.cloud.framework.common.exception.util.ServiceExceptionUtil.exception;
import static com.jt.cloud.module.print.enums.ErrorCodeConstants.PURCHASEORDER_NOT_EXISTS;

/**
 * 采购订单变更记录 Service 实现类
 *
 */
@Service
@Slf4j
public class PurchaseOrderChangeRecordsServiceImpl implements PurchaseOrderChangeRecordsService {

    /**
     * The change-record mapper is used by every method; the header mapper is used only when the
     * last change for an order is handled.
     */
    @Resource
    private PurchaseOrderChangeRecordsMapper orderChangeRecordsMapper;
    @Resource
    private PurchaseOrderHeaderMapper purchaseOrderHeaderMapper;

    /**
     * The id is read from the entity after insert, so it relies on the mapper filling the
     * generated key back into the object.
     */
    @Override
    public Long createOrderChangeRecords(PurchaseOrderChangeRecordsSaveReqVO createReqVO) {
        // 插入
        PurchaseOrderChangeRecordsDO purchaseOrderChangeRecords = BeanUtils.toBean(createReqVO, PurchaseOrderChangeRecordsDO.class);
        orderChangeRecordsMapper.insert(purchaseOrderChangeRecords);
        // 返回
        return purchaseOrderChangeRecords.getId();
    }

    /**
     * Rolls back for any exception, so the header flag and all record updates are kept together or
     * not at all. Example: records A, B and C for one header are created in that order. Handling B
     * leaves the header alone because C is newer, and marks A as well. Handling C marks the header
     * processed and marks both A and B.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateOrderChangeRecords(PurchaseOrderChangeRecordsSaveReqVO updateReqVO) {
        // 校验存在
        PurchaseOrderChangeRecordsDO changeRecords = orderChangeRecordsMapper.selectById(updateReqVO.getId());
        // The same not-exists error code is reused for a missing change record and a missing
        // header.
        if (changeRecords == null) {
            throw exception(PURCHASEORDER_NOT_EXISTS);
        }
        // Both values come from the login context and are written to the header and to each record
        // touched below.
        Long userId = SecurityFrameworkUtils.getLoginUserId();
        String userName = SecurityFrameworkUtils.getLoginUserNickname();
        //当前是否有最新的变更信息
        LambdaQueryWrapper<PurchaseOrderChangeRecordsDO> laterRecordQw = new LambdaQueryWrapper<>();
        // Strictly greater, so another record with exactly the same create time is neither newer
        // nor older and is left untouched by both queries.
        laterRecordQw.gt(BaseDO::getCreateTime, changeRecords.getCreateTime());//筛选出时间大于当前记录时间的，代表比自己新的变更记录
        laterRecordQw.eq(PurchaseOrderChangeRecordsDO::getHeaderId, changeRecords.getHeaderId());
        laterRecordQw.eq(BaseDO::getDeleted, 0);
        List<PurchaseOrderChangeRecordsDO> laterRecords = orderChangeRecordsMapper.selectList(laterRecordQw);
        //该订单采购变更记录表指定created_time 之后没有记录
        if (CollectionUtils.isEmpty(laterRecords)) {
            PurchaseOrderHeaderDO headerDO = purchaseOrderHeaderMapper.selectById(changeRecords.getHeaderId());
            if (headerDO == null) {
                throw exception(PURCHASEORDER_NOT_EXISTS);
            }
            // The header is marked processed only when the handled record is the newest live
            // change for that order.
            headerDO.setProcessed(1);
            headerDO.setProcessedById(String.valueOf(userId));
            headerDO.setProcessedByName(userName);
            headerDO.setProcessedTime(LocalDateTime.now());
            purchaseOrderHeaderMapper.updateById(headerDO);
        }

        //判断是否有时间小于原变更记录，且处理状态为0的采购变更记录信息
        LambdaQueryWrapper<PurchaseOrderChangeRecordsDO> earlierQw = new LambdaQueryWrapper<>();
        // Unlike the newer-record query, this one also filters on processed = 0, so records that
        // are already handled keep their original handler, time and remark.
        earlierQw.lt(BaseDO::getCreateTime, changeRecords.getCreateTime());
        earlierQw.eq(PurchaseOrderChangeRecordsDO::getHeaderId, changeRecords.getHeaderId());
        earlierQw.eq(BaseDO::getDeleted, 0);
        earlierQw.eq(PurchaseOrderChangeRecordsDO::getProcessed, 0);
        List<PurchaseOrderChangeRecordsDO> earlierRecords = orderChangeRecordsMapper.selectList(earlierQw);
        if (CollUtil.isNotEmpty(earlierRecords)) {
            earlierRecords.forEach(record -> {
                record.setProcessed(1);
                record.setUpdater(String.valueOf(userId));
                record.setUpdaterName(userName);
                // The time is taken separately for each record, so handle times within one call
                // can differ slightly.
                record.setHandleTime(LocalDateTime.now());
                record.setRemark(updateReqVO.getRemark());
                orderChangeRecordsMapper.updateById(record);
            });
        }
        //修改changeRecords处理状态
        changeRecords.setProcessed(1);
        // The handled record is updated last, after the older ones; it keeps the same processed
        // value, user and remark that they got.
        changeRecords.setUpdater(String.valueOf(userId));
        changeRecords.setUpdaterName(userName);
        changeRecords.setHandleTime(LocalDateTime.now());
        changeRecords.setRemark(updateReqVO.getRemark());
        orderChangeRecordsMapper.updateById(changeRecords);
    }

    /**
     * The existence check throws before deletion, so an unknown id fails instead of deleting
     * nothing.
     */
    @Override
    public void deleteOrderChangeRecords(Long id) {
        // 校验存在
        validateOrderChangeRecordsExists(id);
        // 删除
        orderChangeRecordsMapper.deleteById(id);
    }

    /**
     * No existence check is made here, so ids that do not exist are simply passed to the mapper.
     */
    @Override
    public void deleteOrderChangeRecordsListByIds(List<Long> ids) {
        // 删除
        orderChangeRecordsMapper.deleteByIds(ids);
    }

    private void validateOrderChangeRecordsExists(Long id) {
        if (orderChangeRecordsMapper.selectById(id) == null) {
            throw exception(PURCHASEORDER_NOT_EXISTS);
        }
    }

    /**
     * Returns null when the id is not found, and does not throw.
     */
    @Override
    public PurchaseOrderChangeRecordsDO getOrderChangeRecords(Long id) {
        return orderChangeRecordsMapper.selectById(id);
    }

    @Override
    public PageResult<PurchaseOrderChangeRecordsDO> getOrderChangeRecordsPage(PurchaseOrderChangeRecordsPageReqVO pageReqVO) {
        return orderChangeRecordsMapper.selectPage(pageReqVO);
    }

}
