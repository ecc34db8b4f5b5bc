package com.jt.cloud.module.print.service.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsSaveDTO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagDetailsDO;

import java.util.List;

/**
 * 采购订单详情标签 Service 接口
 *
 */
public interface PurchaseOrderTagDetailsService {

    /**
     * 创建采购订单详情标签
     *
     * @param save 创建信息
     */
    void createOrderTagDetails(PurchaseOrderTagDetailsSaveDTO save);

    /**
     * 更新采购订单详情标签
     *
     * @param save 更新信息
     */
    void updateOrderTagDetails(PurchaseOrderTagDetailsSaveDTO save);

    /**
     * 更新采购订单详情标签的打印状态
     *
     * @param save 更新信息
     */
    void updatePrintStatus(PurchaseOrderTagDetailsSaveDTO save);

    /**
     * 删除采购订单详情标签
     *
     * @param id 编号
     */
    void deleteOrderTagDetails(Long id);

    /**
     * 批量删除采购订单详情标签
     *
     * @param ids 编号
     */
    void deleteOrderTagDetailsListByIds(List<Long> ids);

    /**
     * 获得采购订单详情标签
     *
     * @param id 编号
     * @return 采购订单详情标签
     */
    PurchaseOrderTagDetailsDO getOrderTagDetails(Long id);

    /**
     * 获得采购订单详情标签分页
     *
     * @param pageReqVO 分页查询
     * @return 采购订单详情标签分页
     */
    PageResult<PurchaseOrderTagDetailsDO> getOrderTagDetailsPage(PurchaseOrderTagDetailsPageReqVO pageReqVO);

}
