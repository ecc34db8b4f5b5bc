/*
 * Adds the /admin-api path prefix to controllers whose package name contains .controller.admin and
 * registers the global exception handler.
 */
package com.jt.cloud.framework.web.config;

import com.jt.cloud.framework.web.core.handler.GlobalExceptionHandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Web 配置：controller.admin 包下的接口统一加 /admin-api 前缀，全局异常处理
 */
@AutoConfiguration
public class WebAutoConfiguration implements WebMvcConfigurer {

    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        // A plain substring test, so e.g. a controller in a.b.controller.admin.user is served
        // under /admin-api, and the @PermitAll patterns in WebSecurityConfiguration already
        // include the prefix.
        configurer.addPathPrefix("/admin-api", clazz -> clazz.getPackageName().contains(".controller.admin"));
    }

    @Bean
    public GlobalExceptionHandler globalExceptionHandler() {
        return new GlobalExceptionHandler();
    }

}
