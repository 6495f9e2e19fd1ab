/*
 * Shows one randomly chosen ad on the home floating button. This happens only when a successful,
 * non-empty ad list arrives and the activity is not finishing; request errors are ignored.
 */
package home;

import android.text.TextUtils;
import android.view.View;

import app.ad.ClickHandler;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.util.ImageLoader;

import java.util.Random;

public final class RandomAdCallback implements ResultCallback {

    public final ActivityHome home;

    public RandomAdCallback(ActivityHome activityHome) {
        this.home = activityHome;
    }

    @Override
    public final void onResult3(Object obj) {
        if (!this.home.isFinishing()) {
            try {
                RespAd respAd = (RespAd) obj;
                if (respAd != null && respAd.isResult() && respAd.getDataList() != null && !respAd.getDataList().isEmpty()) {
                    RespAd.AdMsg adData = respAd.getDataList().get(new Random().nextInt(respAd.getDataList().size()));
                    // An ad without a picture leaves the button as it was. Otherwise the button is
                    // made visible, loads the image with the touming placeholder, and gets a
                    // ClickHandler for this ad with code 20.
                    if (!TextUtils.isEmpty(adData.getPicUrl())) {
                        this.home.floatButton.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithPlaceholder(adData.getPicUrl(), this.home.floatButton, R.drawable.touming);
                        this.home.floatButton.setOnClickListener(new ClickHandler(this, adData, 20));
                    }
                }
            } catch (Exception e) {
                // Exceptions, such as a failed cast of obj, are only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
    }
}
