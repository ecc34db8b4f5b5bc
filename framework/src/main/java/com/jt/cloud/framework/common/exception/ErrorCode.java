package com.jt.cloud.framework.common.exception;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 错误码：code 与提示 msg，msg 可带 {} 占位符
 */
@Data
@AllArgsConstructor
public class ErrorCode {

    private final Integer code;

    /**
     * May hold {} placeholders that the caller fills in order when the exception is raised.
     */
    private final String msg;

}
