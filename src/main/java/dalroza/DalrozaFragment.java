/*
 * Shows a three-column grid of items fetched by a numeric category code, with six tab buttons that
 * switch the code, reload the list and re-highlight themselves. initView must run first: it binds
 * the views, reads the code from the "type" argument, sizes grid items from the screen width, and
 * wires the adapter and pull-to-refresh. Each reload goes through loadData with the current type,
 * and so does a first visible show, a tab tap, a pull-down refresh or a MagicBoughtEvent.
 * LifuAdapter and its view holders read itemWidth from this fragment, so it must be set before
 * binding.
 */
package dalroza;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.base2.HintHost;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.callback.AlertBuilder;
import androidx.core.content.ContextCompat;
import event.MagicBoughtEvent;
import app.refresh.RefreshListener;
import app.user.UserSession;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DalrozaFragment extends LazyLoadFragment implements RefreshListener, HintHost {
    /**
     * Current category code. It is sent to the list request and picks the highlighted tab.
     */
    public int type;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TextView tabType01;
    public TextView tabType02;
    public TextView tabType03;
    public TextView tabType04;
    public TextView tabType05;
    public TextView tabType06;
    public LifuAdapter lifuAdapter;
    public HintLayout hintLayout;
    /**
     * Width in pixels that LifuViewHolder uses for each item's icon and overlay. It is set in
     * initView.
     */
    public int itemWidth;
    public int userId;
    public RespLifuList lifuList;
    public DispatchHolder refreshHelper;

    // 空参构造方法
    public DalrozaFragment() {
        // Used only when no arguments bundle exists. initView replaces it with the "type" argument
        // whenever a bundle is present.
        this.type = 3; // 默认值
    }

    // 带参工厂方法
    public static DalrozaFragment newInstance(int type) {
        DalrozaFragment fragment = new DalrozaFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // Loads only when the fragment becomes visible. A hide notification does nothing.
        if (isVisibleToUser) {
            loadData(type);
        }
    }

    public final void loadData(final int mType) {
        // The user id is read again on every load, so a login change is picked up on the next
        // reload.
        userId = UserSession.INSTANCE.getUserId();
        this.postDelayedLoad("");
        // The requested code is passed to the callback along with this fragment, so the reply is
        // tied to the type that was asked for.
        ApiClient.getInstance().getMagicList(mType, userId, new AlertBuilder(mType, 9, this));
    }


    @Override
    public final void onRefresh() {
        loadData(type);
    }

    @Override
    public final void setButtonListener(int drawable, View.OnClickListener listener) {
        // Uses the load-failure image for the icon hint. The caller supplies the button drawable
        // and click action.
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, drawable, listener);

    }

    @Override
    public final void showHint(Drawable drawable, String hint, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, drawable, hint, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void onClick(View view) {
        // Tab-to-code mapping is tvType01→2, 02→3, 03→64, 04→65, 05→66 and 06→53. It must match
        // the switch in updateTabs, or the wrong tab lights up.
        int clickedId = view.getId();
        if (clickedId == R.id.tvType01) {
            type = 2;
            loadData(type);
        } else if (clickedId == R.id.tvType02) {
            type = 3;
            loadData(type);
        } else if (clickedId == R.id.tvType03) {
            type = 64;
            loadData(type);
        } else if (clickedId == R.id.tvType04) {
            type = 65;
            loadData(type);
        } else if (clickedId == R.id.tvType05) {
            type = 66;
            loadData(type);
        } else if (clickedId == R.id.tvType06) {
            type = 53;
            loadData(type);
        }
        // Runs for any clicked view. For an unknown id the type stays unchanged and the current
        // tab is simply re-highlighted.
        updateTabs(type);
    }

    public final void updateTabs(int currentType) {
        //按钮背景修改成未选中状态
        tabType01.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        // Every tab is reset to its unselected look first, so only one stays highlighted after the
        // switch. A code outside the six cases leaves all tabs unselected.
        tabType02.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        tabType03.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        tabType04.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        tabType05.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        tabType06.setBackgroundResource(R.drawable.bg_dalroza_top_u);
        //按钮字体修改成未选中状态
        tabType01.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType02.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType03.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType04.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType05.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        tabType06.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_n));
        //按钮修改成选中状态
        switch (currentType) {
            case 2:
                tabType01.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType01.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
            case 3:
                tabType02.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType02.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
            case 64:
                tabType03.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType03.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
            case 65:
                tabType04.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType04.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
            case 66:
                tabType05.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType05.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
            case 53:
                tabType06.setBackgroundResource(R.drawable.bg_dalroza_top_s);
                tabType06.setTextColor(ContextCompat.getColor(getContext(), R.color.dalroza_top_s));
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(MagicBoughtEvent event) {
        // Reloads the current tab when a MagicBoughtEvent arrives, so each item's bought state is
        // fetched again.
        loadData(type);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fragmentlingfu;
    }

    @Override
    public final void initView() {
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) getViewById(R.id.rvDalroza);
        tabType01 = (TextView) getViewById(R.id.tvType01);
        tabType02 = (TextView) getViewById(R.id.tvType02);
        tabType03 = (TextView) getViewById(R.id.tvType03);
        tabType04 = (TextView) getViewById(R.id.tvType04);
        tabType05 = (TextView) getViewById(R.id.tvType05);
        tabType06 = (TextView) getViewById(R.id.tvType06);
        // Routes all six tab clicks to this fragment's onClick.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, tabType01, tabType02, tabType03, tabType04, tabType05, tabType06);

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, and no tab matches 0. So a bundle without
            // "type" leaves every tab unselected.
            type = args.getInt("type");
        }
        updateTabs(type);

        // Worked example: a screen 1080 pixels wide gives 216-pixel items, even though the grid
        // has three columns.
        itemWidth = AppUtils.getScreenWidth(getContext()) / 5;
        // 设置列数
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // 设置竖直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps this fragment, and its holders later read itemWidth and call
        // startActivity through it.
        lifuAdapter = new LifuAdapter(this, hostActivity);
        recyclerView.setAdapter(lifuAdapter);

        // 初始化下拉刷新
        refreshLayout.manualLoadMore = true;
        // Load-more is turned off, so only pull-down refresh can reload the list.
        refreshLayout.enableLoadMore = false;
        refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
        refreshHelper.setEnabledFlag(false);
        refreshHelper.setRefreshListener(new MultiActionHandler(16, this));
    }
}
