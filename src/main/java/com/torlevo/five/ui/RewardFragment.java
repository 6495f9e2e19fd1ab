/*
 * Reward screen that requests ad lists the first time it becomes visible and shows them in a
 * three-column grid through HostedRecyclerAdapter. When MemberUtils.canAccessZysm is true, two
 * requests go out, one answered by AdResponseCallback and one by RewardResponseCallback; otherwise
 * only the emui reward slot is requested. showAdList rebuilds adList from the given data.
 * showSupportDialog opens a PayDialog whose PayDialogAction carries the given int and this
 * fragment.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.pay.PayDialogAction;
import app.user.UserSession;
import app.ui2.PayDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public class RewardFragment extends LazyLoadFragment {
    public LinearLayout rewardLayout;
    public TextView goodCommentText;
    public TextView feedbackText;
    public TextView remarkText;
    public WrapRecyclerView rewardRecycler;
    public int spanCount;
    /**
     * Replaced by a new list on every showAdList call, so earlier entries are dropped.
     */
    public ArrayList<RespAd.AdMsg> adList = new ArrayList<>();
    public HostedRecyclerAdapter adapter;
    public int rewardCount;

    public static void showSupportDialog(RewardFragment ryFragment, String str, String str2, int i) {
        UserSession.instance.getUserId();
        PayDialog payDialog = new PayDialog(ryFragment.hostActivity, "支持开发者", str, str2);
        payDialog.payCallback = new PayDialogAction(i, 4, ryFragment);
        payDialog.create().show();
    }

    @Override
    public void onLazyVisible(boolean needInit) {
        // Only the first visible pass, where needInit is true, requests ads; later visibility
        // changes do nothing.
        if (!needInit) return;
        // 加载广告列表
        if (MemberUtils.canAccessZysm()) {
            ApiClient apiClient = ApiClient.getInstance();
            AdResponseCallback adResponseCallback = new AdResponseCallback(this);

            apiClient.getAdverts("rewardmsg_emui", adResponseCallback);

            ApiClient apiClient2 = ApiClient.getInstance();
            RewardResponseCallback rewardResponseCallback = new RewardResponseCallback(this);

            apiClient2.getAdverts("reward_zysm", rewardResponseCallback);
        } else {
            ApiClient apiClient = ApiClient.getInstance();
            RewardResponseCallback rewardResponseCallback = new RewardResponseCallback(this);

            apiClient.getAdverts("reward_emui", rewardResponseCallback);
        }
    }

    public void showAdList(ArrayList<RespAd.AdMsg> dataList) {
        adList = new ArrayList<>();
        adList.addAll(dataList);
        // With access and at least one ad, a locally built entry titled "随缘支持" with the
        // icon_reward1 picture goes first. For example, 3 ads give 4 entries, while 0 ads stay at
        // 0.
        if (MemberUtils.canAccessZysm() && dataList.size() > 0) {
            RespAd.AdMsg insertAd = new RespAd().new AdMsg();
            insertAd.setTitle("随缘支持");
            insertAd.setPicUrl("icon_reward1");
            insertAd.setRemark("");
            adList.add(0, insertAd);
        }

        // rewardLayout is made visible when there is at least one entry. It is not hidden again
        // when the list is empty.
        if (adList.size() > 0) {
            rewardLayout.setVisibility(View.VISIBLE);
        }
        adapter.setItems(adList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void initView() {
        rewardLayout = (LinearLayout) getViewById(R.id.llReward);
        rewardRecycler = (WrapRecyclerView) getViewById(R.id.wrvReward);
        goodCommentText = (TextView) getViewById(R.id.tvGoodcomment);
        feedbackText = (TextView) getViewById(R.id.tvFeedback);
        remarkText = (TextView) getViewById(R.id.tvRemark);

        // 初始化列表
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rewardRecycler.setLayoutManager(gridLayoutManager);
        adapter = new HostedRecyclerAdapter(this, getActivity());
        rewardRecycler.setAdapter(adapter);

        // Both text views share ActionClickListener, told apart by code 0 for the good-comment
        // text and 1 for the feedback text.
        goodCommentText.setOnClickListener(new ActionClickListener(this, 0));

        feedbackText.setOnClickListener(new ActionClickListener(this, 1));
    }

}
