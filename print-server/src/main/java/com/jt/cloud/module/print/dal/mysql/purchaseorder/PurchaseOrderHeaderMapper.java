/*
 * Gives data access to purchase order header rows. The paged search chains conditions from a
 * PurchaseOrderHeaderPageReqVO onto one wrapper and lets the inherited selectPage apply paging.
 * The two custom queries take the same request type, bound under the MyBatis name query rather
 * than the queryDTO used by the detail mapper, so their statements address fields as
 * query.fieldName.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailWithMaterialVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderHeaderPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderHeaderDO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 采购订单主信息 Mapper
 *
 */
@Mapper
public interface PurchaseOrderHeaderMapper extends BaseMapperX<PurchaseOrderHeaderDO> {

    /**
     * Conditions touch only PurchaseOrderHeaderDO columns, including the printed and processed
     * flags with their person id, name and time fields.
     */
    default PageResult<PurchaseOrderHeaderDO> selectPage(PurchaseOrderHeaderPageReqVO reqVO) {
        // The supplier, printer, processor, creator and updater names use like. The five time
        // fields (creation, last change, printed, processed and create) use between, and the rest
        // use equality. Results come highest id first.
        return selectPage(reqVO, new LambdaQueryWrapperX<PurchaseOrderHeaderDO>()
                .eqIfPresent(PurchaseOrderHeaderDO::getPurchaseOrder, reqVO.getPurchaseOrder())
                .eqIfPresent(PurchaseOrderHeaderDO::getPurchaseOrderType, reqVO.getPurchaseOrderType())
                .betweenIfPresent(PurchaseOrderHeaderDO::getCreationDate, reqVO.getCreationDate())
                .betweenIfPresent(PurchaseOrderHeaderDO::getLastChangeDateTime, reqVO.getLastChangeDateTime())
                .eqIfPresent(PurchaseOrderHeaderDO::getCompanyCode, reqVO.getCompanyCode())
                .eqIfPresent(PurchaseOrderHeaderDO::getPurchasingOrganization, reqVO.getPurchasingOrganization())
                .eqIfPresent(PurchaseOrderHeaderDO::getPurchasingGroup, reqVO.getPurchasingGroup())
                .eqIfPresent(PurchaseOrderHeaderDO::getSupplier, reqVO.getSupplier())
                .likeIfPresent(PurchaseOrderHeaderDO::getSupplierName, reqVO.getSupplierName())
                .eqIfPresent(PurchaseOrderHeaderDO::getPrinted, reqVO.getPrinted())
                .eqIfPresent(PurchaseOrderHeaderDO::getPrintedById, reqVO.getPrintedById())
                .likeIfPresent(PurchaseOrderHeaderDO::getPrintedByName, reqVO.getPrintedByName())
                .betweenIfPresent(PurchaseOrderHeaderDO::getPrintedTime, reqVO.getPrintedTime())
                .eqIfPresent(PurchaseOrderHeaderDO::getUpdatedContent, reqVO.getUpdatedContent())
                .eqIfPresent(PurchaseOrderHeaderDO::getProcessed, reqVO.getProcessed())
                .eqIfPresent(PurchaseOrderHeaderDO::getProcessedById, reqVO.getProcessedById())
                .likeIfPresent(PurchaseOrderHeaderDO::getProcessedByName, reqVO.getProcessedByName())
                .betweenIfPresent(PurchaseOrderHeaderDO::getProcessedTime, reqVO.getProcessedTime())
                .eqIfPresent(PurchaseOrderHeaderDO::getVersion, reqVO.getVersion())
                .likeIfPresent(PurchaseOrderHeaderDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(PurchaseOrderHeaderDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(PurchaseOrderHeaderDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(PurchaseOrderHeaderDO::getRemark, reqVO.getRemark())
                .orderByDesc(PurchaseOrderHeaderDO::getId));
    }

    /**
     * Returns a plain list, not a PageResult, so a caller gets no total count from this call.
     */
    List<PurchaseOrderHeaderDO> selectHeaderPageByDetailFilter (@Param("query") PurchaseOrderHeaderPageReqVO reqVO);

    /**
     * Yields rows typed as PurchaseOrderDetailWithMaterialVO from a header request, again as a
     * plain list with no total count attached.
     */
    List<PurchaseOrderDetailWithMaterialVO> detailsPage(@Param("query") PurchaseOrderHeaderPageReqVO reqVO);
}
