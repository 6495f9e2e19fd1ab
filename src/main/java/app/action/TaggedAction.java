package app.action;

import android.app.Activity;

import app.calc.TaggedDispatcher;
import app.base.BaseDialog;

import com.tencent.mm.opensdk.modelbiz.AppUtils;

/**
 * A posted action chosen by kind. 5: a theme was confirmed in the picker held by the
 * TaggedDispatcher (second is the picker dialog); the picker's activity is rebuilt so the stored
 * theme takes effect on screen.
 */
public final class TaggedAction implements Runnable {
    public final int kind;
    public final Object payload;

    public TaggedAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            Activity activity = AppUtils.findActivity((BaseDialog) ((TaggedDispatcher) payload).second);
            if (activity != null && !activity.isFinishing()) {
                activity.recreate();
            }
        }
    }
}
