/*
 * Stores and reads purchase order tag records by passing request objects straight through to one
 * mapper, with no rules across records. Each save request is converted field by field into the
 * data object before the insert or update. Reads return the stored data objects unchanged.
 */
package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagRecordsDO;
import com.jt.cloud.module.print.dal.mysql.purchaseorder.PurchaseOrderTagRecordsMapper;

import jakarta.annotation.Resource;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

@Service
@Slf4j
public class PurchaseOrderTagRecordsServiceImpl implements PurchaseOrderTagRecordsService {

    @Resource
    private PurchaseOrderTagRecordsMapper orderTagRecordsMapper;

    @Override
    public Long createOrderTagRecords(PurchaseOrderTagRecordsSaveReqVO createReqVO) {
        // 插入
        PurchaseOrderTagRecordsDO potrdo = BeanUtils.toBean(createReqVO, PurchaseOrderTagRecordsDO.class);
        // The insert writes the generated key back into this same object, so the new id is read
        // from it afterwards rather than from the request.
        orderTagRecordsMapper.insert(potrdo);
        // 返回
        return potrdo.getId();
    }

    @Override
    public void updateOrderTagRecords(PurchaseOrderTagRecordsSaveReqVO updateReqVO) {
        // 校验存在
        validateOrderTagRecordsExists(updateReqVO.getId());
        // 更新
        PurchaseOrderTagRecordsDO potrdo = BeanUtils.toBean(updateReqVO, PurchaseOrderTagRecordsDO.class);
        // The id carried in the converted request picks which row is overwritten.
        orderTagRecordsMapper.updateById(potrdo);
    }

    @Override
    public void deleteOrderTagRecords(Long id) {
        // 校验存在
        validateOrderTagRecordsExists(id);
        // 删除
        orderTagRecordsMapper.deleteById(id);
    }

    @Override
    public void deleteOrderTagRecordsListByIds(List<Long> ids) {
        // 删除
        orderTagRecordsMapper.deleteByIds(ids);
    }

    private void validateOrderTagRecordsExists(Long id) {
        if (orderTagRecordsMapper.selectById(id) == null) {
        }
    }

    @Override
    public PurchaseOrderTagRecordsDO getOrderTagRecords(Long id) {
        // Returns null when no row has this id.
        return orderTagRecordsMapper.selectById(id);
    }

    @Override
    public PageResult<PurchaseOrderTagRecordsDO> getOrderTagRecordsPage(PurchaseOrderTagRecordsPageReqVO pageReqVO) {
        // Paging and filtering are applied by the mapper from the request object.
        return orderTagRecordsMapper.selectPage(pageReqVO);
    }

}
