/*
 * Shows one ad from a successful response in AlmanacFragment's top text and image. The ad is
 * picked at random from the list, and clicking the text opens it through a ClickHandler of kind
 * 17. Responses that fail, are empty, or arrive after the host activity is gone change nothing,
 * and request errors are ignored.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import app.ad.ClickHandler;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Random;

public final class BannerAdCallback implements ResultCallback {
    public final AlmanacFragment owner;

    public BannerAdCallback(AlmanacFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult3(Object response) {
        AlmanacFragment frag = owner;
        Activity activity = frag.hostActivity;
        if (activity != null && !activity.isFinishing()) {
            RespAd resp = (RespAd) response;
            if (resp != null && resp.isResult()) {
                ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                if (adList != null && !adList.isEmpty()) {
                    // show one randomly chosen ad
                    RespAd.AdMsg adMsg = adList.get(new Random().nextInt(adList.size()));
                    frag.homeTopText.setVisibility(View.VISIBLE);
                    String title;
                    if (adMsg.getTitle() != null) {
                        title = adMsg.getTitle();
                    } else {
                        // A null title is shown as empty text.
                        title = "";
                    }
                    frag.homeTopText.setText(title);
                    frag.topImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), frag.topImage, 0);
                    frag.homeTopText.setOnClickListener(new ClickHandler(this, adMsg, 17));
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
