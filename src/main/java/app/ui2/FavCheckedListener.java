package app.ui2;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Hears the choice in a list popup. Kind 1: a habit demo picked in the add-habit dialog becomes
 * the habit's title.
 */
public final class FavCheckedListener implements OnSelectListener {
    public final int kind;
    public final Object target;

    public FavCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSelect(int position, String text) {
        if (kind == 1) {
            ((AddHabitDialog) target).titleEdit.setText(text);
        }
    }
}
