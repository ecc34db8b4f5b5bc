/*
 * Enables @Async and registers one thread pool under both the asyncExecutor and taskExecutor
 * names. It is ordered before Spring Boot's task execution auto-configuration. Each task runs with
 * the security context of the thread that submitted it, so SecurityFrameworkUtils sees the same
 * login user inside async work.
 */
package com.jt.cloud.framework.async.config;

import java.util.concurrent.Executor;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.task.TaskExecutionAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 异步配置：开启 @Async，提供名为 asyncExecutor 的线程池
 */
@AutoConfiguration(before = TaskExecutionAutoConfiguration.class)
@EnableAsync
public class AsyncAutoConfiguration {

    @Bean(name = {"asyncExecutor", "taskExecutor"})
    public Executor asyncExecutor() {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        // Only the core size is set, and the queue capacity keeps the unbounded default, so the
        // pool stays at 4 threads and extra tasks wait in the queue.
        executor.setCorePoolSize(4);
        executor.setThreadNamePrefix("print-async-");
        executor.setTaskDecorator(runnable -> {
            // Captured when the task is submitted, on the caller's thread, not when it later runs.
            SecurityContext context = SecurityContextHolder.getContext();
            return () -> {
                SecurityContextHolder.setContext(context);
                try {
                    runnable.run();
                } finally {
                    // Cleared after every task so a reused pool thread does not carry this user
                    // into the next task.
                    SecurityContextHolder.clearContext();
                }
            };
        });
        executor.initialize();
        return executor;
    }

}
