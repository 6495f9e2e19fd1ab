package app.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window shown from an anchor view, with the task that a press held inside the shown
 * popup runs (TouchHandler posts it on the anchor after 250 ms and removes it on release).
 */
public class DialogHost {
    public PopupWindow popupWindow;
    public View anchorView;
    public Runnable dismissRunnable;
}
