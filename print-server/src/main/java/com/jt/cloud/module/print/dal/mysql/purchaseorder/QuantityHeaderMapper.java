/*
 * Pages through quantity header records for the admin list, building a MyBatis-Plus lambda query
 * from the request fields on top of the inherited BaseMapperX CRUD.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.purchaseorder.vo.QuantityHeaderPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityHeaderDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuantityHeaderMapper extends BaseMapperX<QuantityHeaderDO> {

    /**
     * Customer group, creator name and updater name are LIKE matches. Order type, version and
     * remark must be equal, and creation time is filtered as a range. All conditions are joined
     * with AND.
     */
    default PageResult<QuantityHeaderDO> selectPage(QuantityHeaderPageReqVO reqVO) {
        // Orders by id descending, so higher ids come first on each page.
        return selectPage(reqVO, new LambdaQueryWrapperX<QuantityHeaderDO>()
                .likeIfPresent(QuantityHeaderDO::getCustomerGroup, reqVO.getCustomerGroup())
                .eqIfPresent(QuantityHeaderDO::getOrderType, reqVO.getOrderType())
                .eqIfPresent(QuantityHeaderDO::getVersion, reqVO.getVersion())
                .likeIfPresent(QuantityHeaderDO::getCreatorName, reqVO.getCreatorName())
                .betweenIfPresent(QuantityHeaderDO::getCreateTime, reqVO.getCreateTime())
                .likeIfPresent(QuantityHeaderDO::getUpdaterName, reqVO.getUpdaterName())
                .eqIfPresent(QuantityHeaderDO::getRemark, reqVO.getRemark())
                .orderByDesc(QuantityHeaderDO::getId));
    }

}
