package androidx.recyclerview.widget;

/**
 * The item list of a date/time wheel (com.torlevo.five.widget.wheelview.WheelView): the whole
 * numbers min..max, shown by kind ("year", "month", "day", "hour", "min") and calendar (0 solar,
 * 1 lunar: months 正月..腊月 and days 初一..三十).
 */
public final class DateWheelAdapter {
    public static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    public static final String[] LUNAR_DAY_TENS = {"初", "十", "廿", "三"};
    public static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public final int minValue;
    public final int maxValue;
    public final int calendarType;
    public final String kind;

    public DateWheelAdapter(int minValue, int maxValue, int calendarType, String kind) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.calendarType = calendarType;
        this.kind = kind;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** The text of the item at index, or null outside the list. */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        switch (kind) {
            case "year":
                return value + "年";
            case "month":
                if (calendarType == 1 && value >= 1 && value <= 12) {
                    return LUNAR_MONTHS[value - 1];
                }
                return value + "月";
            case "day":
                if (calendarType == 1 && value >= 1 && value <= 30) {
                    return lunarDay(value);
                }
                return value + "日";
            case "hour":
                return value + "时";
            case "min":
                return value + "分";
            default:
                return String.valueOf(value);
        }
    }

    /** 初一..初十, 十一..二十, 廿一..三十. */
    public static String lunarDay(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return LUNAR_DAY_TENS[day / 10] + DIGITS[day % 10];
    }
}
