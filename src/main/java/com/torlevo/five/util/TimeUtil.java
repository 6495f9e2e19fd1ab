package com.torlevo.five.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间比较工具类
 * 支持格式：yyyy-M-d H:mm（月、日、时可为一位，例如 2026-3-5 9:00）
 */
public abstract class TimeUtil {

    /**
     * Whether the given time lies before the present moment. A text that is not such a time
     * counts as before now, so it is never taken as a valid future time.
     */
    public static boolean isBeforeNow(String time) {
        if (time == null || time.trim().isEmpty()) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d H:mm", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(time.trim());
            return date.before(new Date());
        } catch (ParseException e) {
            return true;
        }
    }
}
