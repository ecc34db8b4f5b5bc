package com.jt.cloud.module.print.dal.mysql.orderflow;

import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.module.print.dal.dataobject.orderflow.IntercompanyInventoryProcessDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 公司间库存处理流程跟踪 Mapper（主键为 Integer）
 */
@Mapper
public interface IntercompanyInventoryProcessMapper extends BaseMapperX<IntercompanyInventoryProcessDO> {

}
