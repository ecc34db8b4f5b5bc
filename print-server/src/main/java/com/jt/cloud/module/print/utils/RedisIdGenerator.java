/*
 * Issues increasing numeric IDs from one Redis counter, with an optional prefix supplied by the
 * caller. Each call spins on a Redis lock key that holds a random token and expires after three
 * seconds. It then increments the counter and, in a finally block, deletes the lock only if the
 * token still matches. On the first increment the counter is overwritten with a fixed starting
 * value, so IDs begin there instead of at 1.
 */
package com.jt.cloud.module.print.utils;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 基于 Redis 的 ID 生成器，支持分布式锁
 */
@Component
public class RedisIdGenerator {

    private static final String ID_KEY = "sys:code:id";
    private static final String LOCK_KEY = "sys:code:lock";
    /**
     * Returned and stored when the counter is first created, so the next call yields 5900001.
     */
    private static final long INIT_VALUE = 5900000; // 初始值
    private final RedisTemplate<String, Object> redisTemplate;

    public RedisIdGenerator(RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * 生成下一个 ID（对外接口）
     * @return 下一个 ID
     */
    public String generate() {
        return String.valueOf(generateNextId());
    }

    public String generate(String prefix) {
        return prefix + this.generate();
    }


    /**
     * 生成下一个 ID（内部逻辑）
     * @return 下一个 ID
     */
    private Long generateNextId() {
        // A fresh token for each call lets releaseLock tell this caller's lock apart from one
        // taken by another caller.
        String lockValue = UUID.randomUUID().toString();
        try {
            // 尝试获取锁
            while (true) {
                // Retries every 50 ms with no limit on attempts, and an interrupt during the sleep
                // ends the wait with a RuntimeException.
                if (this.getLock(lockValue)) {
                    break; // 成功获取锁
                }
                // 等待后重试
                Thread.sleep(50); // 50ms
            }
            // 使用 Redis 的 INCR 原子操作生成自增 ID
            Long nextId = redisTemplate.opsForValue().increment(ID_KEY);
            // 首次调用时设置初始值
            if (nextId == 1) {
                redisTemplate.opsForValue().set(ID_KEY, INIT_VALUE);
                return INIT_VALUE;
            }
            return nextId;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt(); // 恢复中断状态
            throw new RuntimeException("生成ID失败", e);
        } finally {
            // 释放锁
            this.releaseLock(lockValue);
        }
    }

    /**
     * 获取分布式锁
     */
    private boolean getLock(String lockValue) {
        // 使用 SET NX EX 实现分布式锁
        return Boolean.TRUE.equals(redisTemplate.opsForValue().setIfAbsent(
                LOCK_KEY,
                lockValue,
                3,
                TimeUnit.SECONDS
        ));
    }

    /**
     * 释放分布式锁
     */
    private void releaseLock(String lockValue) {
        // 只有持有锁的线程才能释放锁
        if (lockValue.equals(redisTemplate.opsForValue().get(LOCK_KEY))) {
            redisTemplate.delete(LOCK_KEY);
        }
    }
}
