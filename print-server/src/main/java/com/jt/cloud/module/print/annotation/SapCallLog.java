/*
 * Marks a method whose calls are recorded as SAP interface calls; its interface code, name,
 * category and direction are copied into each stored call log entry.
 */
package com.jt.cloud.module.print.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SapCallLog {
    
    /**
     * SAP接口业务代码
     */
    String infCode() default "";
    
    /**
     * SAP接口名称
     */
    String infName() default "";
    
    /**
     * 接口分类
     */
    int infType() default 1;
    
    /**
     * 服务方向
     */
    int callType() default 1;
}
