package util;

import android.content.Context;
import android.text.Spanned;

import com.torlevo.five.util.AppUtils;

/**
 * Text and size helpers the list screens call under this name; each is the same as AppUtils'.
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    /** HTML text as styled text; null gives empty text. */
    public static Spanned fromHtml(String html) {
        return AppUtils.fromHtml(html);
    }

    public static int dpToPx(Context context, int dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }
}
