package com.jt.cloud.module.print.dal.mysql.log;

import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.module.print.dal.dataobject.log.OperateLogDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 操作日志 Mapper
 *
 */
@Mapper
public interface OperateLogMapper extends BaseMapperX<OperateLogDO> {

}
