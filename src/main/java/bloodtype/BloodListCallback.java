/*
 * Handles the answer to a blood pairing request. On success it searches the returned list for the
 * pair chosen in the activity and writes that entry's texts into the result views; when no entry
 * matches, it shows a toast. On failure it shows the error as a toast. Both paths return early
 * once the activity is finishing, and hide the loading indicator first.
 */
package bloodtype;

import android.widget.Toast;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.pair.RespXuexingList;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexingResult;

import java.util.ArrayList;

/**
 * Finds the two chosen blood types in the blood pairing list and fills ActivityXuexingResult's
 * views. The spinners give "A型血", the list names "A型", so both are compared without "血"; the
 * pair matches in either order.
 */
public final class BloodListCallback implements ResultCallback {
    public final ActivityXuexingResult activity;

    public BloodListCallback(ActivityXuexingResult activity) {
        this.activity = activity;
    }

    /**
     * Null becomes "", and surrounding spaces are dropped, so "AB型血 " becomes "AB型".
     */
    private static String bloodType(String s) {
        return s == null ? "" : s.replace("血", "").trim();
    }

    @Override
    public final void onResult3(Object resp) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        String first = bloodType(activity.firstResult);
        String second = bloodType(activity.secondResult);
        // A null answer is handled like an empty list, so the not-found branch runs.
        RespXuexingList list = (RespXuexingList) resp;
        RespXuexingList.XuexingList found = null;
        ArrayList<RespXuexingList.XuexingList> data = list == null ? null : list.getData();
        if (data != null) {
            for (RespXuexingList.XuexingList item : data) {
                String t1 = bloodType(item.getTarget1());
                String t2 = bloodType(item.getTarget2());
                // A choice of O and A matches an entry listed as A, O as well as one listed as O,
                // A.
                if ((t1.equals(first) && t2.equals(second)) || (t1.equals(second) && t2.equals(first))) {
                    found = item;
                    break;
                }
            }
        }
        if (found == null) {
            // The heading is rebuilt from the normalized choices, with "血" added back.
            activity.tvTarget.setText(first + "血 与 " + second + "血");
            Toast.makeText(activity, "暂无该配对的结果", Toast.LENGTH_SHORT).show();
            return;
        }
        // The heading follows the entry's own order, which can differ from the order the user
        // chose.
        activity.tvTarget.setText(found.getTarget1() + "血 与 " + found.getTarget2() + "血");
        activity.tvNaturalFate.setText(found.getNaturalFate());
        activity.tvPleaded.setText(found.getPleaded());
        activity.tvForever.setText(found.getForever());
        activity.tvMatchIndex.setText(found.getMatchIdex());
        activity.tvResult1.setText(found.getResult1());
        activity.tvResult2.setText(found.getResult2());
        activity.tvAttraction.setText(found.getAttraction());
        activity.tvQuestion.setText(found.getQuestion());
        activity.tvLove.setText(found.getLove());
    }

    @Override
    public final void attachRequest(ErrorInfo err) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        // String.valueOf turns a null error into "null" instead of throwing.
        Toast.makeText(activity, String.valueOf(err), Toast.LENGTH_SHORT).show();
    }
}
