/*
 * Refreshes the VIP activity's results on any editor action from the search field. It returns true
 * for every action ID, so each event counts as consumed.
 */
package app.almanac.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final ActivityJiriDetailVip activity;

    public SearchActionListener(ActivityJiriDetailVip activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String[] items = ActivityJiriDetailVip.EVENT_NAMES;
        activity.updateResults();
        return true;
    }
}
