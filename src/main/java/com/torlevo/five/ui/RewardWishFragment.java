/*
 * Lazy-loaded donation page built from fragment_reward_wish. It shows a three-column grid from
 * SwitchPagerAdapter and two buttons handled by RandomWishClickListener. It requests the
 * "reward_emui" advert whenever onLazyVisible gets true. The static showWishDialog opens a
 * PayDialog for this fragment.
 */
package com.torlevo.five.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bus.CallbackDispatcher;
import app.AppContext;
import app.ui2.PayDialog;

import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

import net.csdn.roundview.RoundTextView;

public class RewardWishFragment extends LazyLoadFragment {

    public LinearLayout llReward;

    public WrapRecyclerView recycler;

    public RoundTextView btnSuiyuan;

    public RoundTextView btnBack;

    public SwitchPagerAdapter adapter;

    public final String[] wishes = {"6", "18", "30", "68", "88", "168", "188"};

    public RewardWishFragment() {
        new ArrayList<>();
    }

    public static void showWishDialog(RewardWishFragment rewardWishFragment, String title, String que) {
        // The shared app context is reloaded before the dialog is constructed.
        AppContext.instance.reload();
        PayDialog dialog = new PayDialog(rewardWishFragment.hostActivity, "随喜捐赠", title, que);
        // The payment callback is set before build() and show(), so it is in place when the dialog
        // appears. CallbackDispatcher gets code 27 and this fragment as its target.
        dialog.payCallback = new CallbackDispatcher(27, rewardWishFragment);
        dialog.build().show();
    }

    @Override
    public final void initView() {
        this.llReward = (LinearLayout) getViewById(R.id.llReward);
        this.recycler = (WrapRecyclerView) getViewById(R.id.wrvReward);
        this.btnSuiyuan = (RoundTextView) getViewById(R.id.tvSuiyuan);
        this.btnBack = (RoundTextView) getViewById(R.id.tvback);
        // A span count of 3 gives three items per row, and vertical orientation makes the grid
        // scroll downward.
        LinearLayoutManager recycler2Manager = new GridLayoutManager(getActivity(), 3);
        recycler2Manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recycler.setLayoutManager(recycler2Manager);
        this.adapter = new SwitchPagerAdapter(this, getActivity());
        this.recycler.setAdapter(this.adapter);
        // Both buttons share one listener class. Mode 0 is attached to the 随喜 button and mode 1 to
        // the back button.
        this.btnSuiyuan.setOnClickListener(new RandomWishClickListener(this, 0));
        this.btnBack.setOnClickListener(new RandomWishClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_reward_wish;
    }

    @Override
    public final void onLazyVisible(boolean z) {
        if (z) {
            // HomeAdCallback2 receives the advert result for this fragment. A call with false
            // sends no request.
            ApiClient.getInstance().getAdverts("reward_emui", new HomeAdCallback2(this));
        }
    }
}
