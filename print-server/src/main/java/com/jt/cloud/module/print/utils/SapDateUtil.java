package com.jt.cloud.module.print.utils;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Converts between "/Date(milliseconds)/" strings and local times in the Shanghai zone.
 */
public class SapDateUtil {

    // 默认使用上海时区
    private static final ZoneId DEFAULT_ZONE = ZoneId.of("Asia/Shanghai");

    /**
     * 解析 SAP 日期字符串为 LocalDateTime（处理北京时间偏移）
     * @param sapDateStr SAP 原始日期字符串（如 "/Date(1762617600000)/"）
     * @return 转换后的 LocalDateTime（上海时区）
     */
    public static LocalDateTime parseSapDate(String sapDateStr) {
        // "/Date(0)/" means no date, matching what toSapDate writes for null, so the epoch instant
        // itself cannot round-trip.
        if (sapDateStr == null || sapDateStr.isEmpty() || "/Date(0)/".equals(sapDateStr)) {
            return null;
        }
        try {
            // 提取时间戳（毫秒数，示例：1762617600000）
            String timestampStr = sapDateStr.replace("/Date(", "").replace(")/", "");
            long timestampMs = Long.parseLong(timestampStr);

            // 转换为 Instant（UTC 时间）
            Instant instant = Instant.ofEpochMilli(timestampMs);

            // 转换为上海时区（北京时间）的 LocalDateTime
            return LocalDateTime.ofInstant(instant, DEFAULT_ZONE);
        } catch (Exception e) {
            // Every failure logs and returns null, which callers cannot tell apart from an absent
            // date.
            System.err.println("解析SAP日期失败: " + sapDateStr + ", 错误: " + e.getMessage());
            return null;
        }
    }

    /**
     * 将 LocalDateTime 转换为 SAP 日期字符串（处理北京时间偏移）
     * @param dateTime 本地 LocalDateTime（上海时区）
     * @return SAP 格式日期字符串
     */
    public static String toSapDate(LocalDateTime dateTime) {
        if (dateTime == null) {
            return "/Date(0)/";
        }
        // 本地时间 → UTC 毫秒数（自动处理 +8 小时偏移）
        long timestamp = dateTime.atZone(DEFAULT_ZONE).toInstant().toEpochMilli();
        return "/Date(" + timestamp + ")/";
    }
}
