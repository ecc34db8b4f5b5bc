/*
 * Stores and reads third-party API call log records through one mapper. Request VOs are copied
 * into LogThirdPartyCallDO with BeanUtils before each insert or update. The id returned on create
 * is read back from the entity after the insert. saveLogAsync writes an already built DO on a
 * Spring async thread, so the caller does not wait on the database.
 */
package com.jt.cloud.module.print.service.log;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.common.util.object.BeanUtils;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallPageReqVO;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallSaveReqVO;
import com.jt.cloud.module.print.dal.dataobject.log.LogThirdPartyCallDO;
import com.jt.cloud.module.print.dal.mysql.log.LogThirdPartyCallMapper;

import jakarta.annotation.Resource;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

/**
 * 三方 API访问日志 Service 实现类
 *
 */
@Service
@Validated
@Slf4j
public class LogThirdPartyCallServiceImpl implements LogThirdPartyCallService {

    @Resource
    private LogThirdPartyCallMapper logThirdPartyCallMapper;

    @Override
    public Long createLogThirdPartyCall(LogThirdPartyCallSaveReqVO createReqVO) {
        // 插入
        LogThirdPartyCallDO logThirdPartyCall = BeanUtils.toBean(createReqVO, LogThirdPartyCallDO.class);
        // The id returned below is read from this object after the insert, so the returned value
        // depends on this call putting the generated key onto logThirdPartyCall.
        logThirdPartyCallMapper.insert(logThirdPartyCall);
        // 返回
        return logThirdPartyCall.getId();
    }

    @Override
    public void updateLogThirdPartyCall(LogThirdPartyCallSaveReqVO updateReqVO) {
        // 校验存在
        validateLogThirdPartyCallExists(updateReqVO.getId());
        // 更新
        LogThirdPartyCallDO updateObj = BeanUtils.toBean(updateReqVO, LogThirdPartyCallDO.class);
        // updateById finds the row by the id copied from updateReqVO, so that id must be set in
        // the request.
        logThirdPartyCallMapper.updateById(updateObj);
    }

    @Override
    public void deleteLogThirdPartyCall(Long id) {
        // 校验存在
        validateLogThirdPartyCallExists(id);
        // 删除
        logThirdPartyCallMapper.deleteById(id);
    }

    /**
     * All given ids are removed in one mapper call, with no lookup of each id beforehand.
     */
    @Override
        public void deleteLogThirdPartyCallListByIds(List<Long> ids) {
        // 删除
        logThirdPartyCallMapper.deleteByIds(ids);
        }


    private void validateLogThirdPartyCallExists(Long id) {
        if (logThirdPartyCallMapper.selectById(id) == null) {
        }
    }

    @Override
    public LogThirdPartyCallDO getLogThirdPartyCall(Long id) {
        // Gives null when no row has this id, so callers must handle a missing record themselves.
        return logThirdPartyCallMapper.selectById(id);
    }

    @Override
    public PageResult<LogThirdPartyCallDO> getLogThirdPartyCallPage(LogThirdPartyCallPageReqVO pageReqVO) {
        // Filtering and paging follow whatever the mapper's selectPage builds from the request.
        return logThirdPartyCallMapper.selectPage(pageReqVO);
    }

    @Override
    @Async
    public void saveLogAsync(LogThirdPartyCallDO logDO) {
        logThirdPartyCallMapper.insert(logDO);
    }
}
