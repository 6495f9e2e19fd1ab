/*
 * Discovery page that shows two grids of ad entries and can filter them by a search term. search
 * filters the source lists dataFind1 and dataFind2 by title or remark and hands the results to the
 * adapters; an empty term restores the full lists. Taps read the entry from the adapter's current
 * list, and entries whose remark mentions vip are held back from non-members. When a search finds
 * nothing, a dialog offers a web search elsewhere.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.calc.TaggedDispatcher;
import app.event.AppEvent;
import app.ui2.ChoiceDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.ClearEditText;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.toast.ToastUtil;

public class SearchFragment extends LazyLoadFragment implements ItemClickListener {

    public WrapRecyclerView recyclerFind1;
    public ThemeListAdapter adapterFind1;
    public WrapRecyclerView recyclerFind2;
    public ThemeListAdapter adapterFind2;
    public ClearEditText searchInput;
    public TintButton searchButton;
    public TextView noResultView;
    public NoshadowTextView titleView;
    public SmartRefreshLayout refreshLayout;
    public DispatchHolder refreshHelper;
    public ArrayList dataFind1 = new ArrayList();
    public ArrayList dataFind2 = new ArrayList();
    /**
     * Both grids use this many columns.
     */
    public final int spanCount = 2;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_find_home;
    }

    @Override
    public final void onLazyVisible(boolean z) {
        if (z) {
            // The first load runs in HomeRefreshTask after a 50 ms delay, not inline in the
            // visibility callback.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new HomeRefreshTask(this, 0), 50L);
        }
    }

    @Override
    public final void initView() {
        TintView tintView = (TintView) getViewById(R.id.vTop1);
        TintRelativeLayout tintRelativeLayout = (TintRelativeLayout) getViewById(R.id.vTop2);
        this.titleView = (NoshadowTextView) getViewById(R.id.tvTitle);
        HintLayout hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        this.refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        this.recyclerFind1 = (WrapRecyclerView) getViewById(R.id.rcvFind1);
        this.recyclerFind2 = (WrapRecyclerView) getViewById(R.id.rcvFind2);
        this.noResultView = (TextView) getViewById(R.id.tvNo);
        this.searchInput = (ClearEditText) getViewById(R.id.etSearch);
        this.searchButton = (TintButton) getViewById(R.id.btnSearch);
        this.recyclerFind1.setLayoutManager(new GridLayoutManager(requireContext(), this.spanCount));
        this.adapterFind1 = new ThemeListAdapter(requireContext());
        this.adapterFind1.setItemClickListener(this);
        // Adapters start from the full source lists; search later swaps in filtered lists.
        this.adapterFind1.setItems(this.dataFind1);
        this.recyclerFind1.setAdapter(this.adapterFind1);
        this.recyclerFind2.setLayoutManager(new GridLayoutManager(requireContext(), this.spanCount));
        this.adapterFind2 = new ThemeListAdapter(requireContext());
        this.adapterFind2.setItemClickListener(this);
        this.adapterFind2.setItems(this.dataFind2);
        this.recyclerFind2.setAdapter(this.adapterFind2);
        DispatchHolder wrapLayout = DispatchHolder.forRefreshLayout(this.refreshLayout);
        this.refreshHelper = wrapLayout;
        // Pull-to-refresh starts disabled and load-more has no listener, but the refresh listener
        // is still set.
        wrapLayout.setEnabledFlag(false);
        this.refreshHelper.setRefreshListener(new SharePopupCallback(this));
        this.refreshHelper.setLoadMoreListener(null);
        this.searchButton.setOnClickListener(new SwitchClickListener(3, this));
        this.searchInput.callback = new SharePopupCallback(this);
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i) {
        RespAd.AdMsg adMsg;
        // Picks the entry from whichever grid sent the tap; any other RecyclerView yields null and
        // the tap is ignored.
        if (recyclerView == this.recyclerFind1) {
            ThemeListAdapter themeListAdapter = this.adapterFind1;
            // items holds the list currently shown, so after a search i indexes the filtered list
            // rather than dataFind1.
            adMsg = (RespAd.AdMsg) themeListAdapter.items.get(i);
        } else if (recyclerView == this.recyclerFind2) {
            ThemeListAdapter themeListAdapter2 = this.adapterFind2;
            adMsg = (RespAd.AdMsg) themeListAdapter2.items.get(i);
        } else {
            adMsg = null;
        }
        if (adMsg == null) {
            return;
        }
        String remark = adMsg.getRemark();
        // Any remark containing vip, for example one reading vip only, gates the entry:
        // non-members get a toast and are sent to the membership screen instead. The match is
        // case-sensitive, so VIP does not gate.
        if (!TextUtils.isEmpty(remark) && remark.contains("vip")) {
            if (!MemberUtils.isActivated()) {
                ToastUtil.show("会员专享");
                AdMsgRouter.startNormalFragment(requireActivity(), "我的会员");
            } else {
                AdMsgRouter.handleAdClick(requireActivity(), adMsg);
            }
        } else {
            AdMsgRouter.handleAdClick(requireActivity(), adMsg);
        }
    }


    @Subscribe
    public void onEventMainThread(AppEvent appEvent) {
    }

    /**
     * If z is true, an empty str restores the lists silently; if z is false, it also shows a toast
     * asking for input.
     */
    public final void search(final String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null input restores both full source lists and hides the no-result text.
            this.adapterFind1.setItems(this.dataFind1);
            this.adapterFind2.setItems(this.dataFind2);
            this.noResultView.setVisibility(View.GONE);
            if (!z) {
                ToastUtil.show("请输入查询内容");
                return;
            }
            return;
        }
        ArrayList filterAdMsgs = filterAdMsgs(str, this.dataFind1);
        ArrayList filterAdMsgs2 = filterAdMsgs(str, this.dataFind2);
        this.adapterFind1.setItems(filterAdMsgs);
        this.adapterFind2.setItems(filterAdMsgs2);
        // The no-result text and dialog appear only when both grids come back empty; one match in
        // either grid counts as a result.
        if (filterAdMsgs.isEmpty() && filterAdMsgs2.isEmpty()) {
            this.noResultView.setVisibility(View.VISIBLE);
            // The dialog is built only while the fragment is attached and its activity is not
            // finishing, since it needs a live activity window.
            if (isAdded() && !requireActivity().isFinishing()) {
                ChoiceDialog choiceDialog = new ChoiceDialog(getActivity(), com.tencent.mm.opensdk.modelbiz.AppUtils.concat3("未找到「", str, "」相关内容，是否前往百度搜索？"), "");
                // TaggedDispatcher with kind 6 receives the dialog's answer along with the
                // unmatched term.
                choiceDialog.callback = new TaggedDispatcher(this, str, 6);
                choiceDialog.create().show();
                return;
            }
            return;
        }
        this.noResultView.setVisibility(View.GONE);
    }

    /**
     * Returns a new list, in source order, of entries whose title or remark contains str; a null
     * or empty source gives an empty list. Matching is a case-sensitive substring test, so for str
     * fortune an entry titled Daily fortune matches but one titled Fortune does not.
     */
    public static ArrayList filterAdMsgs(String str, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                RespAd.AdMsg adMsg = (RespAd.AdMsg) it.next();
                // The title is tested first and the remark only when the title misses, so an entry
                // matching both is added once.
                if (!TextUtils.isEmpty(adMsg.getTitle()) && adMsg.getTitle().contains(str)) {
                    arrayList2.add(adMsg);
                } else if (!TextUtils.isEmpty(adMsg.getRemark()) && adMsg.getRemark().contains(str)) {
                    arrayList2.add(adMsg);
                }
            }
        }
        return arrayList2;
    }
}
