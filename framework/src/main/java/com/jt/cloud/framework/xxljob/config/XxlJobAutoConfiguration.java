/*
 * Creates the XXL-Job executor bean from xxl.job.* properties. The configuration is active when
 * xxl.job.enabled is true or not set. Only xxl.job.executor.appname has no default, so startup
 * fails without it. Admin addresses, access token, ip and log path fall back to empty strings and
 * are passed on unchanged.
 */
package com.jt.cloud.framework.xxljob.config;

import com.xxl.job.core.executor.impl.XxlJobSpringExecutor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;

/**
 * XXL-Job 执行器配置：注册 @XxlJob 任务，监听 xxl.job.executor.port 等待调度中心触发
 */
@AutoConfiguration
@ConditionalOnProperty(prefix = "xxl.job", name = "enabled", havingValue = "true", matchIfMissing = true)
public class XxlJobAutoConfiguration {

    /**
     * Defaults: port 9999 for the executor's own listener and 30 days of log retention.
     */
    @Bean
    public XxlJobSpringExecutor xxlJobExecutor(@Value("${xxl.job.admin.addresses:}") String adminAddresses,
                                               @Value("${xxl.job.access-token:}") String accessToken,
                                               @Value("${xxl.job.executor.appname}") String appname,
                                               @Value("${xxl.job.executor.ip:}") String ip,
                                               @Value("${xxl.job.executor.port:9999}") int port,
                                               @Value("${xxl.job.executor.log-path:}") String logPath,
                                               @Value("${xxl.job.executor.log-retention-days:30}") int logRetentionDays) {
        XxlJobSpringExecutor executor = new XxlJobSpringExecutor();
        executor.setAdminAddresses(adminAddresses);
        executor.setAccessToken(accessToken);
        executor.setAppname(appname);
        executor.setIp(ip);
        executor.setPort(port);
        executor.setLogPath(logPath);
        executor.setLogRetentionDays(logRetentionDays);
        return executor;
    }

}
