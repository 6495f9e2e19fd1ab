/*
 * Click handler for a points choice in SetPointDialog. With enough points it writes the chosen
 * point's value into the ActivityAddNote's pointText and closes the dialog; otherwise it opens
 * ActivityRecharge from the dialog's activity and shows a toast.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespThemePoint;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;

public final class PointChoiceClickListener implements View.OnClickListener {
    public final PointsAdapter host;
    public final int requiredPoints;
    public final RespThemePoint.ThemePoint point;



    public PointChoiceClickListener(PointsAdapter host, int requiredPoints, RespThemePoint.ThemePoint point) {
        this.host = host;
        this.requiredPoints = requiredPoints;
        this.point = point;
    }

    @Override
    public final void onClick(View v) {
        PointsAdapter host = this.host;
        SetPointDialog dialog = host.outer;
        // Having exactly the required points is enough. marker must be an ActivityAddNote, or
        // the cast fails.
        if (dialog.points >= this.requiredPoints) {
            ActivityAddNote activity = (ActivityAddNote) dialog.marker;
            RespThemePoint.ThemePoint point = this.point;
            // A null point skips the text update, yet the dialog is still dismissed.
            if (point != null) {
                activity.pointText.setText("" + point.getPoints());
            }
            host.outer.dismiss();
            return;
        }
        // On this path the SetPointDialog is not dismissed.
        Intent intent = new Intent();
        intent.setClass(host.outer.activity, ActivityRecharge.class);
        host.outer.activity.startActivity(intent);
        ToastUtil.show("您的当前积分不足，请先获取积分");
    }
}
