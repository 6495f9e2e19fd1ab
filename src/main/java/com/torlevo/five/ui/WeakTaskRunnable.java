/*
 * For the paipan fragment, run requests two advert slots and the record list, then shows or hides
 * the record section based on access. For the old home and almanac fragments, it sets a callback
 * on the shared LocationHelper and starts a location request. Each mode first re-reads the weak
 * reference and checks the activity, so a collected fragment or finishing activity makes the run
 * do nothing.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.api.ApiClient;
import app.home.AlmanacFragment;
import app.home.LocationWeatherCallback;
import app.http.HttpClient;
import app.location.LocationHelper;

import com.torlevo.five.model.resp.RespGetAllRecode;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.util.MemberUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

/**
 * Deferred work for a fragment that is held weakly, so a pending run does not keep it alive; the
 * constructor picks the mode: 0 PaipanFragment, 1 FragmentHomeOld, 2 AlmanacFragment.
 */
public final class WeakTaskRunnable implements Runnable {
    /**
     * The mode is fixed by which constructor was used, and only the constructors write it.
     */
    public final int mode;
    public final WeakReference ref;

    public WeakTaskRunnable(PaipanFragment fortuneFragment) {
        this.mode = 0;
        this.ref = new WeakReference(fortuneFragment);
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PaipanFragment fortuneFragment = (PaipanFragment) this.ref.get();
                // Together these checks cover a collected fragment, a fragment with no activity,
                // and a finishing activity.
                if (fortuneFragment != null && fortuneFragment.getActivity() != null && !fortuneFragment.getActivity().isFinishing()) {
                    // The "zysm" and "dashi" slots are requested separately, each with its own
                    // callback bound to the fragment.
                    ApiClient.getInstance().getAdverts("zysm", new MultiAdCallback(1, fortuneFragment));
                    ApiClient.getInstance().getAdverts("dashi", new AdBannerCallback(fortuneFragment));
                    ApiClient.getInstance();
                    RecordListCallback recordListCallback = new RecordListCallback(fortuneFragment);
                    // The record list request carries an empty JSON object. RecordListCallback
                    // receives the result parsed as RespGetAllRecode.
                    JSONObject params = new JSONObject();
                    HttpClient.getInstance().enqueue(
                            RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/app/reportsCatacory/GetAllRecode.action?"),
                            new DispatchHolder(new Dispatcher(13, recordListCallback, RespGetAllRecode.class, false)));
                    // Visibility is set straight from MemberUtils, without waiting for the record
                    // list response.
                    fortuneFragment.recordLayout.setVisibility(MemberUtils.canAccessZysm() ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 1:
                FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) this.ref.get();
                if (fragmentHomeOld != null && fragmentHomeOld.hostActivity != null && !fragmentHomeOld.hostActivity.isFinishing()) {
                    LocationHelper locationHelper = LocationHelper.getInstance(fragmentHomeOld.getContext());
                    // The callback is a field on the shared helper instance and is assigned before
                    // requestLocation. Another caller assigning later replaces it.
                    locationHelper.callback = new CallbackAdapter(1, fragmentHomeOld);
                    locationHelper.requestLocation();
                    return;
                }
                return;
            default:
                AlmanacFragment almanacFragment = (AlmanacFragment) this.ref.get();
                if (almanacFragment != null && almanacFragment.hostActivity != null && !almanacFragment.hostActivity.isFinishing()) {
                    LocationHelper locationHelper2 = LocationHelper.getInstance(almanacFragment.getContext());
                    locationHelper2.callback = new LocationWeatherCallback(almanacFragment);
                    locationHelper2.requestLocation();
                    return;
                }
                return;
        }
    }

    public WeakTaskRunnable(FragmentHomeOld homeFragment) {
        this.mode = 1;
        this.ref = new WeakReference(homeFragment);
    }

    public WeakTaskRunnable(AlmanacFragment almanacFragment) {
        this.mode = 2;
        this.ref = new WeakReference(almanacFragment);
    }
}
