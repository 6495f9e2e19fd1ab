/*
 * Shows one ad item as either a picture or a text title, and fills it in when the page becomes
 * lazily visible. The caller must set adItem before that point. AdHomeWnlFragment2_ViewBinding
 * fills img, tvTitle and llContent from item_flipper_homewnl. Clicking whichever view is shown
 * passes the item's trimmed URL and its title to AdMsgRouter.openWebPage.
 */
package com.torlevo.five.ui.ad;

import android.text.TextUtils;
import android.webkit.URLUtil;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.AdMsgRouter;

import base.BaseTabFragment;

import com.torlevo.five.model.resp.RespAd;

public class AdHomeWnlFragment2 extends BaseTabFragment {
    @BindView(R.id.img)
    public RoundImageView img;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.llContent)
    public LinearLayout llContent;
    /**
     * Set from outside the fragment. While it is null, onLazyVisible leaves both views as they
     * were inflated and attaches no click handler.
     */
    public RespAd.AdMsg adItem;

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
    public void onLazyVisible(boolean firstLoad) {
        // onLazyVisible runs on each lazy show, not only the first. So the views are set up again
        // from whatever adItem holds at that moment.
        if (this.adItem == null) return;
        // A picture wins over the title. It is used only when the URL is non-empty and passes
        // URLUtil.isNetworkUrl. If neither picture nor title is usable, neither branch runs.
        if (!TextUtils.isEmpty(adItem.getPicUrl()) && URLUtil.isNetworkUrl(adItem.getPicUrl())) {
            img.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ImageLoader.loadImageWithPlaceholder(adItem.getPicUrl(), img, 0);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read and trimmed at click time, not at bind time. Leading or
                    // trailing spaces in the item's URL never reach openWebPage.
                    String adUrl = adItem.getUrl().trim();
                    AdMsgRouter.openWebPage(context, adUrl, adItem.getTitle());
                }
            });
        } else if (!TextUtils.isEmpty(adItem.getTitle())) {
            // Each branch sets both visibilities, so only one of the two views is shown for an
            // item.
            img.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(adItem.getTitle());
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String adUrl = adItem.getUrl().trim();
                    AdMsgRouter.openWebPage(context, adUrl, adItem.getTitle());
                }
            });
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
