/*
 * Carries one operation-log entry as plain fields; Lombok's @Data generates its getters, setters,
 * equals, hashCode and toString, and it holds no logic.
 */
package com.jt.cloud.framework.common.biz.system.logger.dto;

import lombok.Data;

/**
 * 操作日志创建 DTO
 */
@Data
public class OperateLogCreateReqDTO {

    private String traceId;
    private Long userId;
    private Integer userType;
    private String type;
    private String subType;
    private Long bizId;
    private String action;
    private String requestMethod;
    private String requestUrl;
    private String userIp;
    private String userAgent;

}
