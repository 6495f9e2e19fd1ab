/*
 * Shows one ad card. initView binds the views, reads a serialized RespAd.AdMsg from the "adMsg"
 * argument, and fills the image and remark text from it. Tapping the content area opens a named
 * fragment through AdMsgRouter. The binding has to run first, because llContent and the other
 * fields stay null until it does.
 */
package com.torlevo.five.ui.emui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment;

import butterknife.BindView;

import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;

import com.torlevo.five.model.resp.RespAd;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.AdMsgRouter;

public class EmuiFragmentQian extends BaseFragment {


    @BindView(R.id.imgQian)
    public ImageView imgQian;
    @BindView(R.id.tvQian)
    public TextView tvQian;
    @BindView(R.id.llContent)
    public LinearLayout llContent;

    public RespAd.AdMsg adInfo;

    @Override
    public void initView() {
        // Nothing else binds the @BindView fields, so the generated binding is run here.
        new EmuiFragmentQian_ViewBinding(this, getViewOrNull());
        // The fragment itself is the listener, so taps on the content area arrive in onClick
        // below.
        llContent.setOnClickListener(this);
        Bundle args = getArguments();
        // With no arguments, adInfo stays as it was (null unless set from outside). If the
        // arguments lack "adMsg", getSerializable gives null and the fill-in block is skipped.
        if (null != args) {
            adInfo = (RespAd.AdMsg) args.getSerializable("adMsg");
        }
        if (null != adInfo) {
            String picUrl = adInfo.getPicUrl();
            String remark = adInfo.getRemark();
            // A null or empty URL or remark leaves the layout's default image or text in place.
            if (!TextUtils.isEmpty(picUrl)) {
                ImageLoader.display(picUrl, imgQian);
            }
            if (!TextUtils.isEmpty(remark)) {
                tvQian.setText(AppUtils.fromHtml(18, remark));
            }

        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only llContent is registered in this class, so any other id is ignored.
        if (id == R.id.llContent) {
            AdMsgRouter.startNormalFragment(getActivity(), "每日一签");
        }
    }

    public void onVisibleChanged(boolean visible) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.emui_fragment_qian;
    }
}
