/*
 * Applies a points query result on the recharge screen. When the activity is alive and the list is
 * non-empty, the first entry's points are shown in the optional text view, saved to AppContext,
 * and posted on the default EventBus as a PointsHolder. Errors are shown as a toast.
 */
package com.torlevo.five.ui;

import android.widget.TextView;

import app.AppContext;

import org.greenrobot.eventbus.EventBus;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespGetPoints;

import app.error.ErrorInfo;

import app.event.PointsHolder;

import app.toast.ToastUtil;

public final class PointsLoadCallback implements ResultCallback {

    public final ActivityRecharge activity;
    public final TextView pointsView;

    public PointsLoadCallback(ActivityRecharge activityRecharge, TextView textView) {
        this.activity = activityRecharge;
        this.pointsView = textView;
    }

    @Override
    public final void onResult3(Object obj) {
        ActivityRecharge activityRecharge = this.activity;
        // Skip the update once the screen is closing, since nothing would display it.
        if (activityRecharge == null || activityRecharge.isFinishing()) {
            return;
        }
        RespGetPoints respGetPoints = (RespGetPoints) obj;
        try {
            // Only the first entry is read. A null or empty list leaves the view, the stored value
            // and the bus untouched, and a null response throws inside the try and is only logged.
            if (respGetPoints.getDataList() != null && respGetPoints.getDataList().size() > 0) {
                RespGetPoints.GetPoints getPoints = respGetPoints.getDataList().get(0);
                int points = getPoints.getPoints();
                if (this.pointsView != null) {
                    // For example, 120 points shows as "120".
                    this.pointsView.setText("" + points);
                }
                AppContext.instance.setPoint(points);
                EventBus.getDefault().post(new PointsHolder(getPoints));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
        ToastUtil.show(apiError.toString());
    }
}
