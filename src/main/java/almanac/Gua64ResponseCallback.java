/*
 * Handles the hexagram list fetched during an almanac refresh. It shows, in the fragment's panel,
 * the entry whose stem-branch equals the day's, and wires a GuaItemClickListener that opens that
 * entry's page. The fragment, host activity and stem-branch are captured per request, so each
 * answer is matched against the day it was asked for.
 */
package almanac;

import android.app.Activity;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;

import java.util.ArrayList;

public final class Gua64ResponseCallback implements ResultCallback {
    /**
     * The third argument is the day stem-branch, stored as ganZhi.
     */
    public Gua64ResponseCallback(AlmanacFragment fragment, Activity activity, String date) {
        this.fragment = fragment;
        this.activity = activity;
        this.ganZhi = date;
    }
    public final Activity activity;
    public final AlmanacFragment fragment;
    public final String ganZhi;

    @Override
    public final void onResult3(Object t) {
        // A null or finishing activity drops the result, so no views change after the screen
        // closes.
        if (activity != null && !activity.isFinishing()) {
            Gua64Bean response = (Gua64Bean) t;
            if (response != null) {
                ArrayList<Gua64Bean.Data> integer = response.getData();
                if (integer != null && integer.size() > 0 && MemberUtils.canAccessZysm()) {
                    fragment.guaLayout.setVisibility(View.VISIBLE);
                    // show the hexagram belonging to the day's stem-branch
                    for (Gua64Bean.Data gua64Bean : integer) {
                        // The first matching entry wins; with no match the panel is shown with its
                        // earlier name, image and listener.
                        if (gua64Bean.getGanzhi().equals(ganZhi)) {
                            fragment.guaText.setText(gua64Bean.getName());
                            ImageLoader.loadImageWithPlaceholder(gua64Bean.getImg(), fragment.guaImage, 0);
                            fragment.guaLayout.setOnClickListener(new GuaItemClickListener(Gua64ResponseCallback.this, gua64Bean));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
