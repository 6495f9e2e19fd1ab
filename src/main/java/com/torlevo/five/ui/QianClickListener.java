/*
 * Click logic for FragmentQian that works directly on the fragment's fields. The four topic texts
 * are shared state: each tile sets its text to a label or to empty, and drawLot joins them into
 * the request key. rotateAnimation also acts as the "shaking" flag, being non-null only between
 * startShake and the delayed draw.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespHdx;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;

/**
 * Controls of the 黄大仙灵签 screen: 0 to 3 toggle a topic tile, 4 toggles sound, 5 (or any other
 * value) shakes the lot tube and, two seconds later, draws a lot from the server; QianCallback
 * then shows it.
 */
public final class QianClickListener implements View.OnClickListener {
    public final FragmentQian qian;

    public final int action;

    public QianClickListener(FragmentQian qian, int action) {
        this.action = action;
        this.qian = qian;
    }

    @Override
    public final void onClick(View v) {
        FragmentQian fragment = this.qian;
        switch (this.action) {
            case 0:
                // The visibility of the tile's mark is the toggle state. The text field follows
                // it, so only marked topics reach the request key.
                if (fragment.yinyuanImage.getVisibility() == View.VISIBLE) {
                    fragment.yinyuanImage.setVisibility(View.GONE);
                    fragment.yinyuanText = "";
                } else {
                    fragment.yinyuanImage.setVisibility(View.VISIBLE);
                    fragment.yinyuanText = "姻缘";
                }
                return;
            case 1:
                // Same toggle as above, for 财富.
                if (fragment.caifuImage.getVisibility() == View.VISIBLE) {
                    fragment.caifuImage.setVisibility(View.GONE);
                    fragment.caifuText = "";
                } else {
                    fragment.caifuImage.setVisibility(View.VISIBLE);
                    fragment.caifuText = "财富";
                }
                return;
            case 2:
                // Same toggle, for 事业.
                if (fragment.shiyeImage.getVisibility() == View.VISIBLE) {
                    fragment.shiyeImage.setVisibility(View.GONE);
                    fragment.shiyeText = "";
                } else {
                    fragment.shiyeImage.setVisibility(View.VISIBLE);
                    fragment.shiyeText = "事业";
                }
                return;
            case 3:
                // Same toggle, for 健康.
                if (fragment.jiankangImage.getVisibility() == View.VISIBLE) {
                    fragment.jiankangImage.setVisibility(View.GONE);
                    fragment.jiankangText = "";
                } else {
                    fragment.jiankangImage.setVisibility(View.VISIBLE);
                    fragment.jiankangText = "健康";
                }
                return;
            case 4:
                // Turning sound off stops any playing sound at once and shows the off icon.
                // soundEnabled is what startShake checks before playing.
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopSound();
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_shengyin_guan));
                    fragment.soundEnabled = false;
                } else {
                    // Sound starts at once only while the tube is shaking.
                    if (fragment.rotateAnimation != null) {
                        MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.qiuqian);
                    }
                    fragment.soundEnabled = true;
                    fragment.soundImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_shengyin_kai));
                }
                return;
            default:
                startShake(fragment);
                return;
        }
    }

    /** Swings the tube around its base like the Guanyin screen, then draws after 2000 ms. */
    public static void startShake(final FragmentQian fragment) {
        fragment.stickLayout.setVisibility(View.VISIBLE);
        // Rotates from -20 to +20 degrees about a pivot at the horizontal centre (0.5) and bottom
        // edge (1.0) of the button's own size.
        fragment.rotateAnimation = new RotateAnimation(-20, 20,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1f);
        // A repeat count of -1 means repeat forever. With REVERSE, each 600 ms pass swings one way
        // and the next swings back, until the animation is cancelled.
        fragment.rotateAnimation.setRepeatCount(-1);
        fragment.rotateAnimation.setRepeatMode(Animation.REVERSE);
        fragment.rotateAnimation.setDuration(600);
        fragment.stickButton.startAnimation(fragment.rotateAnimation);
        if (fragment.soundEnabled) {
            MultiActionHandler.getInstance(fragment.getContext()).playSound(R.raw.qiuqian);
        }
        // After 2000 ms, about three and a third passes, the shake stops and the lot is requested.
        // A second tap before then creates a new animation and schedules another draw.
        fragment.stickButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the field marks that shaking has ended, so a later sound toggle no
                // longer starts playback.
                if (fragment.rotateAnimation != null) {
                    fragment.rotateAnimation.cancel();
                    fragment.rotateAnimation = null;
                }
                // stopSound is called whatever soundEnabled holds.
                MultiActionHandler.getInstance(fragment.getContext()).stopSound();
                drawLot(fragment);
            }
        }, 2000L);
    }

    /** Asks for one lot: {"serviceid":"getHdx","dataList":[{"key":topics}]}. */
    public static void drawLot(FragmentQian fragment) {
        fragment.postDelayedLoad("");
        JSONObject request = new JSONObject();
        JSONObject param = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "getHdx");
            // The key joins the texts in the fixed order 姻缘, 财富, 事业, 健康. With only 财富 and 健康
            // marked, the key is "财富健康".
            param.put("key", fragment.yinyuanText + fragment.caifuText + fragment.shiyeText + fragment.jiankangText);
            dataList.put(0, param);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is parsed as RespHdx and delivered to a QianCallback for this fragment,
        // which displays the lot.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.calendar-app.example/app/News/getHdx.action?"),
                        new DispatchHolder(new Dispatcher(13, new QianCallback(fragment), RespHdx.class, false)));
    }
}
