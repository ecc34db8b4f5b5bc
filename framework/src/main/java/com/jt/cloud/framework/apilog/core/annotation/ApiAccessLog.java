/*
 * Annotation read at runtime by reflection that marks which operation types an endpoint method
 * performs.
 */
package com.jt.cloud.framework.apilog.core.annotation;

import com.jt.cloud.framework.apilog.core.enums.OperateTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 访问日志注解：标记接口的操作类型
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiAccessLog {

    // Empty by default, so the annotation can be placed without naming any operation type.
    OperateTypeEnum[] operateType() default {};

}
