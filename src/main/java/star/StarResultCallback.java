package star;

import android.widget.Toast;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.pair.RespStarList;
import com.torlevo.five.ui.lorletro.star.ActivityLorletroResult;

import java.util.ArrayList;

/**
 * Finds the two chosen signs in the star pairing list and fills ActivityLorletroResult's views.
 * The activity keeps the first two characters of each sign ("白羊"), the list names them in full
 * ("白羊座"), so a row matches when its targets start with the two signs, in either order.
 */
public final class StarResultCallback implements ResultCallback {
    public final ActivityLorletroResult activity;

    public StarResultCallback(ActivityLorletroResult activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object resp) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        RespStarList list = (RespStarList) resp;
        RespStarList.StarList found = null;
        ArrayList<RespStarList.StarList> data = list == null ? null : list.getData();
        if (data != null) {
            for (RespStarList.StarList item : data) {
                String t1 = item.getTarget1();
                String t2 = item.getTarget2();
                if ((t1.startsWith(activity.firstSign) && t2.startsWith(activity.secondSign))
                        || (t1.startsWith(activity.secondSign) && t2.startsWith(activity.firstSign))) {
                    found = item;
                    break;
                }
            }
        }
        if (found == null) {
            activity.targetView.setText(activity.firstSign + "座 与 " + activity.secondSign + "座");
            Toast.makeText(activity, "暂无该配对的结果", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.targetView.setText(found.getTarget1() + " 与 " + found.getTarget2());
        activity.naturalFateView.setText(found.getNaturalFate());
        activity.pleadedView.setText(found.getPleaded());
        activity.foreverView.setText(found.getForever());
        activity.matchIndexView.setText(found.getMatchIdex());
        activity.result1View.setText(found.getResult());
        activity.result2View.setText(found.getLoveAdvice());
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
