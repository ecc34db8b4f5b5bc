/*
 * Response envelope of code, data and message, built through a success and an error factory.
 */
package com.jt.cloud.framework.common.pojo;

import lombok.Data;

/**
 * 通用返回
 *
 * @param <T> 数据泛型
 */
@Data
public class CommonResult<T> {

    /**
     * 错误码，0 表示成功
     */
    private Integer code;
    /**
     * 返回数据
     */
    private T data;
    /**
     * 错误提示
     */
    private String msg;

    /**
     * Success always uses code 0 and an empty message.
     */
    public static <T> CommonResult<T> success(T data) {
        CommonResult<T> result = new CommonResult<>();
        result.code = 0;
        result.data = data;
        result.msg = "";
        return result;
    }

    /**
     * data stays null; the caller picks the code and message.
     */
    public static <T> CommonResult<T> error(Integer code, String msg) {
        CommonResult<T> result = new CommonResult<>();
        result.code = code;
        result.msg = msg;
        return result;
    }

}
