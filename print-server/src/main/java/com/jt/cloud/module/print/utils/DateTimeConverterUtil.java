/*
 * Turns yyyy-MM-dd date strings into local date-time strings that cover a whole day, with midnight
 * as the start bound and 23:59:59 as the end bound. Both bounds come from one private helper that
 * trims, parses and formats the input. convertDateRange pairs the two bounds in an array.
 * isValidDateFormat runs the same trim-and-parse check but returns false instead of throwing. main
 * prints sample conversions, validation results and a caught error.
 */
package com.jt.cloud.module.print.utils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * 日期时间转换工具类
 * 提供日期到开始时间和结束时间的转换功能
 */
public class DateTimeConverterUtil {

    /**
     * 将日期转换为开始时间（00:00:00）
     * @param dateStr 日期字符串，格式：yyyy-MM-dd
     * @return 开始时间字符串，格式：yyyy-MM-ddTHH:mm:ss
     */
    public static String convertToStartTime(String dateStr) {
        // With the start flag, "2025-11-10" becomes "2025-11-10T00:00:00".
        return convertToDateTime(dateStr, true);
    }

    /**
     * 将日期转换为结束时间（23:59:59）
     * @param dateStr 日期字符串，格式：yyyy-MM-dd
     * @return 结束时间字符串，格式：yyyy-MM-ddTHH:mm:ss
     */
    public static String convertToEndTime(String dateStr) {
        // With the end flag, "2025-11-15" becomes "2025-11-15T23:59:59".
        return convertToDateTime(dateStr, false);
    }

    /**
     * 将开始日期和结束日期转换为完整的时间范围
     * @param startDate 开始日期字符串，格式：yyyy-MM-dd
     * @param endDate 结束日期字符串，格式：yyyy-MM-dd
     * @return 时间范围数组，包含开始时间和结束时间
     */
    public static String[] convertDateRange(String startDate, String endDate) {
        // The two bounds are converted independently and never compared, and an invalid start date
        // throws before the end date is parsed.
        String startTime = convertToStartTime(startDate);
        String endTime = convertToEndTime(endDate);
        return new String[]{startTime, endTime};
    }

    /**
     * 日期时间转换的内部方法
     * @param dateStr 日期字符串
     * @param isStartTime true表示开始时间，false表示结束时间
     * @return 格式化的时间字符串
     */
    private static String convertToDateTime(String dateStr, boolean isStartTime) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            throw new IllegalArgumentException("日期字符串不能为空");
        }

        try {
            // ISO date parsing accepts only yyyy-MM-dd with a real calendar date, so slashes, dots
            // and month 13 all raise DateTimeParseException.
            LocalDate date = LocalDate.parse(dateStr.trim());
            LocalDateTime dateTime;

            if (isStartTime) {
                // 开始时间：设置为当天的00:00:00
                dateTime = date.atStartOfDay();
            } else {
                // 结束时间：设置为当天的23:59:59
                dateTime = date.atTime(23, 59, 59);
            }

            // The quoted T is written as a literal letter, and seconds are always printed even
            // when they are zero.
            return dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));

        } catch (DateTimeParseException e) {
            // A parse failure becomes the same exception type as blank input, so callers only need
            // to catch one type, and the parse error is kept as the cause.
            throw new IllegalArgumentException("日期格式不正确: '" + dateStr + "'，应为 yyyy-MM-dd 格式（例如：2025-11-10）", e);
        }
    }

    /**
     * 验证日期格式是否正确
     * @param dateStr 日期字符串
     * @return true表示格式正确，false表示格式错误
     */
    public static boolean isValidDateFormat(String dateStr) {
        // Returns true for exactly the strings the converters accept.
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return false;
        }

        try {
            LocalDate.parse(dateStr.trim());
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /**
     * 测试方法
     */
    public static void main(String[] args) {
        String startDate = "2025-11-10";
        String endDate = "2025-11-15";

        System.out.println("=== 日期时间转换工具测试 ===");
        System.out.println("输入开始日期: " + startDate);
        System.out.println("输入结束日期: " + endDate);
        System.out.println();

        // 单个转换测试
        System.out.println("1. 单个转换测试:");
        String startTime = convertToStartTime(startDate);
        String endTime = convertToEndTime(endDate);
        System.out.println("开始时间: " + startTime);
        System.out.println("结束时间: " + endTime);
        System.out.println();

        // 范围转换测试
        System.out.println("2. 批量转换测试:");
        String[] timeRange = convertDateRange(startDate, endDate);
        System.out.println("转换结果数组:");
        System.out.println("  [0] 开始时间: " + timeRange[0]);
        System.out.println("  [1] 结束时间: " + timeRange[1]);
        System.out.println();

        // 格式验证测试
        System.out.println("3. 格式验证测试:");
        // Only the first entry is yyyy-MM-dd with a valid month, so only it prints true.
        String[] testDates = {"2025-11-10", "2025/11/10", "2025.11.10", "2025-13-01", "invalid"};
        for (String date : testDates) {
            System.out.printf("  '%s' 是否有效: %b%n", date, isValidDateFormat(date));
        }
        System.out.println();

        // 错误处理测试
        System.out.println("4. 错误处理测试:");
        try {
            // The slashes make the parse fail, so this call throws and the catch prints the
            // rewrapped message.
            convertToStartTime("2025/11/10");
        } catch (IllegalArgumentException e) {
            System.out.println("捕获到预期异常: " + e.getMessage());
        }
    }
}
