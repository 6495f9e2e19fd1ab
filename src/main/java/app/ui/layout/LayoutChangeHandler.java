package app.ui.layout;

import android.util.Log;
import android.view.View;

/**
 * Layout listener whose behaviour is chosen by mode: 1 logs how far the bottom edge moved; other
 * modes do nothing.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int mode;

    public final Object target;

    public LayoutChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0:
                throw null;
            case 1:
                // Logs how far the bottom edge moved since the last layout
                int offset = oldBottom - bottom;
                if (offset == 0) {
                    Log.i("c", "不用滚动");
                } else {
                    Log.i("c", "滚动距离 -->>>" + offset);
                }
                break;
            default:
                break;
        }
    }
}
