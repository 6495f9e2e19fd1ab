package app.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog built with a theme; subclasses set their own content view and buttons.
 */
public class BaseDialogView extends Dialog {

    public BaseDialogView(Context context, int themeResId) {
        super(context, themeResId);
    }
}
