/*
 * Handles two HourFortuneFragment actions by type: 0 opens ActivityWnlSc, passing the fragment's
 * date only when it is not today, and any other value opens the folk-tools web page.
 */
package almanac;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.ui.ActivityWnlSc;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

public final class ToolClickListener implements View.OnClickListener {
    public final int type;
    public final HourFortuneFragment toolsFragment;

    public ToolClickListener(HourFortuneFragment toolsFragment, int type) {
        this.type = type;
        this.toolsFragment = toolsFragment;
    }

    @Override
    public final void onClick(View v) {

        switch (type) {
            case 0:
                HourFortuneFragment fragment = toolsFragment;
                // For today the activity starts with no extra; another date goes as selectTime
                // with -00-00 appended, so a date string D arrives as D-00-00.
                if (fragment.date.equals(AppUtils.today())) {
                    Intent intent = new Intent();
                    intent.setClass(fragment.hostActivity, ActivityWnlSc.class);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectTime", new StringBuilder().append(fragment.date).append("-00-00").toString());
                    intent.setClass(fragment.hostActivity, ActivityWnlSc.class);
                    fragment.startActivity(intent);
                }
                break;

            default:
                AdMsgRouter.openWebPage(toolsFragment.hostActivity, "http://app.example:8091/psytest/list.html?type=2", "民俗常用工具");
                break;
        }
    }
}
