/*
 * Registers MyBatis Plus pagination for MySQL and the audit-field fill handler, ordered before
 * MyBatis Plus's own auto-configuration.
 */
package com.jt.cloud.framework.mybatis.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.jt.cloud.framework.mybatis.core.handler.DefaultDBFieldHandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Bean;

/**
 * MyBatis Plus 配置：分页插件、通用字段填充
 */
@AutoConfiguration(before = com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration.class)
public class MybatisAutoConfiguration {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The pagination interceptor turns a query given a Page into a count query plus a LIMIT
        // query, which gives BaseMapperX.selectPage its total.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    @Bean
    public MetaObjectHandler defaultMetaObjectHandler() {
        // Fills the audit columns declared on BaseDO when rows are inserted or updated.
        return new DefaultDBFieldHandler();
    }

}
