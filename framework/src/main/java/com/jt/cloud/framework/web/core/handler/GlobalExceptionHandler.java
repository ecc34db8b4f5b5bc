/*
 * Turns exceptions thrown from REST controllers into CommonResult bodies, so callers get a code
 * and a message instead of a stack trace. Spring picks the closest matching handler, so the
 * catch-all Exception handler runs only when no narrower one fits. Service errors keep their own
 * code and message. Binding and validation errors become 400. Access denial becomes 403 and also
 * sets the HTTP status. Anything else is logged with its stack trace and answered as 500.
 */
package com.jt.cloud.framework.web.core.handler;

import com.jt.cloud.framework.common.exception.ServiceException;
import com.jt.cloud.framework.common.pojo.CommonResult;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.ConstraintViolationException;

import lombok.extern.slf4j.Slf4j;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理：异常转为 CommonResult 返回
 */
@Slf4j
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(ServiceException.class)
    public CommonResult<?> serviceExceptionHandler(ServiceException ex) {
        log.info("[serviceExceptionHandler] {}", ex.getMessage());
        return CommonResult.error(ex.getCode(), ex.getMessage());
    }

    @ExceptionHandler(BindException.class)
    public CommonResult<?> bindExceptionHandler(BindException ex) {
        // getFieldError() gives the first field error, or null when the failure is not tied to a
        // field, so the exception's own message is the fallback.
        String msg = ex.getFieldError() != null ? ex.getFieldError().getDefaultMessage() : ex.getMessage();
        return CommonResult.error(HttpServletResponse.SC_BAD_REQUEST, "请求参数不正确:" + msg);
    }

    @ExceptionHandler({ConstraintViolationException.class, MissingServletRequestParameterException.class})
    public CommonResult<?> badRequestHandler(Exception ex) {
        return CommonResult.error(HttpServletResponse.SC_BAD_REQUEST, "请求参数不正确:" + ex.getMessage());
    }

    @ExceptionHandler(AccessDeniedException.class)
    public CommonResult<?> accessDeniedExceptionHandler(AccessDeniedException ex, HttpServletResponse response) {
        response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        return CommonResult.error(HttpServletResponse.SC_FORBIDDEN, "没有该操作权限");
    }

    @ExceptionHandler(Exception.class)
    public CommonResult<?> defaultExceptionHandler(Exception ex) {
        log.error("[defaultExceptionHandler]", ex);
        return CommonResult.error(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "系统异常");
    }

}
