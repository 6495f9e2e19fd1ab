/*
 * On a successful response with at least one entry, puts the entry's title into SearchFragment's
 * title view and attaches an AdClickListener2 carrying that entry and its remark.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespAd;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fills SearchFragment's title with one ad; failures are ignored and leave the title unchanged.
 */
public final class AdLoadCallback2 implements ResultCallback {

    public final SearchFragment host;

    public AdLoadCallback2(SearchFragment adFragment) {
        this.host = adFragment;
    }

    @Override
    public final void attachRequest(ErrorInfo apiError) {
    }

    @Override
    public final void onResult3(Object obj) {
        SearchFragment adFragment = this.host;

        // Responses that arrive after the fragment is detached or its activity is finishing are
        // dropped. isAdded is tested first because requireActivity throws when the fragment is not
        // attached.
        if (adFragment.isAdded() && !adFragment.requireActivity().isFinishing()) {

            RespAd resp = (RespAd) obj;

            if (resp != null) {

                if (resp.isResult()) {

                    ArrayList<RespAd.AdMsg> adList = resp.getDataList();

                    if (adList != null && !adList.isEmpty()) {

                        // Show one randomly chosen entry
                        RespAd.AdMsg msg = adList.get(new Random().nextInt(adList.size()));

                        // The remark travels to the click handler, where it decides whether the
                        // entry is members-only.
                        String advertUrl = msg.getRemark();

                        adFragment.titleView.setText(msg.getTitle());
                        // Focusable and selected are set each time an ad is shown. The view keeps
                        // any earlier click listener until it is replaced here.
                        adFragment.titleView.setFocusable(true);
                        adFragment.titleView.setSelected(true);
                        adFragment.titleView.setOnClickListener(new AdClickListener2(this, advertUrl, msg));
                    }

                }
            }
        }
    }
}
