/*
 * Handles the reply to an ad request for ActivityAddNote. When the activity is still open and the
 * response reports success with at least one ad message, the list goes to the activity's
 * setupBanner for its banner view. Errors are ignored.
 */
package app.notes;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

public final class AddNoteAdCallback implements ResultCallback {
    public final ActivityAddNote activity;

    public AddNoteAdCallback(ActivityAddNote activity) {
        this.activity = activity;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
    }

    @Override
    public void onResult3(Object result) {
        ActivityAddNote activity = this.activity;
        // A null or finishing activity has no views to update, so the result is dropped.
        if (activity == null || activity.isFinishing()) return;

        RespAd response = (RespAd) result;
        try {
            if (response == null || !response.isResult()) return;

            ArrayList<RespAd.AdMsg> dataList = response.getDataList();
            // A null or empty list leaves the banner unchanged. An exception from setupBanner is
            // printed and swallowed.
            if (dataList != null && dataList.size() > 0) {
                this.activity.setupBanner(
                        this.activity.banner, dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
