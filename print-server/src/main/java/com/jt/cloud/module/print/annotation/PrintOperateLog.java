package com.jt.cloud.module.print.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 打印服务操作日志注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PrintOperateLog {
    
    /**
     * 操作类型
     */
    String type() default "";
    
    /**
     * 操作子类型
     */
    String subType() default "";
    
    /**
     * 操作描述，支持SpEL表达式
     */
    String action() default "";
    
    /**
     * 业务数据编号，支持SpEL表达式
     */
    String bizId() default "";
    
    /**
     * 是否记录请求参数
     */
    boolean logParams() default true;
    
    /**
     * 是否记录返回结果
     */
    boolean logResult() default false;
}
