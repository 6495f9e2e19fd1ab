/*
 * Handles the event-annotation response for ActivityJiriDetailVip through a weak reference, so a
 * pending request does not keep that activity reachable. Both outcomes hide the loading indicator,
 * but only while the activity still exists and is not finishing. Success also stores the response
 * on the activity. When the response's list has an entry, the header is set to the event text, a
 * colon, and the first entry's annotation.
 */
package app.almanac.ui;

import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;

import app.callback2.ResultCallback;

import app.error.ErrorInfo;

import java.lang.ref.WeakReference;

public final class WnljsCallback implements ResultCallback {
    public final WeakReference activityRef;

    public WnljsCallback(ActivityJiriDetailVip activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        ActivityJiriDetailVip activity = (ActivityJiriDetailVip) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onResult3(Object entity) {
        ActivityJiriDetailVip activity = (ActivityJiriDetailVip) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
            activity.response = (RespWnljs) entity;
            RespWnljs response = activity.response;
            // The null and empty checks guard get(0). Without an entry the header keeps its
            // previous text, though the response is still stored.
            if (response != null && response.getDataList() != null && !activity.response.getDataList().isEmpty()) {
                activity.headerNameText.setText(
                        activity.eventText.getText() + "：" + activity.response.getDataList().get(0).getAnnotation());
            }
        }
    }
}
