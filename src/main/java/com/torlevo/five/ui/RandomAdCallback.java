/*
 * Puts one randomly chosen ad on the floating button of YellowCalendarFragment when the ad request
 * succeeds. The callback loads the ad image, starts a scale animation and binds the click to that
 * ad. Errors, failed results, empty lists and exceptions leave the button as it was.
 */
package com.torlevo.five.ui;

import app.callback2.ResultCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class RandomAdCallback implements ResultCallback {
    public final YellowCalendarFragment host;

    public RandomAdCallback(YellowCalendarFragment yellowCalendarFragmentVar_) {
        this.host = yellowCalendarFragmentVar_;
    }

    @Override
    public final void attachRequest(ErrorInfo loggedException) {
    }

    @Override
    public final void onResult3(Object obj) {
        YellowCalendarFragment yellowCalendarFragmentVar_ = this.host;
        // The response is dropped when the fragment has no activity or its activity is finishing.
        if (!(yellowCalendarFragmentVar_.getActivity() == null ||
                yellowCalendarFragmentVar_.getActivity().isFinishing())) {
            RespAd adAd = (RespAd) obj;
            if (adAd != null) {
                try {
                    if (adAd.isResult()) {
                        ArrayList<RespAd.AdMsg> adMsgs =
                                adAd.getDataList();
                        if (adMsgs != null && adMsgs.size() > 0) {
                            RespAd.AdMsg adMsg =
                                    adMsgs.get(new Random().nextInt(adMsgs.size()));
                            // The touming drawable is given as the placeholder for the button
                            // image.
                            ImageLoader.loadWithPlaceholder(adMsg.getPicUrl(), yellowCalendarFragmentVar_.floatButton, R.drawable.touming);
                            // scaleX and scaleY get the same duration, 1800, and the same values,
                            // 0.8, 1.2 and 0.8, so both axes change together.
                            AppUtils.animateProperty(yellowCalendarFragmentVar_.floatButton, "scaleX", 1800, 0.8f, 1.2f, 0.8f);
                            AppUtils.animateProperty(yellowCalendarFragmentVar_.floatButton, "scaleY", 1800, 0.8f, 1.2f, 0.8f);
                            // The click listener holds the same ad whose picture was loaded, so
                            // the click matches the image.
                            yellowCalendarFragmentVar_.floatButton.setOnClickListener(new AdClickListener7(this, adMsg));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
