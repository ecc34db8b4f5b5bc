/*
 * Adds one paged query for intercompany order flow records on top of the generic BaseMapperX
 * operations. The request VO supplies the paging and many optional filters. Each IfPresent
 * condition is added only when its value is supplied, so an empty request pages through every row.
 * Results come back with the newest id first.
 */
package com.jt.cloud.module.print.dal.mysql.orderflow;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.orderflow.vo.IntercompanyOrderFlowPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyOrderFlowDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 公司间采购与销售订单流转 Mapper
 */
@Mapper
public interface IntercompanyOrderFlowMapper extends BaseMapperX<IntercompanyOrderFlowDO> {

    /**
     * Builds the filter chain and passes it, together with the request, to the inherited
     * selectPage, which applies the request's page number and size.
     */
    default PageResult<IntercompanyOrderFlowDO> selectPage(IntercompanyOrderFlowPageReqVO reqVO) {
        // Text keys (sales document, product, intercompany sales document, purchase order and
        // remark) use like matching, so a fragment finds partial hits; for example,
        // salesDocument=450 matches 4501 and 1450. Codes, items, quantities, rates, units, plant
        // and version need an exact match. The four time fields take a range array. Sorting by id
        // descending gives a fixed order across pages.
        return selectPage(reqVO, new LambdaQueryWrapperX<IntercompanyOrderFlowDO>()
                .betweenIfPresent(IntercompanyOrderFlowDO::getSalesDocumentFetchTime, reqVO.getSalesDocumentFetchTime())
                .likeIfPresent(IntercompanyOrderFlowDO::getSalesDocument, reqVO.getSalesDocument())
                .eqIfPresent(IntercompanyOrderFlowDO::getSalesDocumentItem, reqVO.getSalesDocumentItem())
                .eqIfPresent(IntercompanyOrderFlowDO::getSalesOrganization, reqVO.getSalesOrganization())
                .eqIfPresent(IntercompanyOrderFlowDO::getSalesDocumentItemCategory, reqVO.getSalesDocumentItemCategory())
                .likeIfPresent(IntercompanyOrderFlowDO::getProduct, reqVO.getProduct())
                .eqIfPresent(IntercompanyOrderFlowDO::getOrderQuantity, reqVO.getOrderQuantity())
                .eqIfPresent(IntercompanyOrderFlowDO::getOrderQuantityUnit, reqVO.getOrderQuantityUnit())
                .eqIfPresent(IntercompanyOrderFlowDO::getSalesDocumentRjcnReason, reqVO.getSalesDocumentRjcnReason())
                .eqIfPresent(IntercompanyOrderFlowDO::getYy1FdZddsxSdh, reqVO.getYy1FdZddsxSdh())
                .eqIfPresent(IntercompanyOrderFlowDO::getPlant, reqVO.getPlant())
                .eqIfPresent(IntercompanyOrderFlowDO::getIntercompanyBuyerCode, reqVO.getIntercompanyBuyerCode())
                .eqIfPresent(IntercompanyOrderFlowDO::getIntercompanySellerCode, reqVO.getIntercompanySellerCode())
                .eqIfPresent(IntercompanyOrderFlowDO::getConditionRateValue, reqVO.getConditionRateValue())
                .eqIfPresent(IntercompanyOrderFlowDO::getConditionRateValueUnit, reqVO.getConditionRateValueUnit())
                .likeIfPresent(IntercompanyOrderFlowDO::getIntercompanySalesDocument, reqVO.getIntercompanySalesDocument())
                .eqIfPresent(IntercompanyOrderFlowDO::getIntercompanySalesDocumentItem, reqVO.getIntercompanySalesDocumentItem())
                .betweenIfPresent(IntercompanyOrderFlowDO::getSalesDocInterfaceCallTime, reqVO.getSalesDocInterfaceCallTime())
                .likeIfPresent(IntercompanyOrderFlowDO::getIntercompanyPurchaseOrder, reqVO.getIntercompanyPurchaseOrder())
                .eqIfPresent(IntercompanyOrderFlowDO::getIntercompanyPurchaseOrderItem, reqVO.getIntercompanyPurchaseOrderItem())
                .betweenIfPresent(IntercompanyOrderFlowDO::getPurchaseOrderInterfaceCallTime, reqVO.getPurchaseOrderInterfaceCallTime())
                .eqIfPresent(IntercompanyOrderFlowDO::getVersion, reqVO.getVersion())
                .betweenIfPresent(IntercompanyOrderFlowDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(IntercompanyOrderFlowDO::getRemark, reqVO.getRemark())
                .orderByDesc(IntercompanyOrderFlowDO::getId));
    }

}
