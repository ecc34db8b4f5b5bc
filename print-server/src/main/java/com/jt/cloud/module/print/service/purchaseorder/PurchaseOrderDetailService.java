package com.jt.cloud.module.print.service.purchaseorder;

import com.github.pagehelper.PageInfo;
import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.CapacityTotalListVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

/**
 * 采购订单详情 Service 接口
 *
 */
public interface PurchaseOrderDetailService {

    /**
     * 创建采购订单详情
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createOrderDetail(PurchaseOrderDetailSaveReqVO createReqVO);

    /**
     * 更新采购订单详情
     *
     * @param updateReqVO 更新信息
     */
    void updateOrderDetail(PurchaseOrderDetailSaveReqVO updateReqVO);

    /**
     * 删除采购订单详情
     *
     * @param id 编号
     */
    void deleteOrderDetail(Long id);

    /**
     * 批量删除采购订单详情
     *
     * @param ids 编号
     */
    void deleteOrderDetailListByIds(List<Long> ids);

    /**
     * 获得采购订单详情
     *
     * @param id 编号
     * @return 采购订单详情
     */
    PurchaseOrderDetailDO getOrderDetail(Long id);

    /**
     * 根据表头ID获得采购订单详情列表
     *
     * @param headerId 表头ID
     * @return 采购订单详情列表
     */
    List<PurchaseOrderDetailDO> getDetailsByHeaderId(Long headerId);


    /**
     * 获得采购订单详情分页
     *
     * @param pageReqVO 分页查询
     * @return 采购订单详情分页
     */
    PageResult<PurchaseOrderDetailDO> getOrderDetailPage(PurchaseOrderDetailPageReqVO pageReqVO);

    /**
     * 获得产能统计分页列表
     */
    PageInfo<CapacityTotalListVO> capacityTotalPage(PurchaseOrderDetailPageReqVO pageReqVO);

    /**
     * 导出产能统计数据
     *
     * @param queryDTO 查询参数
     * @param response HTTP响应对象
     */
    void exportCapacityTotal(PurchaseOrderDetailPageReqVO queryDTO, HttpServletResponse response);

    /**
     * 获取产能总数
     *
     * @param pageReqVO 查询参数
     * @return 产能总数
     */
    Long getCapacityTotal(PurchaseOrderDetailPageReqVO pageReqVO);

    /**
     * 客户编码下拉（模糊匹配）
     *
     * @param keyword 关键字
     * @return 客户编码列表
     */
    List<String> getCustomerCodeList(String keyword);
}
