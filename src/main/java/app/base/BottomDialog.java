/*
 * A dialog tied to its builder and to its screen's lifecycle. It reports its start and its
 * dismissal to the BaseDialog that made it, and tells registered listeners when the screen pauses
 * or the dialog is dismissed. It dismisses itself when the screen is destroyed.
 */
package app.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

/**
 * The dialog a BaseDialog builds. It tells its builder when it starts and goes away, tells the
 * registered listeners when the screen under it pauses and when it is dismissed, and closes itself
 * when that screen is destroyed.
 */
public class BottomDialog extends AppCompatDialog implements LifecycleEventObserver {

    /**
     * Null when built with the two-argument constructor; then no lifecycle is observed and no
     * builder callbacks run.
     */
    public final BaseDialog builder;
    public final ArrayList<DismissListener> dismissListeners = new ArrayList<>();
    public final ArrayList<PauseListener> pauseListeners = new ArrayList<>();

    public BottomDialog(Context context, int themeResId, BaseDialog builder) {
        super(context, themeResId);
        this.builder = builder;
        Activity activity = builder == null ? null : builder.activity;
        // Only an activity that is a LifecycleOwner is observed; otherwise pause listeners never
        // fire and the dialog is not closed on destroy.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(this);
        }
    }

    public BottomDialog(Context context, int themeResId) {
        this(context, themeResId, null);
    }

    /** Registers a listener: a DismissListener, a PauseListener, or both. */
    public void addListener(Object listener) {
        // The contains checks keep duplicates out; an object implementing both interfaces joins
        // both lists.
        if (listener instanceof DismissListener && !dismissListeners.contains(listener)) {
            dismissListeners.add((DismissListener) listener);
        }
        if (listener instanceof PauseListener && !pauseListeners.contains(listener)) {
            pauseListeners.add((PauseListener) listener);
        }
    }

    public void removeListener(Object listener) {
        dismissListeners.remove(listener);
        pauseListeners.remove(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (builder != null) {
            builder.onStart();
        }
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss, which makes it false; dismissing a dialog that is not showing
        // tells no one.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            // A copy is walked so a listener may remove itself during the call.
            for (DismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(this);
            }
            if (builder != null) {
                builder.onDismiss();
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            for (PauseListener listener : new ArrayList<>(pauseListeners)) {
                listener.onPause(this);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Stops observing, then dismisses if showing, which still runs the dismiss listeners
            // and the builder's onDismiss.
            source.getLifecycle().removeObserver(this);
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
