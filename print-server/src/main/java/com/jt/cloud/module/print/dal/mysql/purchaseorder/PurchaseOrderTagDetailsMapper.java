/*
 * Gives data access to purchase order tag detail rows, and its one method of its own is a paged
 * search driven by a PurchaseOrderTagDetailsPageReqVO. The search chains one condition per request
 * field onto a single wrapper and passes it, with the request, to the inherited selectPage. Unlike
 * the other purchase order mappers, it ends the statement with a raw ORDER BY clause rather than
 * an order-by helper on a getter.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.PurchaseOrderTagDetailsPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.PurchaseOrderTagDetailsDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 采购订单商品明细 Mapper
 *
 */
@Mapper
public interface PurchaseOrderTagDetailsMapper extends BaseMapperX<PurchaseOrderTagDetailsDO> {

    /**
     * The header and detail searches order by id, but this one orders by the purchase order item
     * column. Rows therefore come back in item sequence rather than by id, and the request still
     * supplies the paging.
     */
    default PageResult<PurchaseOrderTagDetailsDO> selectPage(PurchaseOrderTagDetailsPageReqVO reqVO) {
        // The like conditions cover the names of the material, barcode rule, barcode template,
        // product, style, top and pants, plus the plain name, creator and updater fields. Create
        // time uses between, and all other fields use equality. The ordering goes through last,
        // which in MyBatis-Plus appends its text verbatim to the end of the SQL. For that reason
        // it must stay the final clause, and the column has to be written as purchase_order_item
        // instead of through a getter. With the cast, item values 10, 20 and 100 sort as 10, 20,
        // 100; compared as text, they would sort as 10, 100, 20.
        return selectPage(reqVO, new LambdaQueryWrapperX<PurchaseOrderTagDetailsDO>()
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPurchaseOrder, reqVO.getPurchaseOrder())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPurchaseOrderItem, reqVO.getPurchaseOrderItem())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getMaterial, reqVO.getMaterial())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getMaterialName, reqVO.getMaterialName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getOrderQuantity, reqVO.getOrderQuantity())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getMultiple, reqVO.getMultiple())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getTagNumber, reqVO.getTagNumber())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPrinted, reqVO.getPrinted())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getBarcodeRulesCode, reqVO.getBarcodeRulesCode())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getBarcodeRulesName, reqVO.getBarcodeRulesName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getBarcodeTemplateCode, reqVO.getBarcodeTemplateCode())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getBarcodeTemplateName, reqVO.getBarcodeTemplateName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomerMaterialNo, reqVO.getCustomerMaterialNo())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getStyleNo, reqVO.getStyleNo())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getBarcode, reqVO.getBarcode())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getName, reqVO.getName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getColor, reqVO.getColor())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getSize, reqVO.getSize())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getSpecificationModel, reqVO.getSpecificationModel())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getComposition, reqVO.getComposition())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPrice, reqVO.getPrice())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPoNo, reqVO.getPoNo())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getBrand, reqVO.getBrand())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getProductName, reqVO.getProductName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getSeries, reqVO.getSeries())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPlanTrackingNo, reqVO.getPlanTrackingNo())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getProductionModel, reqVO.getProductionModel())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getOrigin, reqVO.getOrigin())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getStyleName, reqVO.getStyleName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomerCompanyRegNo, reqVO.getCustomerCompanyRegNo())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getTopBarcode, reqVO.getTopBarcode())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getTopName, reqVO.getTopName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getTopSku, reqVO.getTopSku())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPantsBarcode, reqVO.getPantsBarcode())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getPantsName, reqVO.getPantsName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getPantsSku, reqVO.getPantsSku())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomField1, reqVO.getCustomField1())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomField2, reqVO.getCustomField2())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomField3, reqVO.getCustomField3())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomField4, reqVO.getCustomField4())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getCustomField5, reqVO.getCustomField5())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getVersion, reqVO.getVersion())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(PurchaseOrderTagDetailsDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(PurchaseOrderTagDetailsDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(PurchaseOrderTagDetailsDO::getRemark, reqVO.getRemark())
                // 行项目按数值排序
                .last("ORDER BY CAST(purchase_order_item AS UNSIGNED) ASC"));
    }
}
