package app.text;

import android.widget.TextView;

import com.torlevo.five.model.Ziwei;
import com.torlevo.five.model.Ziwei2;

/**
 * String helpers of the ziwei chart: palace names, ten-year ranges and star rows.
 */
public abstract class StringHelper {

    /** Appends base + offset and the separator, e.g. 2, 10, "~" gives "12~". */
    public static StringBuilder appendRange(int base, int offset, String separator, StringBuilder builder) {
        return builder.append(base + offset).append(separator);
    }

    /** Ends the range with base + offset and stores it as the palace's 大限, e.g. "2~11". */
    public static void setDaxianRange(int base, int offset, StringBuilder range, Ziwei palace) {
        range.append(base + offset);
        palace.setDaxian(range.toString());
    }

    /** Names the palace and returns a new builder for the yin-yang and gender test. */
    public static StringBuilder palaceLabel(Ziwei palace, String name) {
        palace.setGong(name);
        return new StringBuilder();
    }

    /** True when the builder plus the gender reads as expected, e.g. "阳" + "男" and "阳男". */
    public static boolean matchesGender(StringBuilder builder, String gender, String expected) {
        return builder.append(gender).toString().equals(expected);
    }

    /** Sets the star's name and starts its row text, e.g. "七杀在". */
    public static StringBuilder palaceText(Ziwei2 star, String name, String joiner) {
        star.setXing(name);
        return new StringBuilder().append(name).append(joiner);
    }

    /** Ends the star's row text with its palace (e.g. "七杀在命宫") and stores both on the star. */
    public static void setStarInfo(StringBuilder text, String palace, Ziwei2 star) {
        star.setGong(palace);
        star.setXing(text.append(palace).toString());
    }

    /** Appends the last part and the separator and shows the text. */
    public static void setHeaderText(StringBuilder builder, String last, String separator, TextView view) {
        view.setText(builder.append(last).append(separator).toString());
    }
}
