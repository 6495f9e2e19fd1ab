package app.callback;

import com.torlevo.five.ui.FragmentHabitEdit;
import com.torlevo.five.ui.HabitCheckInClickListener;

import app.ui2.HabitSavedListener;

/**
 * Told when an add dialog has saved. Kind 19: a habit added from the habit edit list reloads that
 * list.
 */
public final class ActionCallback implements HabitSavedListener {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSaved() {
        if (kind == 19) {
            FragmentHabitEdit fragment = ((HabitCheckInClickListener) target).fragment;
            fragment.loadHabits();
        }
    }
}
