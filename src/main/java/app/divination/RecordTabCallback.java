/*
 * Applies a selected record to the tabbed activity. The birthday is split with a tokenizer and the
 * parts are handed to applyDateParts. The callback then posts a ProfileEvent carrying the
 * activity's date, lon, sex, tab index and two further fields, so subscribers such as the result
 * fragments reload, and dismisses the sheet.
 */
package app.divination;

import android.text.TextUtils;

import app.base.BottomDialog;
import app.event.ProfileEvent;
import app.ui2.SmRecodeCallback;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class RecordTabCallback implements SmRecodeCallback {
    public final ActivityZysmCoreTab activity;

    public RecordTabCallback(ActivityZysmCoreTab activity) {
        this.activity = activity;
    }

    @Override
    public void onRecodeSelected(BottomDialog dialog, RespSmRecode.SmRecode recode) {
        final ActivityZysmCoreTab activity = this.activity;
        activity.cflag = "record";
        activity.smRecord = recode;
        if (null != recode) {
            String birthday = recode.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // Each character in the delimiter set separates tokens, so a birthday like
                // 1990年5月3日8时20分 yields 1990, 5, 3, 8 and 20; adjacent delimiters produce no empty
                // tokens.
                StringTokenizer tokenizer = new StringTokenizer(birthday, "年月日点时分");
                ArrayList<String> arr = new ArrayList<String>(5);
                while (tokenizer.hasMoreTokens()) {
                    arr.add(tokenizer.nextToken());
                }
                activity.applyDateParts(arr);

                // The record name is stored in lon, which the posted event carries as its lon
                // value; isf is parsed into tabIndex.
                activity.lon = activity.smRecord.getName();
                activity.sex = activity.smRecord.getSex();
                activity.tabIndex = Integer.parseInt(activity.smRecord.getIsf());
            }
        }

        // The event is posted even when the record is null or has no birthday, and subscribers
        // then receive the activity's existing values.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileEvent(activity.year, activity.month, activity.day, activity.hour, activity.minute, activity.lon, activity.sex, activity.tabIndex, activity.tempField, activity.fixedField));

        dialog.dismiss();
    }
}
