/*
 * Validates a YYYYMMDDHHMM string and splits it into year, month, day, hour and minute. The checks
 * run in order: emptiness, the 12-digit shape, each field's range, month length with leap years,
 * then a strict SimpleDateFormat parse. The first failed check throws IllegalArgumentException
 * naming the bad part.
 */
package com.torlevo.five.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间字符串解析与校验工具类
 * 支持格式：YYYYMMDDHHMM（年4位 + 月2位 + 日2位 + 时2位 + 分2位）
 * 示例：202512101741 → 2025年12月10日17时41分
 */
public abstract class DateParser {
    // 预编译正则：严格校验12位纯数字
    public static final Pattern DATE_PATTERN = Pattern.compile("^\\d{12}$");

    /**
     * 解析时间字符串为结构化时间数组
     * @param datetimeStr 12位纯数字时间字符串（格式：YYYYMMDDHHMM）
     * @return int[5] → {年, 月, 日, 时, 分}
     * @throws IllegalArgumentException 校验失败时抛出，含具体错误原因
     */
    public static int[] parse(String datetimeStr) {
        // 1. 空值校验
        if (datetimeStr == null || datetimeStr.trim().isEmpty()) {
            throw new IllegalArgumentException("时间字符串不能为空");
        }

        // 2. 去除首尾空格
        String str = datetimeStr.trim();

        // 3. 正则校验：必须是12位纯数字
        Matcher matcher = DATE_PATTERN.matcher(str);
        // matches() must cover the whole trimmed string, so surrounding spaces pass after trimming
        // but 11 or 13 digits, signs or inner spaces do not.
        if (!matcher.matches()) {
            throw new IllegalArgumentException("输入格式错误：必须是12位纯数字（格式：YYYYMMDDHHMM）");
        }

        // 4. 按规则拆分时间段
        int year, month, day, hour, minute;
        try {
            // Fixed slices split the string: characters 0-3 are the year, 4-5 the month, 6-7 the
            // day, 8-9 the hour and 10-11 the minute. Leading zeros parse away, so "07" gives 7.
            year = Integer.parseInt(str.substring(0, 4));
            month = Integer.parseInt(str.substring(4, 6));
            day = Integer.parseInt(str.substring(6, 8));
            hour = Integer.parseInt(str.substring(8, 10));
            minute = Integer.parseInt(str.substring(10, 12));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("时间字符串包含非法数字", e);
        }

        // 5. 逻辑校验：年份（1900-2100 为常用合法范围）
        if (year < 1900 || year > 2100) {
            throw new IllegalArgumentException("年份非法（范围：1900-2100），当前：" + year);
        }

        // 6. 逻辑校验：月份（1-12）
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("月份非法（范围：1-12），当前：" + month);
        }

        // 7. 逻辑校验：小时（0-23）
        if (hour < 0 || hour > 23) {
            throw new IllegalArgumentException("小时非法（范围：0-23），当前：" + hour);
        }

        // 8. 逻辑校验：分钟（0-59）
        if (minute < 0 || minute > 59) {
            throw new IllegalArgumentException("分钟非法（范围：0-59），当前：" + minute);
        }

        // 9. 逻辑校验：日期（适配每月天数 + 闰年）
        if (day < 1) {
            throw new IllegalArgumentException(
                "日期非法（" + year + "年" + month + "月不存在" + day + "日）");
        }
        // 每月最大天数表（1-12月，索引0无意义）
        int[] maxDays = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // 闰年判断：能被4整除且不能被100整除，或能被400整除 → 闰年
        if (month == 2 && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0)) {
            maxDays[2] = 29;
        }
        if (day > maxDays[month]) {
            throw new IllegalArgumentException(
                "日期非法（" + year + "年" + month + "月不存在" + day + "日）");
        }

        // 10. 额外校验：使用SimpleDateFormat验证时间格式合法性（双重保障）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        sdf.setLenient(false); // 严格模式：不允许日期自动进位
        try {
            sdf.parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException("时间格式非法：" + e.getMessage(), e);
        }

        // 11. 返回解析结果：{年, 月, 日, 时, 分}
        return new int[] {year, month, day, hour, minute};
    }
}
