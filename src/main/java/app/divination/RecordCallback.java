/*
 * Applies a saved record picked from the bottom sheet to the core activity. It copies the birthday
 * parts, name, sex and danFu, then loads the result and closes the sheet. The source is marked as
 * "record" before anything else.
 */
package app.divination;

import android.text.TextUtils;

import app.base.BottomDialog;
import app.ui2.SmRecodeCallback;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.AppUtils;

public final class RecordCallback implements SmRecodeCallback {
    public final ActivityZysmCore activity;

    public RecordCallback(ActivityZysmCore activity) {
        this.activity = activity;
    }

    @Override
    public void onRecodeSelected(BottomDialog dialog, RespSmRecode.SmRecode recode) {
        final ActivityZysmCore activity = this.activity;
        activity.source = "record";

        // The record is stored even when it is null; loadResult still runs then, using whatever
        // fields the activity already held.
        activity.smRecode = recode;
        if (null != recode) {
            String birthday = recode.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // Five or more parts fill year through minute, and exactly four fill through hour
                // with minute set to "0". Fewer than four leaves the date, name, sex and danFu
                // unchanged.
                String[] arr = AppUtils.splitBirthday(birthday);
                if (arr.length > 4) {
                    activity.birthYear = arr[0];
                    activity.birthMonth = arr[1];
                    activity.birthDay = arr[2];
                    activity.birthHour = arr[3];
                    activity.birthMinute = arr[4];
                    activity.name = activity.smRecode.getName();
                    activity.sex = activity.smRecode.getSex();
                    // Integer.parseInt throws NumberFormatException when getIsf is not a plain
                    // integer; that exception leaves this method before loadResult and dismiss
                    // run.
                    activity.danFu = Integer.parseInt(activity.smRecode.getIsf());
                } else if (arr.length > 3) {
                    activity.birthYear = arr[0];
                    activity.birthMonth = arr[1];
                    activity.birthDay = arr[2];
                    activity.birthHour = arr[3];
                    activity.birthMinute = "0";
                    activity.name = activity.smRecode.getName();
                    activity.sex = activity.smRecode.getSex();
                    activity.danFu = Integer.parseInt(activity.smRecode.getIsf());
                }
            }
        }

        // This runs after the fields are set, so the result reflects the chosen record.
        ActivityZysmCore.loadResult(activity, "");

        dialog.dismiss();
    }
}
