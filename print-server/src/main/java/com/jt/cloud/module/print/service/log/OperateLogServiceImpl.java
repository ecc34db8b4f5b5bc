/*
 * Persists operation log entries. Each OperateLogCreateReqDTO is copied field by field into an
 * OperateLogDO and inserted. This happens on a Spring async thread, so the code that reports the
 * operation does not wait for the write.
 */
package com.jt.cloud.module.print.service.log;

import com.jt.cloud.framework.common.biz.system.logger.dto.OperateLogCreateReqDTO;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.dal.dataobject.log.OperateLogDO;
import com.jt.cloud.module.print.dal.mysql.log.OperateLogMapper;

import jakarta.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 操作日志 Service 实现
 *
 */
@Service
@Validated
@Slf4j
public class OperateLogServiceImpl implements OperateLogService {

    @Resource
    private OperateLogMapper operateLogMapper;

    @Override
    @Async
    public void createOperateLog(OperateLogCreateReqDTO createReqDTO) {
        // 插入
        OperateLogDO operateLog = BeanUtils.toBean(createReqDTO, OperateLogDO.class);
        operateLogMapper.insert(operateLog);
    }
}
