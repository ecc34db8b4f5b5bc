/*
 * Builds ServiceException instances from an ErrorCode's code and message text.
 */
package com.jt.cloud.framework.common.exception.util;

import cn.hutool.core.util.StrUtil;

import com.jt.cloud.framework.common.exception.ErrorCode;
import com.jt.cloud.framework.common.exception.ServiceException;

/**
 * {@link ServiceException} 工具类：按错误码创建异常，{} 占位符依次填入参数
 */
public class ServiceExceptionUtil {

    public static ServiceException exception(ErrorCode errorCode) {
        return new ServiceException(errorCode.getCode(), errorCode.getMsg());
    }

    /**
     * StrUtil.format fills each {} in order, e.g. message "order {} not found" with param 5 gives
     * "order 5 not found".
     */
    public static ServiceException exception(ErrorCode errorCode, Object... params) {
        return new ServiceException(errorCode.getCode(), StrUtil.format(errorCode.getMsg(), params));
    }

}
