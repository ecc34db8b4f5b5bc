package com.jt.cloud.module.print.service.log;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallPageReqVO;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.log.LogThirdPartyCallDO;

import jakarta.validation.Valid;

import java.util.List;

/**
 * 三方 API访问日志 Service 接口
 *
 */
public interface LogThirdPartyCallService {

    /**
     * 创建三方 API访问日志
     *
     * @param createReqVO 创建信息
     * @return 编号
     */
    Long createLogThirdPartyCall(@Valid LogThirdPartyCallSaveReqVO createReqVO);

    /**
     * 更新三方 API访问日志
     *
     * @param updateReqVO 更新信息
     */
    void updateLogThirdPartyCall(@Valid LogThirdPartyCallSaveReqVO updateReqVO);

    /**
     * 删除三方 API访问日志
     *
     * @param id 编号
     */
    void deleteLogThirdPartyCall(Long id);

    /**
     * 批量删除三方 API访问日志
     *
     * @param ids 编号
     */
    void deleteLogThirdPartyCallListByIds(List<Long> ids);

    /**
     * 获得三方 API访问日志
     *
     * @param id 编号
     * @return 三方 API访问日志
     */
    LogThirdPartyCallDO getLogThirdPartyCall(Long id);

    /**
     * 获得三方 API访问日志分页
     *
     * @param pageReqVO 分页查询
     * @return 三方 API访问日志分页
     */
    PageResult<LogThirdPartyCallDO> getLogThirdPartyCallPage(LogThirdPartyCallPageReqVO pageReqVO);

    /**
     * 异步保存日志
     *
     * @param logDO 日志
     */
    void saveLogAsync(LogThirdPartyCallDO logDO);
}
