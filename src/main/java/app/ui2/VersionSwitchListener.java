/*
 * On click, asks the user to confirm a version switch in a ChoiceDialog shown over the settings
 * dialog's activity. Both the prompt and the callback depend on switchToTest. True uses a
 * TaskDispatcher with code 3, false a CallbackHandler with code 5, each holding this listener.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class VersionSwitchListener implements View.OnClickListener {
    public final SettingsDialog owner;
    public final FragmentActivity fragmentActivity;
    public final boolean switchToTest;

    public VersionSwitchListener(SettingsDialog owner, boolean switchToTest, FragmentActivity fragmentActivity) {
        this.owner = owner;
        this.switchToTest = switchToTest;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onClick(View v) {
        if (switchToTest) {
            Activity activity = AppUtils.findActivity(owner);
            // The ChoiceDialog gets the prompt text and an empty second string.
            ChoiceDialog init = new ChoiceDialog(activity, "请确认是否切换到测算版本？", "");
            // The callback is assigned before create().show(), so it is in place when the user
            // answers.
            init.callback =  new TaskDispatcher(3,this);
            init.create().show();
        } else {
            Activity activity = AppUtils.findActivity(owner);
            ChoiceDialog init = new ChoiceDialog(activity, "请确认是否切换到大众版本？", "");
            init.callback =  new CallbackHandler(5,this);
            init.create().show();
        }
    }
}
