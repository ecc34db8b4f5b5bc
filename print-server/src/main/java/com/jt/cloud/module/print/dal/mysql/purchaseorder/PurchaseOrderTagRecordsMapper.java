/*
 * Pages through purchase-order tag records for the admin query. The single default method turns a
 * page request into a MyBatis-Plus lambda query and hands it to the selectPage(reqVO, wrapper)
 * inherited from BaseMapperX. Callers pass only the request object and get back one page of
 * matching rows together with the paging data.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagRecordsPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagRecordsDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PurchaseOrderTagRecordsMapper extends BaseMapperX<PurchaseOrderTagRecordsDO> {

    /**
     * Each request field maps to one column condition, and MyBatis-Plus joins chained conditions
     * with AND. Codes, numbers, quantities, multiple, version, content and remark must match
     * exactly. The material, barcode rule, template, creator and updater names are LIKE matches.
     * Creation time is filtered as a between range.
     */
    default PageResult<PurchaseOrderTagRecordsDO> selectPage(PurchaseOrderTagRecordsPageReqVO reqVO) {
        // reqVO goes in as the first argument so the inherited selectPage can read its paging
        // settings. Sorting by creation time descending puts the newest records on the first page.
        return selectPage(reqVO, new LambdaQueryWrapperX<PurchaseOrderTagRecordsDO>()
                .eqIfPresent(PurchaseOrderTagRecordsDO::getPurchaseOrder, reqVO.getPurchaseOrder())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getPurchaseOrderItem, reqVO.getPurchaseOrderItem())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getMaterial, reqVO.getMaterial())
                .likeIfPresent(PurchaseOrderTagRecordsDO::getMaterialName, reqVO.getMaterialName())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getOrderQuantity, reqVO.getOrderQuantity())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getMultiple, reqVO.getMultiple())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getTagNumber, reqVO.getTagNumber())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getBarcodeRulesCode, reqVO.getBarcodeRulesCode())
                .likeIfPresent(PurchaseOrderTagRecordsDO::getBarcodeRulesName, reqVO.getBarcodeRulesName())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getBarcodeTemplateCode, reqVO.getBarcodeTemplateCode())
                .likeIfPresent(PurchaseOrderTagRecordsDO::getBarcodeTemplateName, reqVO.getBarcodeTemplateName())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getContent, reqVO.getContent())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getVersion, reqVO.getVersion())
                .likeIfPresent(PurchaseOrderTagRecordsDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(PurchaseOrderTagRecordsDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(PurchaseOrderTagRecordsDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(PurchaseOrderTagRecordsDO::getRemark, reqVO.getRemark())
                .orderByDesc(PurchaseOrderTagRecordsDO::getCreateTime));
    }

}
