/*
 * Builds daily serial codes from a Redis counter whose key contains today's date, so numbering
 * starts again at 001 each day. A key gets a 25-hour expiry when it is first created, which
 * outlasts its day. A count above 999 throws because the code keeps exactly three digits.
 */
package com.jt.cloud.module.print.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class RedisSerialGenerator {

    private final RedisTemplate<String, String> redisTemplate;

    private static final String KEY_PREFIX = "serial:";
    private static final DateTimeFormatter DATE_FORMATTER =
            DateTimeFormatter.ofPattern("yyyyMMdd");

    public RedisSerialGenerator(RedisTemplate<String, String> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public String generateCode() {
        // LocalDate.now uses the JVM default time zone, so the day boundary follows the server
        // clock.
        String date = LocalDate.now().format(DATE_FORMATTER);
        String key = KEY_PREFIX + date;

        // 使用 Redis INCR 原子操作
        Long serial = redisTemplate.opsForValue().increment(key);

        // 设置过期时间（25小时后过期）
        if (serial != null && serial == 1) {
            redisTemplate.expire(key, 25, TimeUnit.HOURS);
        }

        // 检查是否超过最大值
        if (serial != null && serial > 999) {
            throw new RuntimeException("每日流水号已超过最大值999");
        }

        // The fifth call on 2025-11-10 returns MB20251110005.
        return "MB" + date + String.format("%03d", serial);
    }

    public String generateCode(String ruleCode) {
        // Each rule code has its own daily counter, such as serial:R1:20251110, and the date is
        // left out of the result, so the third call for R1 returns R1003.
        String key = KEY_PREFIX + ruleCode + ":" + LocalDate.now().format(DATE_FORMATTER);

        Long serial = redisTemplate.opsForValue().increment(key);

        // 设置过期时间（25小时后过期）
        if (serial != null && serial == 1) {
            redisTemplate.expire(key, 25, TimeUnit.HOURS);
        }

        if (serial != null && serial > 999) {
            throw new RuntimeException("每日流水号已超过最大值999");
        }

        return ruleCode + String.format("%03d", serial);
    }
}
