package app.base2;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torlevo.five.model.resp.RespAd;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The app's shared text helpers, called under many names: a value with a suffix, calendar fields
 * as text, a builder finished with one or two more parts and shown in a view or put in an intent,
 * items added to a buffer with a separator, small two-entry maps, hand-built entries and a few
 * sums. Each group of names below does the same thing.
 */
public abstract class TextFormatter {

    // ---- a value followed by a suffix: (2024, "") gives "2024"

    public static String concat(Object value, String suffix) {
        return value + suffix;
    }

    public static String format(Object value, String suffix) {
        return value + suffix;
    }

    public static String join(Object value, String suffix) {
        return value + suffix;
    }

    public static String joinInt(Object value, String suffix) {
        return value + suffix;
    }

    public static String numberText(Object value, String suffix) {
        return value + suffix;
    }

    public static String toStr(Object value, String suffix) {
        return value + suffix;
    }

    public static String toText(Object value, String suffix) {
        return value + suffix;
    }

    public static String withSuffix(Object value, String suffix) {
        return value + suffix;
    }

    // ---- three parts in a row: ("a", ",", "b") gives "a,b"

    public static String concat(Object first, Object middle, Object last) {
        return "" + first + middle + last;
    }

    public static String join(Object first, Object middle, Object last) {
        return "" + first + middle + last;
    }

    public static String combine(Object first, Object middle, Object last) {
        return "" + first + middle + last;
    }

    public static String formatDate(Object first, Object middle, Object last) {
        return "" + first + middle + last;
    }

    // ---- a builder begun with three parts, for the caller to go on with

    public static StringBuilder builderOf(Object first, Object middle, Object last) {
        return new StringBuilder().append(first).append(middle).append(last);
    }

    public static StringBuilder newBuilder(Object first, Object middle, Object last) {
        return new StringBuilder().append(first).append(middle).append(last);
    }

    public static StringBuilder buildTitle(Object first, Object middle, Object last) {
        return new StringBuilder().append(first).append(middle).append(last);
    }

    /** ("公历", 2024, 5, "年", "月") gives "公历2024年5月". */
    public static StringBuilder dateLabel(Object label, Object year, Object month, String yearUnit, String monthUnit) {
        return new StringBuilder().append(label).append(year).append(yearUnit).append(month).append(monthUnit);
    }

    public static StringBuilder appendLabel(Object label, Object year, Object month, String yearUnit, String monthUnit) {
        return dateLabel(label, year, month, yearUnit, monthUnit);
    }

    // ---- a calendar field, then suffix: (YEAR, "年") gives "2024年"

    public static String appendField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return builder.append(calendar.get(field)).append(suffix).toString();
    }

    public static String calendarField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    public static String fieldText(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    public static String fieldToString(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    public static String formatCalendarField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    public static String formatField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    // ---- the same with an offset added to the field, so MONTH with 1 gives the month 1-12

    public static String appendOffsetField(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return builder.append(calendar.get(field) + offset).append(suffix).toString();
    }

    public static String appendFieldPlus(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String appendFieldWithOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String calendarFieldPlus(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String fieldToStringWithOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String formatCalendarFieldOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String formatCalendarFieldPlus(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String formatFieldOffset(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String formatFieldPlus(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    public static String offsetFieldText(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return appendOffsetField(calendar, field, offset, builder, suffix);
    }

    // ---- a builder finished with a value (and a suffix), as text

    public static String appendNumber(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, Object more, String suffix) {
        return builder.append(value).append(more).append(suffix).toString();
    }

    public static String buildSummary(StringBuilder builder, Object value, Object more, Object last) {
        return builder.append(value).append(more).append(last).toString();
    }

    // ---- a builder finished with a value and shown in a view

    public static void setLabelText(StringBuilder label, Object value, TextView view) {
        view.setText(label.append(value).toString());
    }

    public static void appendAndSet(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void appendAndSetText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void appendAndShow(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void setAppendedText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void setFormattedText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void setSplitText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void setStarText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void setText(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void showConcat(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    public static void showJoined(StringBuilder builder, Object value, TextView view) {
        setLabelText(builder, value, view);
    }

    // ---- a builder finished with a value and a suffix and shown in a view

    public static void appendAndSet(StringBuilder builder, Object value, Object suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }

    public static void appendAgeText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendAndSetText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendAndShow(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendBothAndShow(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendIntAndSet(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendNumber(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendNumberAndShow(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendShiShengZhi(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendStringAndSet(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void appendTwoAndShow(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void applyBirthdayText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void formatText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void formatTime(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setAppendedText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setJoinedText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setPointsText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setStarKeyword(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setTempRange(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void setTimeLabel(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void showWithNumber(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void showWithText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    // ---- html text shown in a view

    public static void setHtmlText(CharSequence html, TextView view) {
        view.setText(Html.fromHtml(html.toString()));
    }

    public static void setHtml(CharSequence html, TextView view) {
        setHtmlText(html, view);
    }

    public static void showHtml(CharSequence html, TextView view) {
        setHtmlText(html, view);
    }

    // ---- a builder finished with a value and a suffix and put in an intent under key

    public static void appendAndPutExtra(StringBuilder builder, Object value, Object suffix, Intent intent, String key) {
        intent.putExtra(key, builder.append(value).append(suffix).toString());
    }

    public static void putBuiltExtra(StringBuilder builder, Object value, Object suffix, Intent intent, String key) {
        appendAndPutExtra(builder, value, suffix, intent, key);
    }

    public static void putExtraJoined(StringBuilder builder, Object value, Object suffix, Intent intent, String key) {
        appendAndPutExtra(builder, value, suffix, intent, key);
    }

    public static void putStarExtra(StringBuilder builder, Object value, Object suffix, Intent intent, String key) {
        appendAndPutExtra(builder, value, suffix, intent, key);
    }

    // ---- an item, then a separator, added to a buffer

    public static StringBuffer append(Object item, String separator, StringBuffer buffer) {
        buffer.append(item);
        buffer.append(separator);
        return buffer;
    }

    public static StringBuffer appendItem(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    public static StringBuffer appendJoined(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    public static StringBuffer appendPair(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    public static StringBuffer appendTo(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    public static StringBuffer appendWith(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    public static StringBuffer appendWithSeparator(Object item, String separator, StringBuffer buffer) {
        return append(item, separator, buffer);
    }

    /** Four more parts added to the builder. */
    public static StringBuilder appendFour(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // ---- a 1-based position and a separator: (0, 1, "/") adds "1/"

    public static StringBuilder appendPageIndex(int index, int offset, String separator, StringBuilder builder) {
        return builder.append(index + offset).append(separator);
    }

    public static StringBuilder appendProgress(int index, int offset, String separator, StringBuilder builder) {
        return appendPageIndex(index, offset, separator, builder);
    }

    public static StringBuilder appendSum(int index, int offset, String separator, StringBuilder builder) {
        return appendPageIndex(index, offset, separator, builder);
    }

    // ---- a hand-built entry: its id, the title shown and the code it opens

    public static void fillAdMsg(RespAd.AdMsg msg, int id, String title, String code) {
        msg.setId(id);
        msg.setTitle(title);
        msg.setCode(code);
    }

    public static void fill(RespAd.AdMsg msg, int id, String title, String code) {
        fillAdMsg(msg, id, title, code);
    }

    public static void initAdMsg(RespAd.AdMsg msg, int id, String title, String code) {
        fillAdMsg(msg, id, title, code);
    }

    public static void populate(RespAd.AdMsg msg, int id, String title, String code) {
        fillAdMsg(msg, id, title, code);
    }

    // ---- a map of two entries

    public static HashMap<String, String> hashMapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    public static HashMap<String, String> createMap(String key1, String value1, String key2, String value2) {
        return hashMapOf(key1, value1, key2, value2);
    }

    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        return hashMapOf(key1, value1, key2, value2);
    }

    // ---- numbers

    /** The same-element total less the other two groups: third - (first + second). */
    public static float calcScore(BigDecimal first, BigDecimal second, BigDecimal third) {
        return third.subtract(first.add(second)).floatValue();
    }

    public static float combinedScore(BigDecimal first, BigDecimal second, BigDecimal third) {
        return calcScore(first, second, third);
    }

    /** (end - start) * fraction + base: the value reached after that fraction of the way. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** Gives view the colour resource of the fragment's context as its background. */
    public static void setBackgroundColor(Fragment fragment, int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }
}
