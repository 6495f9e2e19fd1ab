package app.view;

import android.view.View;

/**
 * An accessibility command on a view: turn to the next page. Returns whether it was handled.
 */
public interface ViewCommand {
    boolean advancePage(View view);
}
