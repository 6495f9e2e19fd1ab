/*
 * Stacks ad cards for a channel in the same way as FragmentAdModule. The channel is read from the
 * "url" argument and defaults to "home_emui". The first lazy show requests the list through an
 * AdModuleHomeHttpListener holding this fragment. buildAdViews adds one card per item, each
 * hosting a child fragment from AdMsgRouter.createAdFragment. The static createSampleAds builds
 * five fixed items locally, with no request, and hands them to buildAdViews on the given fragment.
 */
package com.torlevo.five.ui.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import app.admsg.AdMsgHelper;

import com.torlevo.five.R;

import d7.AdModuleHomeHttpListener;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;

import base.BaseTabFragment;

import java.util.ArrayList;
import java.util.Objects;


import com.torlevo.five.model.resp.RespAd;
import app.api.ApiClient;

public class FragmentAdModuleHome extends BaseTabFragment {

    @BindView(R.id.llMain)
    public LinearLayout llMain;

    public ArrayList<RespAd.AdMsg> adList;
    public RespAd adData;
    /**
     * initView replaces this when arguments exist. A bundle with no "url" key leaves channel null,
     * since Bundle.getString returns null for a missing key.
     */
    public String channel = "home_emui";   //请求接口的路径
    public Fragment[] fragments;

    @Override
    public void initView() {

        Bundle args = getArguments();
        if (args != null) {
            channel = args.getString("url");
        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.admy;
    }


    @Override
    public void onLazyVisible(boolean firstLoad) {
        // A request is sent the first time the page becomes visible; cards are only appended.
        if(firstLoad){
            ApiClient.getAdverts(
                    channel,
                    new AdModuleHomeHttpListener(this));

        }

    }

    /** 创建模拟广告数据 */
    public static void createSampleAds(FragmentAdModuleHome fragment){
        // A null fragment fails here with NullPointerException, before any item is built.
        Objects.requireNonNull(fragment);
        RespAd.AdMsg adItem;
        ArrayList<RespAd.AdMsg> ads=new ArrayList<>();
        ads.clear();

        // AdMsg is an inner class of RespAd, so each item is created through its own enclosing
        // RespAd instance.
        adItem=new RespAd().new AdMsg();
        // Items built with only an id and a code have no title. buildAdViews therefore gives their
        // cards no header or share handler.
        adItem.setId(1);
        adItem.setCode("首页天气");
        ads.add(adItem);

        adItem=new RespAd().new AdMsg();
        // Sets id 7 along with two strings through AdMsgHelper.init. What each string fills is
        // decided there.
        AdMsgHelper.init(adItem, 7, "每日箴言", "首页箴言");
        ads.add(adItem);

        adItem=new RespAd().new AdMsg();
        AdMsgHelper.init(adItem, 2, "时光记忆", "首页备忘");
        ads.add(adItem);

        adItem=new RespAd().new AdMsg();
        adItem.setId(3);
        adItem.setCode("首页星座");
        ads.add(adItem);

        adItem=new RespAd().new AdMsg();
        AdMsgHelper.init(adItem, 8, "看看快到哪些节日了", "首页节日");
        ads.add(adItem);

        // List order is card order, so the five cards appear top to bottom in the order added.
        fragment.buildAdViews(ads);
    }


    /**
     * Appends one card per item to llMain and keeps any existing cards. fragments is reallocated
     * to match the list's size, so entry i always belongs to adList entry i.
     */
    public void buildAdViews(ArrayList<RespAd.AdMsg> adList) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        fragments = new Fragment[adList.size()];
        for (int i = 0; i < adList.size(); i++) {

            final RespAd.AdMsg adItem = adList.get(i);
            fragments[i] = AdMsgRouter.createAdFragment(adItem);

            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundResource(R.drawable.shape_bg_writer);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp6 = AppUtils.dpToPx(context, 6);
            int dp8 = AppUtils.dpToPx(context, 8);
            lp.setMargins(dp6, dp8, dp6, 0);
            // The card spans the parent's width and wraps its height. Its margins are 6 dp at the
            // sides and 8 dp on top.
            ll.setLayoutParams(lp);

            View titleView = getLayoutInflater().inflate(R.layout.emui_view_fragment_title, null);
            TextView tvTitle = (TextView) titleView.findViewById(R.id.tvTitle);
            TextView tvRemark = (TextView) titleView.findViewById(R.id.tvRemark);
            Button btnShare = (Button) titleView.findViewById(R.id.btnShare);
            // Visibility is decided per card from MemberUtils.canAccessZysm when the card is
            // built.
            if(MemberUtils.canAccessZysm()){
                btnShare.setVisibility(View.VISIBLE);
            }else{
                btnShare.setVisibility(View.GONE);
            }

            FrameLayout frameLayout = new FrameLayout(context);
            // Containers need distinct ids, because the transaction finds each fragment's host
            // view by that id.
            frameLayout.setId(MemberUtils.nextRequestId());
            // Without a title, the header view is never added, so the share button set up above is
            // not shown for that card.
            if (!TextUtils.isEmpty(adItem.getTitle())) {
                tvTitle.setText(adItem.getTitle()+ "");
                if (!TextUtils.isEmpty(adItem.getRemark())) {
                    tvRemark.setText(AppUtils.fromHtml(adItem.getRemark()));
                }

                // The share captures the card ll at click time, so the bitmap shows whatever the
                // child fragment has drawn by then.
                btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //截图分享
                        new WeChatShareTask(getActivity(), BitmapHelper.captureView(ll, false), "传承人文，乐享生活！你的贴心生活助手！点击下载：http://download.example/app.html")
                                .execute(new String[]{""});
                    }
                });
                ll.addView(titleView);
            }

            // The container is attached to llMain before commit, so its id can be resolved when
            // the transaction runs.
            transaction.add(frameLayout.getId(), fragments[i]);

            ll.addView(frameLayout);

            llMain.addView(ll);
        }
        // A single back-stack entry holds every fragment added in this call.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
