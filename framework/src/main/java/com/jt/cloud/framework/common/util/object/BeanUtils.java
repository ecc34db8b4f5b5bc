/*
 * Null-tolerant bean conversion over Hutool BeanUtil, with list and page overloads that convert
 * each element through the single-object method.
 */
package com.jt.cloud.framework.common.util.object;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.jt.cloud.framework.common.pojo.PageResult;

import java.util.List;

/**
 * Bean 工具类：按属性名复制，类型不同时转换，转换不了的属性跳过
 */
public class BeanUtils {

    /**
     * ignoreError skips a property whose value cannot be converted instead of failing the whole
     * copy.
     */
    private static final CopyOptions OPTIONS = CopyOptions.create().ignoreError();

    public static <T> T toBean(Object source, Class<T> targetClass) {
        return source == null ? null : BeanUtil.toBean(source, targetClass, OPTIONS);
    }

    public static <S, T> List<T> toBean(List<S> source, Class<T> targetType) {
        // A null list gives null, not an empty list; a non-null one gives an unmodifiable list.
        return source == null ? null : source.stream().map(s -> toBean(s, targetType)).toList();
    }

    public static <S, T> PageResult<T> toBean(PageResult<S> source, Class<T> targetType) {
        // Keeps the total unchanged and converts only the rows.
        return source == null ? null : new PageResult<>(toBean(source.getList(), targetType), source.getTotal());
    }

    public static void copyProperties(Object source, Object target) {
        // Does nothing when either side is null.
        if (source != null && target != null) {
            BeanUtil.copyProperties(source, target, OPTIONS);
        }
    }

}
