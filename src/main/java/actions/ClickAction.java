package actions;

import android.view.View;

import com.torlevo.five.ui.EventListFragment;

/**
 * Click on a list screen's empty hint. Kind 19: the event list's hint adds an event, as its add
 * button does.
 */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 19) {
            EventListFragment fragment = (EventListFragment) target;
            fragment.onClick(fragment.addButton);
        }
    }
}
