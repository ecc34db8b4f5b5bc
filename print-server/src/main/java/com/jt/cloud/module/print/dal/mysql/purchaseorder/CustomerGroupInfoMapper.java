package com.jt.cloud.module.print.dal.mysql.purchaseorder;

import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.module.print.dal.dataobject.purchaseorder.CustomerGroupInfoDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 客户组信息 Mapper
 */
@Mapper
public interface CustomerGroupInfoMapper extends BaseMapperX<CustomerGroupInfoDO> {
}
