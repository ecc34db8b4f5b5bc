/*
 * Unchecked exception carrying a numeric error code alongside its message.
 */
package com.jt.cloud.framework.common.exception;

import lombok.Getter;

/**
 * 业务逻辑异常
 */
@Getter
public final class ServiceException extends RuntimeException {

    private final Integer code;

    public ServiceException(Integer code, String message) {
        super(message);
        this.code = code;
    }

}
