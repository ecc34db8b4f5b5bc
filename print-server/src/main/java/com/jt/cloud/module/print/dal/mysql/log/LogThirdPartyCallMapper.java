/*
 * Serves paged queries over third-party interface call logs. It chains field filters onto one
 * wrapper, then adds a creation-time window that it parses itself, because the request carries
 * that window as two plain strings.
 */
package com.jt.cloud.module.print.dal.mysql.log;

import com.jt.cloud.framework.common.pojo.PageResult;
import com.jt.cloud.framework.mybatis.core.mapper.BaseMapperX;
import com.jt.cloud.framework.mybatis.core.query.LambdaQueryWrapperX;
import com.jt.cloud.module.print.controller.admin.log.vo.LogThirdPartyCallPageReqVO;
import com.jt.cloud.module.print.dal.dataobject.log.LogThirdPartyCallDO;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import org.apache.ibatis.annotations.Mapper;

/**
 * 第三方接口调用日志 Mapper
 *
 */
@Mapper
public interface LogThirdPartyCallMapper extends BaseMapperX<LogThirdPartyCallDO> {

    /**
     * Request params, result and response, which hold long text, use LIKE matching, as do the
     * code, name, call user and creator/updater names. Type, call type, info, call time, version
     * and remark need exact values. Rows are ordered by descending id.
     */
    default PageResult<LogThirdPartyCallDO> selectPage(LogThirdPartyCallPageReqVO reqVO) {
        LambdaQueryWrapperX<LogThirdPartyCallDO> queryWrapperX = new LambdaQueryWrapperX<LogThirdPartyCallDO>()
            .likeIfPresent(LogThirdPartyCallDO::getInfCode, reqVO.getInfCode())
            .likeIfPresent(LogThirdPartyCallDO::getInfName, reqVO.getInfName())
            .eqIfPresent(LogThirdPartyCallDO::getInfType, reqVO.getInfType())
            .eqIfPresent(LogThirdPartyCallDO::getCallType, reqVO.getCallType())
            .likeIfPresent(LogThirdPartyCallDO::getInfRequestParams, reqVO.getInfRequestParams())
            .likeIfPresent(LogThirdPartyCallDO::getInfResult, reqVO.getInfResult())
            .likeIfPresent(LogThirdPartyCallDO::getInfResponse, reqVO.getInfResponse())
            .eqIfPresent(LogThirdPartyCallDO::getInfInfo, reqVO.getInfInfo())
            .eqIfPresent(LogThirdPartyCallDO::getInfCallTime, reqVO.getInfCallTime())
            .likeIfPresent(LogThirdPartyCallDO::getInfCallUser, reqVO.getInfCallUser())
            .eqIfPresent(LogThirdPartyCallDO::getVersion, reqVO.getVersion())
            .likeIfPresent(LogThirdPartyCallDO::getCreatorName, reqVO.getCreatorName())
            .likeIfPresent(LogThirdPartyCallDO::getUpdaterName, reqVO.getUpdaterName())
            .eqIfPresent(LogThirdPartyCallDO::getRemark, reqVO.getRemark())
            .orderByDesc(LogThirdPartyCallDO::getId);

        // create_time 按 String[] 起止时间手动解析后做范围查询
        String[] createTime = reqVO.getCreateTime();
        // The time window applies only when the array has exactly two elements and both are
        // non-blank after trimming. A null, wrongly sized or partly blank array leaves the query
        // with no time bound rather than failing.
        if (createTime != null && createTime.length == 2) {
            String start = createTime[0];
            String end = createTime[1];
            if (start != null && !start.trim().isEmpty() && end != null && !end.trim().isEmpty()) {
                try {
                    DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    LocalDateTime startLd = LocalDateTime.parse(start.trim(), fmt);
                    LocalDateTime endLd = LocalDateTime.parse(end.trim(), fmt);
                    // Both bounds are inclusive. The {0}/{1} placeholders make MyBatis-Plus pass
                    // the parsed values as bound parameters instead of inline SQL text.
                    queryWrapperX.apply("create_time >= {0} and create_time <= {1}", startLd, endLd);
                } catch (DateTimeParseException ex) {
                    // Both strings must match the full pattern down to seconds, so a date-only
                    // value fails to parse. It is rethrown as IllegalArgumentException with the
                    // parse error kept as the cause.
                    throw new IllegalArgumentException("日期时间格式错误，应为 yyyy-MM-dd HH:mm:ss", ex);
                }
            }
        }

        return selectPage(reqVO, queryWrapperX);
    }

}
