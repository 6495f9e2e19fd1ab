package app.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme; the screen sets its layout, window size and close view.
 */
public class BannerItemView extends Dialog {
    public BannerItemView(Context context, int themeResId) {
        super(context, themeResId);
    }
}
