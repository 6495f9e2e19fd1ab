/*
 * Serves DanganFragment in two roles: as a NumberCallback it saves a life-age total, and as the
 * swipe refresh listener it reloads the fragment's data.
 */
package com.torlevo.five.ui;

import app.bus.CallbackDispatcher;
import callback.NumberCallback;
import app.AppContext;
import app.api.ApiClient;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

public final class LifeAgeCallback implements OnRefreshListener, NumberCallback {

    public final DanganFragment fragment;

    public LifeAgeCallback(DanganFragment f) {
        this.fragment = f;
    }

    @Override
    public void accept(Number t) {
        DanganFragment fragment = this.fragment;
        int intValue = t.intValue();
        CallbackAdapter2 settings = AppContext.instance;
        // The number is truncated to an int and stored under the key "LifeTotalAge" before
        // updateStats runs.
        Integer lifeTotalAge = intValue;
        ((PreferenceStore) settings.store).put(lifeTotalAge, "LifeTotalAge");
        fragment.updateStats();
    }

    @Override
    public void onRefresh() {
        DanganFragment danganFragment = fragment;
        danganFragment.loadProfile();
        danganFragment.loadZsbkData();
        // The advert request is skipped when the fragment is detached or has no activity; the two
        // loads above run regardless.
        if (!danganFragment.isDetached() && danganFragment.getActivity() != null) {
            ApiClient.getInstance();
            ApiClient.getAdverts("dangan_mrzs_emui", new CallbackDispatcher(20, danganFragment));
        }
        // A FragmentTaskRunnable of type 1 runs 300 ms later on the fragment's view.
        danganFragment.getView().postDelayed(new FragmentTaskRunnable(danganFragment, 1), 300L);
    }
}
