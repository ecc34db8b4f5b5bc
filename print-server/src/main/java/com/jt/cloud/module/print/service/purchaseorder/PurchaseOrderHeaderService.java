package com.jt.cloud.module.print.service.purchaseorder;

import com.github.pagehelper.PageInfo;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailWithMaterialVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderPageReqVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderHeaderDO;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 采购订单主表 Service 接口
 *
 */
public interface PurchaseOrderHeaderService {

    /**
     * 创建采购订单主表
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    String createOrderHeader(PurchaseOrderHeaderSaveReqVO createReqVO);

    /**
     * 更新采购订单主表
     *
     * @param updateReqVO 更新信息
     */
    void updateOrderHeader(PurchaseOrderHeaderSaveReqVO updateReqVO);

    /**
     * 删除采购订单主表
     *
     * @param id 编号
     */
    void deleteOrderHeader(Long id);

    /**
     * 批量删除采购订单主表
     *
     * @param ids 编号
     */
    void deleteOrderHeaderListByIds(List<Long> ids);

    /**
     * 获得采购订单主表
     *
     * @param id 编号
     * @return 采购订单主表
     */
    PurchaseOrderHeaderDO getOrderHeader(Long id);

    /**
     * 更新采购订单完成状况
     *
     * @param id 采购订单主表的ID
     */
    void updateCompleteStatus(Long id);

    /**
     * 获得采购订单主表分页
     *
     * @param pageReqVO 分页查询
     * @return 采购订单主表分页
     */
    PageInfo<PurchaseOrderHeaderDO> getOrderHeaderPage(PurchaseOrderHeaderPageReqVO pageReqVO);

    /**
     * 导入Excel文件到采购订单表头和详情表
     *
     * @param file     Excel文件
     */
    void importExcel(MultipartFile file);

    /**
     * 采购订单详情查询（分页）- 带物料信息
     *
     * @param pageReqVO 分页查询条件
     * @return 分页结果
     */
    PageInfo<PurchaseOrderDetailWithMaterialVO> detailsPage(PurchaseOrderHeaderPageReqVO pageReqVO);

    /**
     * 根据表头ID获取所有订单详情
     *
     * @param headerId 表头ID
     * @return 订单详情列表
     */
    List<PurchaseOrderDetailDO> getOrderDetailListByHeaderId(Long headerId);
}
