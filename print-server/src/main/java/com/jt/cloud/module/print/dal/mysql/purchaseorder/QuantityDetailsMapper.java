/*
 * Reads and deletes quantity detail rows by their header id, so all details under one header, or
 * under several, are fetched or cleared in one call.
 */
package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.QuantityDetailsDO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuantityDetailsMapper extends BaseMapperX<QuantityDetailsDO> {

    default List<QuantityDetailsDO> selectListByHeaderId(Long headerId) {
        return selectList(QuantityDetailsDO::getHeaderId, headerId);
    }

    /**
     * Returns the number of rows removed, which is zero when the header has no details.
     */
    default int deleteByHeaderId(Long headerId) {
        return delete(QuantityDetailsDO::getHeaderId, headerId);
    }

    default int deleteByHeaderIds(List<Long> headerIds) {
        return deleteBatch(QuantityDetailsDO::getHeaderId, headerIds);
    }
}
