/*
 * Lists entries read from a bundled asset and lets the user search them and open each as a dialog.
 * On first visibility or a LoginInfo event, loadData shows a loading hint and opens db/yzhs.json1.
 * It passes the stream through CommonUtils.decodeStream, reads it as text and parses it with Gson
 * into dataList, then either fills ItemAdapter2 or shows a no-data hint. search filters dataList
 * by name or description, and item taps are limited to the first ten rows for users who are not
 * activated. The fragment is its own HintHost, so the AppUtils hint helpers reach hintLayout
 * through it.
 */
package com.torlevo.five.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.base2.HintHost;
import app.event.LoginInfo;
import app.listener.DebounceTextWatcher2;
import app.listener.YzhsLoadCallback;
import almanac.ItemAdapter2;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.ChoiceDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevo.five.R;
import com.torlevo.five.model.Yzhs;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.CommonUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class YzhsFragment extends LazyLoadFragment implements ItemClickListener, HintHost {
    public HintLayout hintLayout;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ItemAdapter2 adapter;
    public ClearEditText searchEdit;
    public TintButton searchButton;
    public ImageView closeImage;
    public TintButton luopanButton;
    /**
     * Holds the full parsed list. Search results go only to the adapter, so dataList stays whole
     * and is used to reset the view.
     */
    public ArrayList<Yzhs> dataList;

    /**
     * Static, taking the fragment as an argument, and it always ends the refresh first. With no
     * data it only shows a toast; with an empty keyword it shows a toast and restores the full
     * list.
     */
    public static void search(YzhsFragment ryFragment, String str) {
        ryFragment.refreshLayout.finishRefresh();
        ArrayList<Yzhs> list;
        if (ryFragment.dataList == null || ryFragment.dataList.size() <= 0) {
            ToastUtil.show("暂无数据");
            return;
        }

        if (TextUtils.isEmpty(str)) {
            ToastUtil.show("请输入查询关键字");
            ryFragment.adapter.setItems(ryFragment.dataList);
            return;
        }

        // An entry matches when its name is non-empty and the keyword appears in the name or the
        // description. For example, keyword "A" matches a name "BA". Entries with empty names are
        // skipped even if their description matches.
        list = new ArrayList<>();
        for (Yzhs yzhs : ryFragment.dataList) {
            if (!TextUtils.isEmpty(yzhs.getName())) {
                if (yzhs.getName().contains(str) || yzhs.getDesc().contains(str))
                    list.add(yzhs);
            }
        }
        // No match shows a toast naming the keyword and restores the full list rather than leaving
        // the list empty.
        if (list.size() > 0) {
            ryFragment.adapter.setItems(list);
        } else {
            ToastUtil.show("未查询到：" + str);
            ryFragment.adapter.setItems(ryFragment.dataList);
        }

    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * A login event reloads the list in the same way as the first visible pass.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        UserSession.instance.getUserId();
        loadData();
    }

    @Override
    public void onLazyVisible(boolean needInit) {
        if (!needInit) return;
        UserSession.instance.getUserId();
        loadData();
    }

    public void loadData() {
        com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this, R.raw.loading);

        // If decoding throws, inputStream keeps the undecoded asset stream, because the assignment
        // only happens on success.
        InputStream inputStream = null;
        try {
            inputStream = hostActivity.getAssets().open("db/yzhs.json1");
            try {
                inputStream = CommonUtils.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The anonymous TypeToken subclass keeps the generic type ArrayList<Yzhs>, so Gson builds
        // Yzhs objects rather than plain maps.
        Type type = new TypeToken<ArrayList<Yzhs>>() {
        }.getType();
        // A read or parse failure is printed and leaves dataList at its previous value.
        try {
            String string1 = CommonUtils.readString(inputStream);
            Gson gson = new Gson();
            dataList = gson.fromJson(string1, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The refresh is ended on every path. A null or empty result shows the no-data hint
        // through setButtonListener, which here receives a string resource id.
        refreshLayout.finishRefresh();
        if (dataList != null && dataList.size() > 0) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(this);
            adapter.setItems(dataList);
        } else {
            setButtonListener(R.string.hint_layout_no_data, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yzhs;
    }

    @Override
    public void initView() {
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvBazi);
        searchEdit = (ClearEditText) getViewById(R.id.etSearch); // 查询关键字
        searchButton = (TintButton) getViewById(R.id.btnSearch); // 触发查询按钮
        closeImage = (ImageView) getViewById(R.id.imgClose);
        luopanButton = (TintButton) getViewById(R.id.addLuopan);

        // 初始化列表
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter2(hostActivity, 3);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // 刷新
        refreshLayout.enableRefresh = false;
        refreshLayout.manualLoadMore = true;
        refreshLayout.enableLoadMore = false;
        refreshLayout.enableOverScrollDrag = false;
        refreshLayout.refreshListener = new YzhsLoadCallback(28, this);

        // The three controls share YzhsClickListener, told apart by codes 0, 1 and 2 for the
        // search button, the close image and the luopan button.
        searchButton.setOnClickListener(new YzhsClickListener(this, 0));
        searchEdit.addTextChangedListener(new DebounceTextWatcher2(29, this));
        closeImage.setOnClickListener(new YzhsClickListener(this, 1));
        luopanButton.setOnClickListener(new YzhsClickListener(this, 2));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position) {
        // The item is read from the adapter's current items, so after a search the position refers
        // to the filtered list.
        Yzhs bTitle = (Yzhs) adapter.items.get(position);
        // Activated members can open any row. Others can open positions 0 to 9 only: position 9
        // opens, while position 10 shows a toast and the membership page.
        if (MemberUtils.isActivated()) {
            // The dialog body is HTML with three green-labelled sections built from getDesc,
            // getJixiong and getHuajie, separated by <br><br>.
            StringBuffer stringBuffer = new StringBuffer().
                    append("<font  color=\"#32CD32\">【描述】</font>" + bTitle.getDesc()).
                    append("<br><br>").
                    append("<font  color=\"#32CD32\">【吉凶】</font>" + bTitle.getJixiong()).
                    append("<br><br>").
                    append("<font  color=\"#32CD32\">【化解】</font>" + bTitle.getHuajie());
            ChoiceDialog dialog = new ChoiceDialog(hostActivity, bTitle.getName(), "", stringBuffer.toString());
            dialog.create().show();
            return;
        }
        if (position > 9) {
            ToastUtil.show("非会员最多查询10条，请开通会员");

            AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
        } else {
            StringBuffer stringBuffer = new StringBuffer().
                    append("<font  color=\"#32CD32\">【描述】</font>" + bTitle.getDesc()).
                    append("<br><br>").
                    append("<font  color=\"#32CD32\">【吉凶】</font>" + bTitle.getJixiong()).
                    append("<br><br>").
                    append("<font  color=\"#32CD32\">【化解】</font>" + bTitle.getHuajie());
            ChoiceDialog dialog = new ChoiceDialog(hostActivity, bTitle.getName(), "", stringBuffer.toString());
            dialog.create().show();
        }
    }

    @Override
    public void setButtonListener(int searchCount, View.OnClickListener onClickListener) {
        // Shows the failure icon in the hint layout together with the given string resource and
        // click action.
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, searchCount, onClickListener);
    }

    @Override
    public void showHint(Drawable drawable, String str, View.OnClickListener onClickListener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, drawable, str, onClickListener);
    }

    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
