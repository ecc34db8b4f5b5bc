package com.jt.cloud.module.print.service.log;

import com.jt.cloud.framework.common.biz.system.logger.dto.OperateLogCreateReqDTO;

/**
 * 操作日志 Service 接口
 *
 */
public interface OperateLogService {

    /**
     * 新增操作日志
     *
     * @param createReqDTO 操作日志创建信息
     */
    void createOperateLog(OperateLogCreateReqDTO createReqDTO);

}
