/*
 * Handles the reply of a request made for BirthProfileFragment. Only a successful RespAd with a
 * non-empty data list builds the fragment's tabs through setupTabs. A false result, a null or
 * empty list, or an exception while reading falls back to loadAdMessages, and so does an error
 * reply. A null reply also falls back, as noted below. Both entry points first drop the reply when
 * the host activity is null or finishing.
 */
package app.horoscope;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

public final class StarYearCallback2 implements ResultCallback {
    public final BirthProfileFragment fragment;

    public StarYearCallback2(BirthProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        // Drops a late reply once the screen is gone, so nothing touches a null or finishing
        // activity.
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }

        RespAd response = (RespAd) result;
        // A null response falls back to the ad messages.
        if (response == null) {
            BirthProfileFragment.loadAdMessages(fragment);
        } else {
            try {
                if (response.isResult()) {
                    final ArrayList<RespAd.AdMsg> list = response.getDataList();
                    if (list != null && list.size() > 0) {
                        fragment.setupTabs(list);
                    } else {
                        BirthProfileFragment.loadAdMessages(fragment);
                    }
                } else {
                    BirthProfileFragment.loadAdMessages(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
                BirthProfileFragment.loadAdMessages(fragment);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        BirthProfileFragment.loadAdMessages(fragment);
    }
}
