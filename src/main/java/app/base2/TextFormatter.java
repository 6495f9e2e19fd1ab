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

    // ---- a calendar field, then suffix: (YEAR, "年") gives "2024年"

    public static String appendField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return builder.append(calendar.get(field)).append(suffix).toString();
    }

    public static String formatField(Calendar calendar, int field, StringBuilder builder, String suffix) {
        return appendField(calendar, field, builder, suffix);
    }

    // ---- the same with an offset added to the field, so MONTH with 1 gives the month 1-12

    public static String appendOffsetField(Calendar calendar, int field, int offset, StringBuilder builder, String suffix) {
        return builder.append(calendar.get(field) + offset).append(suffix).toString();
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

    public static void setSplitText(StringBuilder label, Object value, TextView view) {
        view.setText(label.append(value).toString());
    }

    // ---- a builder finished with a value and a suffix and shown in a view

    public static void appendAndSet(StringBuilder builder, Object value, Object suffix, TextView view) {
        view.setText(builder.append(value).append(suffix).toString());
    }

    public static void appendAndShow(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    public static void showWithText(StringBuilder builder, Object value, Object suffix, TextView view) {
        appendAndSet(builder, value, suffix, view);
    }

    // ---- html text shown in a view

    public static void setHtmlText(CharSequence html, TextView view) {
        view.setText(Html.fromHtml(html.toString()));
    }

    // ---- a builder finished with a value and a suffix and put in an intent under key

    public static void appendAndPutExtra(StringBuilder builder, Object value, Object suffix, Intent intent, String key) {
        intent.putExtra(key, builder.append(value).append(suffix).toString());
    }

    // ---- an item, then a separator, added to a buffer

    public static StringBuffer append(Object item, String separator, StringBuffer buffer) {
        buffer.append(item);
        buffer.append(separator);
        return buffer;
    }

    /** Four more parts added to the builder. */
    public static StringBuilder appendFour(StringBuilder builder, Object a, Object b, Object c, Object d) {
        return builder.append(a).append(b).append(c).append(d);
    }

    // ---- a 1-based position and a separator: (0, 1, "/") adds "1/"

    public static StringBuilder appendPageIndex(int index, int offset, String separator, StringBuilder builder) {
        return builder.append(index + offset).append(separator);
    }

    // ---- a hand-built entry: its id, the title shown and the code it opens

    public static void fillAdMsg(RespAd.AdMsg msg, int id, String title, String code) {
        msg.setId(id);
        msg.setTitle(title);
        msg.setCode(code);
    }

    // ---- a map of two entries

    public static HashMap<String, String> hashMapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    // ---- numbers

    /** The same-element total less the other two groups: third - (first + second). */
    public static float calcScore(BigDecimal first, BigDecimal second, BigDecimal third) {
        return third.subtract(first.add(second)).floatValue();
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
