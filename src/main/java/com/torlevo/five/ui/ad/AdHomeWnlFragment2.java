package com.torlevo.five.ui.ad;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

import util.ImageLoader;
import d8.ToastUtils;
import d8.UrlUtils;

import app.base.BaseFragment;

import model.AdData;

public class AdHomeWnlFragment2 extends BaseFragment {
    @BindView
    public RoundImageView img;
    @BindView
    public TextView tvTitle;
    @BindView
    public LinearLayout llContent;
    public AdData.AdItem adItem;

    /* 初始化 */
    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_flipper_homewnl;
    }

    /**
     * 懒加载数据
     */
    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        // Binding waits until the page is visible and an item is assigned. A null item leaves both
        // views as the layout defines them.
        if (!isVisibleToUser || this.adItem == null) return;
        // A picture wins over the title. It is used only when the URL is non-empty and passes
        // UrlUtils.isUrl. If neither picture nor title is usable, neither branch runs.
        if (!TextUtils.isEmpty(adItem.getPicUrl()) && UrlUtils.isUrl(adItem.getPicUrl())) {
            img.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ImageLoader.load(adItem.getPicUrl(), img, 0);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the adItem field at click time, so a later reassignment changes the
                    // click target.
                    String adUrl = adItem.getUrl().trim();
                    ToastUtils.handleAdClick(context, adUrl, adItem.getTitle());
                }
            });
        } else if (!TextUtils.isEmpty(adItem.getTitle())) {
            img.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(adItem.getTitle());
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adUrl = adItem.getUrl().trim();
                    ToastUtils.handleAdClick(context, adUrl, adItem.getTitle());
                }
            });
        }


    }


    @Override
    public void c0() {
        super.c0();
    }
}
