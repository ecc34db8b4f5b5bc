/*
 * Gives data access to purchase order detail rows (PurchaseOrderDetailDO), each linked to a header
 * through its header id column. The paged search builds one chained condition wrapper from a
 * PurchaseOrderDetailPageReqVO and hands it, together with the request, to the inherited
 * selectPage. The header-id helpers read or delete all detail rows of one header or of several
 * headers. The capacity summary list and its count both take the same
 * PurchaseOrderDetailPageReqVO, bound under the MyBatis parameter name queryDTO. Their statements
 * therefore reach its fields as queryDTO.fieldName, and one request object can drive both calls.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.CapacityTotalListVO;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderDetailPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderDetailDO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 采购订单明细项行 Mapper
 *
 */
@Mapper
public interface PurchaseOrderDetailMapper extends BaseMapperX<PurchaseOrderDetailDO> {

    /**
     * The request object plays two parts here: it is the paging argument to selectPage, and it is
     * the source of every filter value. Changing either the page settings or a filter field on the
     * same object changes the result.
     */
    default PageResult<PurchaseOrderDetailDO> selectPage(PurchaseOrderDetailPageReqVO reqVO) {
        // The customer, supplier, creator and updater names use like conditions. The creation
        // date, last change time and create time use between conditions. Every other field uses
        // equality. The chain closes by ordering on id descending, so the highest id comes first.
        return selectPage(reqVO, new LambdaQueryWrapperX<PurchaseOrderDetailDO>()
                .eqIfPresent(PurchaseOrderDetailDO::getHeaderId, reqVO.getHeaderId())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrder, reqVO.getPurchaseOrder())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrderItem, reqVO.getPurchaseOrderItem())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchasingDocumentDeletionCode, reqVO.getPurchasingDocumentDeletionCode())
                .eqIfPresent(PurchaseOrderDetailDO::getMaterial, reqVO.getMaterial())
                .eqIfPresent(PurchaseOrderDetailDO::getMaterialType, reqVO.getMaterialType())
                .eqIfPresent(PurchaseOrderDetailDO::getPlant, reqVO.getPlant())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrderQuantityUnit, reqVO.getPurchaseOrderQuantityUnit())
                .eqIfPresent(PurchaseOrderDetailDO::getOrderQuantity, reqVO.getOrderQuantity())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrderCategory, reqVO.getPurchaseOrderCategory())
                .eqIfPresent(PurchaseOrderDetailDO::getAccountAssignmentCategory, reqVO.getAccountAssignmentCategory())
                .eqIfPresent(PurchaseOrderDetailDO::getSalesOrder, reqVO.getSalesOrder())
                .eqIfPresent(PurchaseOrderDetailDO::getSalesOrderItem, reqVO.getSalesOrderItem())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrderType, reqVO.getPurchaseOrderType())
                .betweenIfPresent(PurchaseOrderDetailDO::getCreationDate, reqVO.getCreationDate())
                .betweenIfPresent(PurchaseOrderDetailDO::getLastChangeDatetime, reqVO.getLastChangeDatetime())
                .eqIfPresent(PurchaseOrderDetailDO::getReleaseCode, reqVO.getReleaseCode())
                .eqIfPresent(PurchaseOrderDetailDO::getSalesOrganization, reqVO.getSalesOrganization())
                .eqIfPresent(PurchaseOrderDetailDO::getDistributionChannel, reqVO.getDistributionChannel())
                .eqIfPresent(PurchaseOrderDetailDO::getSoldToParty, reqVO.getSoldToParty())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchaseOrderByCustomer, reqVO.getPurchaseOrderByCustomer())
                .likeIfPresent(PurchaseOrderDetailDO::getCustomerName, reqVO.getCustomerName())
                .eqIfPresent(PurchaseOrderDetailDO::getCompanyCode, reqVO.getCompanyCode())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchasingOrganization, reqVO.getPurchasingOrganization())
                .eqIfPresent(PurchaseOrderDetailDO::getPurchasingGroup, reqVO.getPurchasingGroup())
                .eqIfPresent(PurchaseOrderDetailDO::getSupplier, reqVO.getSupplier())
                .likeIfPresent(PurchaseOrderDetailDO::getSupplierName, reqVO.getSupplierName())
                .eqIfPresent(PurchaseOrderDetailDO::getVersion, reqVO.getVersion())
                .likeIfPresent(PurchaseOrderDetailDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(PurchaseOrderDetailDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(PurchaseOrderDetailDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(PurchaseOrderDetailDO::getRemark, reqVO.getRemark())
                .orderByDesc(PurchaseOrderDetailDO::getId));
    }

    /**
     * 根据采购单主表 id 查询所有采购明细行
     *
     * @param headerId 采购单主表 id
     * @return 采购明细行列表
     */
    default List<PurchaseOrderDetailDO> selectListByHeaderId(Long headerId) {
        // Filters on the header id column alone, unlike the paged search, so no other detail field
        // narrows the result.
        return selectList(PurchaseOrderDetailDO::getHeaderId, headerId);
    }

    /**
     * 根据采购单主表 id 删除所有采购明细行
     *
     * @param headerId 采购单主表 id
     * @return 删除记录数
     */
    default int deleteByHeaderId(Long headerId) {
        // The returned count is the number of detail rows removed for that one header, and it is
        // zero when the header has none.
        return delete(PurchaseOrderDetailDO::getHeaderId, headerId);
    }

    /**
     * 根据采购单主表 id 批量删除所有采购明细项行
     * @param headerIds 采购单主表 ids
     * @return 删除记录数
     */
    default int deleteByHeaderIds(List<Long> headerIds) {
        // Batch form of the single-header delete on the same header id column. One call covers
        // every id in the list, and the returned count is the total across all of them.
        return deleteBatch(PurchaseOrderDetailDO::getHeaderId, headerIds);
    }

    /**
     * 查询产能汇总列表
     *
     * @param reqVO 查询条件
     * @return 产能汇总列表
     */
    List<CapacityTotalListVO> capacityTotalPage(@Param("queryDTO") PurchaseOrderDetailPageReqVO reqVO);

    /**
     * 查询产能汇总总数
     *
     * @param reqVO 查询条件
     * @return 总数
     */
    Long getCapacityTotal(@Param("queryDTO") PurchaseOrderDetailPageReqVO reqVO);
}
