package app.almanac.ui;

import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;

import app.callback2.ResultCallback;

import app.error.ErrorInfo;

import java.lang.ref.WeakReference;

/**
 * Receives the annotation of the looked-up 宜忌 item for ActivityJiriDetail. The activity is held
 * weakly, and each callback first checks that it still exists and is not finishing.
 */
public final class CalendarCallback implements ResultCallback {
    public final WeakReference activityRef;

    public CalendarCallback(ActivityJiriDetail activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        ActivityJiriDetail activity = (ActivityJiriDetail) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onResult3(Object entity) {
        ActivityJiriDetail activity = (ActivityJiriDetail) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            activity.wnljsResp = (RespWnljs) entity;
            RespWnljs response = activity.wnljsResp;
            // Only the first entry's annotation is shown after the item name.
            if (response != null && response.getDataList() != null && !response.getDataList().isEmpty()) {
                activity.wnljsList = new java.util.ArrayList(response.getDataList());
                activity.nameText.setText(activity.itemName + "："
                        + response.getDataList().get(0).getAnnotation());
            }
        }
    }
}
