/*
 * Handles the server reply to a point award started from a comment row, reaching the activity,
 * comment and adapter through the PointAssignContext it holds. Every result re-enables the confirm
 * button first. Success updates the activity's point totals, marks the comment with the awarded
 * points, refreshes the list, posts two EventBus events and closes the dialog. Any failure leaves
 * the dialog open for another try.
 */
package app.notes;

import android.widget.Button;

import app.base.BottomDialog;
import app.callback2.ResultCallback;
import app.event.PointsHolder;
import app.event.SizeConfig;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGivePoint;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

/**
 * Receives the response to giving points to a comment.
 * Re-enables the confirm button, shows the remaining points on success and closes the dialog.
 */
public final class GivePointCallback implements ResultCallback {
    public final PointAssignContext wrapper;
    public final Button button;
    public final int points;
    public final BottomDialog dialog;

    public GivePointCallback(PointAssignContext w, Button b, int p, BottomDialog d) {
        wrapper = w;
        button = b;
        points = p;
        dialog = d;
    }

    @Override
    public final void onResult3(Object body) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.btn_ok_shape);
        ActivityNoteComment activity = wrapper.listener.holder.adapter.activity;
        // The button is restored before this check, so a closed activity still gets it back, but
        // loading, toasts and list updates are skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespGivePoint resp = (RespGivePoint) body;
        if (resp == null) {
            ToastUtil.show("数据解析错误");
            return;
        }
        if (!resp.isResult()) {
            ToastUtil.show(resp.getMsg());
            return;
        }
        // Only the first data item is read; with no items the totals stay unchanged but the award
        // still completes below.
        if (resp.getDataList() != null && resp.getDataList().size() > 0) {
            RespGivePoint.GivePoint gp = resp.getDataList().get(0);
            activity.remainingPoints = gp.getRemainPoint();
            activity.replyPos = gp.getGivePoint();
            activity.setPointsDisplay(activity.remainingPoints);
        }
        wrapper.listener.comment.setXspoint(points);
        wrapper.listener.holder.adapter.notifyDataSetChanged();
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        SizeConfig sizeEvent = new SizeConfig();
        // The event carries notePos, remainingPoints, replyPos, noteFlag and serviceId in its
        // columnCount, widthPx, heightPx, spanCount and label fields, read after the totals above
        // were updated.
        sizeEvent.columnCount = activity.notePos;
        sizeEvent.widthPx = activity.remainingPoints;
        sizeEvent.heightPx = activity.replyPos;
        sizeEvent.spanCount = activity.noteFlag;
        sizeEvent.label = activity.serviceId;
        bus.post(sizeEvent);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
        ToastUtil.show("悬赏积分成功");
        dialog.dismiss();
    }

    @Override
    public final void attachRequest(ErrorInfo e) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.btn_ok_shape);
        PointAssignContext w = wrapper;
        ActivityNoteComment activity = w.listener.holder.adapter.activity;
        activity.hideLoading();
        ToastUtil.show(e.toString());
    }
}
