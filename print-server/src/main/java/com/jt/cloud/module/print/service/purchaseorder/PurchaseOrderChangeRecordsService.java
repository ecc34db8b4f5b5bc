package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderChangeRecordsSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderChangeRecordsDO;

import java.util.List;

/**
 * 采购订单变更记录 Service 接口
 *
 */
public interface PurchaseOrderChangeRecordsService {

    /**
     * 创建采购订单变更记录
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createOrderChangeRecords(PurchaseOrderChangeRecordsSaveReqVO createReqVO);

    /**
     * 处理采购订单变更记录（同时将采购订单标记为已处理）
     *
     * @param updateReqVO 更新信息
     */
    void updateOrderChangeRecords(PurchaseOrderChangeRecordsSaveReqVO updateReqVO);

    /**
     * 删除采购订单变更记录
     *
     * @param id 编号
     */
    void deleteOrderChangeRecords(Long id);

    /**
     * 批量删除采购订单变更记录
     *
     * @param ids 编号
     */
    void deleteOrderChangeRecordsListByIds(List<Long> ids);

    /**
     * 获得采购订单变更记录
     *
     * @param id 编号
     * @return 采购订单变更记录
     */
    PurchaseOrderChangeRecordsDO getOrderChangeRecords(Long id);

    /**
     * 获得采购订单变更记录分页
     *
     * @param pageReqVO 分页查询
     * @return 采购订单变更记录分页
     */
    PageResult<PurchaseOrderChangeRecordsDO> getOrderChangeRecordsPage(PurchaseOrderChangeRecordsPageReqVO pageReqVO);

}
