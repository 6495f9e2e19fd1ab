/*
 * Receives the ad list response for TaskFragment and passes a list to TaskFragment.onFortuneAds.
 * It uses an empty list when the response is null, unsuccessful or without entries, or when
 * reading it throws. onResult3 does nothing while the host activity is missing or finishing. A
 * failed request always reports an empty list.
 */
package app.home;

import android.app.Activity;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdListCallback implements ResultCallback {
    public final TaskFragment owner;

    public AdListCallback(TaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object response) {
        TaskFragment frag = owner;
        Activity activity = frag.hostActivity;
        // Skips the update once the host activity is gone or finishing, so onFortuneAds is not
        // called in that case.
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) response;
            if (resp != null) {
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                        if (adList != null && adList.size() > 0) {
                            TaskFragment.onFortuneAds(frag, adList);
                        } else {
                            ArrayList<RespAd.AdMsg> emptyList = new ArrayList<>();
                            TaskFragment.onFortuneAds(frag, emptyList);
                        }
                    } else {
                        ArrayList<RespAd.AdMsg> emptyList = new ArrayList<>();
                        TaskFragment.onFortuneAds(frag, emptyList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ArrayList<RespAd.AdMsg> emptyList = new ArrayList<>();
                    TaskFragment.onFortuneAds(frag, emptyList);
                }
            } else {
                ArrayList<RespAd.AdMsg> emptyList = new ArrayList<>();
                TaskFragment.onFortuneAds(frag, emptyList);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        ArrayList<RespAd.AdMsg> emptyList = new ArrayList<>();
        TaskFragment.onFortuneAds(owner, emptyList);
    }
}
