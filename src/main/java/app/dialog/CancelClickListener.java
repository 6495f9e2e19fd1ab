package app.dialog;

import android.app.Application;
import android.view.View;

/**
 * The look of the app's toasts: the view a message is shown in, where it stands and how far it
 * is moved from there.
 */
public interface CancelClickListener {
    View createErrorView(Application context);

    int getGravity();

    float getOffsetX();

    float getOffsetY();
}
