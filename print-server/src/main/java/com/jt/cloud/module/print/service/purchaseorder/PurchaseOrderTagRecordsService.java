package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagRecordsDO;

import java.util.List;

/**
 * 采购订单标签生成记录 Service 接口
 */
public interface PurchaseOrderTagRecordsService {

    /**
     * 创建采购订单标签生成记录
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createOrderTagRecords(PurchaseOrderTagRecordsSaveReqVO createReqVO);

    /**
     * 更新采购订单标签生成记录
     *
     * @param updateReqVO 更新信息
     */
    void updateOrderTagRecords(PurchaseOrderTagRecordsSaveReqVO updateReqVO);

    /**
     * 删除采购订单标签生成记录
     *
     * @param id 编号
     */
    void deleteOrderTagRecords(Long id);

    /**
     * 批量删除采购订单标签生成记录
     *
     * @param ids 编号
     */
    void deleteOrderTagRecordsListByIds(List<Long> ids);

    /**
     * 获得采购订单标签生成记录
     *
     * @param id 编号
     * @return 采购订单标签生成记录
     */
    PurchaseOrderTagRecordsDO getOrderTagRecords(Long id);

    /**
     * 获得采购订单标签生成记录分页
     *
     * @param pageReqVO 分页查询
     * @return 采购订单标签生成记录分页
     */
    PageResult<PurchaseOrderTagRecordsDO> getOrderTagRecordsPage(PurchaseOrderTagRecordsPageReqVO pageReqVO);

}
