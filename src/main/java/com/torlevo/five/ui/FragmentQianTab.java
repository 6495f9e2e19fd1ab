/*
 * Shows a fortune-drawing tab with a pulsing draw button. Each time the tab becomes visible it
 * shows a loading indicator, starts two tasks and sends an HTTP request whose response is parsed
 * as RespHdx. tryShowResult hides the loading indicator once any of the three item lists is set.
 * The pair resultType and result then decides how the drawn result is cast, both in the popup and
 * when opening a result activity. onDestroyView cancels the animation, stops sound and clears the
 * loaded state.
 */
package com.torlevo.five.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.model.GuanyinBean;
import com.torlevo.five.model.resp.RespHdx;
import com.torlevo.five.ui.slidingmenu.old.EventReporter;
import com.torlevo.five.util.UserInfoManager;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Random;

import net.csdn.roundview.RoundImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.RequestManager;
import app.AppGlobals;
import app.base.BaseFragment;
import callback.ResponseCallback;
import callback.ResponseParser;
import request.RequestBuilder;
import app.http.HttpClient;

public class FragmentQianTab extends BaseFragment {
    public TextView btnQian;
    public RoundImageView imgShengyin;
    public AnimatorSet qianAnimator;
    /**
     * A null list means that data has not arrived yet. tryShowResult treats any non-null list as
     * loaded, and onDestroyView sets all three back to null.
     */
    public ArrayList hdxItems;
    public ArrayList guanyinItems;
    public ArrayList gua64Items;
    // 0: RespHdx.Hdx, 1: GuanyinBean.GuanyinTx, 2: Gua64Bean.Data
    public int resultType;
    /**
     * Cast according to resultType, so the two fields must be set together or the casts below
     * throw ClassCastException.
     */
    public Object result;
    /**
     * Decides whether onDestroyView stops the shared SoundPlayer.
     */
    public boolean playSound = true;
    public final Random random = new Random();
    /**
     * Makes tryShowResult dismiss the loading indicator once per view lifetime. It is reset in
     * onDestroyView.
     */
    public boolean dataLoaded;

    /**
     * An inner class, so at creation it reads the enclosing fragment's current resultType and
     * result.
     */
    public class QianResultPopup extends CenterPopupView {
        public TextView tvXiongji;
        public TextView btnJie;

        public QianResultPopup(Context context) {
            super(context);
        }

        @Override
        public final int getImplLayoutId() {
            return R.layout.dialog_qian;
        }

        @Override
        public final void onCreate() {
            this.tvXiongji = (TextView) findViewById(R.id.tvXiongji);
            this.btnJie = (TextView) findViewById(R.id.btnJie);
            // Picks the good-or-bad label getter that matches the result's type. Any resultType
            // other than 0, 1 or 2 leaves the label empty.
            int i = FragmentQianTab.this.resultType;
            String str = "";
            if (i == 0) {
                str = ((RespHdx.Hdx) FragmentQianTab.this.result).getXiongji() + str;
            } else if (i == 1) {
                str = ((GuanyinBean.GuanyinTx) FragmentQianTab.this.result).getJixiong();
            } else if (i == 2) {
                str = ((Gua64Bean.Data) FragmentQianTab.this.result).getJixiong();
            }
            this.tvXiongji.setText(str);
            this.btnJie.setText("");
            // The listener is bound to this popup instance.
            this.btnJie.setOnClickListener(new QianPopupClickListener(this));
        }
    }

    /**
     * Reports the event first, then sends the result to the activity that matches its type. Type 0
     * goes to ActivityQianResult, 1 to ActivityQianResultGuanyin and 2 to ActivityQianResultGua.
     */
    public final void openResultActivity() {
        ServiceLocator locator = AppGlobals.serviceLocator;
        String userId = UserInfoManager.getUserId();
        ((EventReporter) locator.reporter)
                .reportEvent(userId, "lingqian");
        Intent intent = new Intent();
        intent.putExtra("items", "");
        int i = this.resultType;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    intent.putExtra("", (Gua64Bean.Data) this.result);
                    intent.setClass(this.activity, ActivityQianResultGua.class);
                }
            } else {
                intent.putExtra("guanyin", (GuanyinBean.GuanyinTx) this.result);
                intent.setClass(this.activity, ActivityQianResultGuanyin.class);
            }
        } else {
            intent.putExtra("", (RespHdx.Hdx) this.result);
            intent.setClass(this.activity, ActivityQianResult.class);
        }
        startActivity(intent);
    }

    /**
     * Does nothing while no list is loaded or after a previous success. The activity check avoids
     * dismissing a dialog on a finishing or detached activity.
     */
    public static void tryShowResult(FragmentQianTab fragment) {
        if (!fragment.dataLoaded && (fragment.hdxItems != null || fragment.guanyinItems != null || fragment.gua64Items != null)) {
            fragment.dataLoaded = true;
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                fragment.dismissLoading();
            }
        }
    }

    @Override
    public final void onUserVisible(boolean visible) {
        // Runs on every visibility change to true, so the tasks and the request are started again
        // each time.
        if (visible) {
            showLoading("");
            runTask(new QianSetupTask(this));
            runTask(new QianLoadTask(this));
            RequestManager.getInstance();
            QianDataResponseCallback callback = new QianDataResponseCallback(this);
            // The request body carries a serviceid and an empty dataList array.
            JSONObject object = new JSONObject();
            new JSONObject();
            JSONArray array = new JSONArray();
            try {
                object.put("serviceid", "");
                object.put("dataList", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The response is parsed into RespHdx and delivered to QianDataResponseCallback for
            // this fragment.
            HttpClient.getInstance()
                    .enqueue(RequestBuilder.build(object, ""),
                    new ResponseCallback(new ResponseParser(callback, RespHdx.class, 15)));
            // The draw button only gets its click listener once the tab has been shown.
            this.btnQian.setOnClickListener(new QianClickListener(this, 1));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancels the pulse so it stops driving the view that is being destroyed.
        AnimatorSet animatorSet = this.qianAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
            this.qianAnimator = null;
        }
        if (this.playSound) {
            SoundPlayer.getInstance(getContext()).stop();
        }
        // Clearing these lets the next view lifetime load again and dismiss its loading indicator.
        this.dataLoaded = false;
        this.hdxItems = null;
        this.guanyinItems = null;
        this.gua64Items = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_qian_tab;
    }

    @Override
    public final void initViews() {
        this.btnQian = (TextView) findView(R.id.btnQian);
        this.imgShengyin = (RoundImageView) findView(R.id.imgShengyin);
        this.imgShengyin.setOnClickListener(new QianClickListener(this, 0));
        // Pulse: each axis grows from 1.0 to 1.08 in 800 ms, then shrinks back in 800 ms. With the
        // 500 ms start delay, one cycle ends 2100 ms after start.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.btnQian, "scaleX", 1.0f, 1.08f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this.btnQian, "scaleY", 1.0f, 1.08f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(this.btnQian, "scaleX", 1.08f, 1.0f);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(this.btnQian, "scaleY", 1.08f, 1.0f);
        animator1.setDuration(800L);
        animator2.setDuration(800L);
        animator3.setDuration(800L);
        animator4.setDuration(800L);
        this.qianAnimator = new AnimatorSet();
        this.qianAnimator.play(animator1).with(animator2);
        // after(animator1) makes the shrink start only when the grow has finished.
        this.qianAnimator.play(animator3).with(animator4).after(animator1);
        this.qianAnimator.setStartDelay(500L);
        this.qianAnimator.addListener(new QianAnimatorListener(0, this));
        this.qianAnimator.start();
    }


}
