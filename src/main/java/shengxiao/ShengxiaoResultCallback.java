/*
 * Handles the animal-pairing request's answer for the result screen. On success it looks through
 * the returned list for the row pairing the activity's two chosen animals and fills the screen's
 * text views from that row. On failure it shows the error in a toast. Both paths first return
 * early if the activity is finishing, and otherwise hide its loading indicator.
 */
package shengxiao;

import android.widget.Toast;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.pair.RespAnimalList;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiaoResult;

import java.util.ArrayList;

/**
 * Finds the two chosen animals ("鼠", "牛") in the animal pairing list, in either order, and fills
 * ActivityShengxiaoResult's views.
 */
public final class ShengxiaoResultCallback implements ResultCallback {
    public final ActivityShengxiaoResult activity;

    public ShengxiaoResultCallback(ActivityShengxiaoResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object resp) {
        // An answer that arrives after the screen has begun closing is ignored, and hideLoading is
        // not called.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespAnimalList list = (RespAnimalList) resp;
        RespAnimalList.AnimalList found = null;
        // A null response or a null list leaves found null, which leads to the no-result branch.
        ArrayList<RespAnimalList.AnimalList> data = list == null ? null : list.getData();
        if (data != null) {
            for (RespAnimalList.AnimalList item : data) {
                String t1 = item.getTarget1();
                String t2 = item.getTarget2();
                // The match ignores order, so a row stored as 牛 and 鼠 matches a pick of 鼠 then 牛;
                // break keeps the first matching row.
                if ((t1.equals(activity.firstSign) && t2.equals(activity.secondSign))
                        || (t1.equals(activity.secondSign) && t2.equals(activity.firstSign))) {
                    found = item;
                    break;
                }
            }
        }
        if (found == null) {
            // With no match, the header still shows the picked pair in the user's order, and the
            // other views keep their earlier text.
            activity.targetView.setText("属" + activity.firstSign + " 与 属" + activity.secondSign);
            Toast.makeText(activity, "暂无该配对的结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // The header uses the row's own order, which can differ from the order the user picked.
        activity.targetView.setText("属" + found.getTarget1() + " 与 属" + found.getTarget2());
        activity.naturalFateView.setText(found.getNaturalFate());
        activity.pleadedView.setText(found.getPleaded());
        activity.foreverView.setText(found.getForever());
        activity.matchIndexView.setText(found.getMatchIdex());
        activity.result1View.setText(found.getResult1());
        activity.result2View.setText(found.getResult2());
        activity.precautionsView.setText(found.getPrecautions());
    }

    @Override
    public final void attachRequest(ErrorInfo err) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        Toast.makeText(activity, String.valueOf(err), Toast.LENGTH_SHORT).show();
    }
}
