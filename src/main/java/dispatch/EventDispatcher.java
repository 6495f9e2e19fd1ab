package dispatch;

import android.content.Intent;

import app.ui2.ConfirmCancelListener;

import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.Welcome;

/**
 * Answers of a privacy agreement dialog, by kind. 13: the dialog was opened from the home screen
 * shown while the agreement was refused; agreeing (already stored by the dialog) restarts the app
 * through Welcome, refusing keeps the restricted home screen.
 */
public final class EventDispatcher implements ConfirmCancelListener {
    public final int kind;
    public final Object target;

    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onConfirm() {
        if (kind == 13) {
            ActivityHomeN activity = (ActivityHomeN) target;
            activity.startActivity(new Intent(activity, Welcome.class));
            activity.finish();
        }
    }

    @Override
    public final void onCancel() {
    }
}
