/*
 * Fills a PaipanFragment's banner area from an ad response. On success it shows the first ad's
 * title, picture and HTML remark and makes the whole layout clickable. A failed request, an
 * unsuccessful response, or a null or empty list hides dashiLayout instead. Nothing is touched
 * once the fragment's activity is gone or finishing.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdBannerCallback implements ResultCallback {
    public final PaipanFragment fragment;

    public AdBannerCallback(final PaipanFragment paipanFragment) {
        this.fragment = paipanFragment;
    }

    @Override
    public final void onResult3(final Object o) {
        // Returns before any view work when the activity is detached or finishing, so a late
        // response does not update a fragment that is leaving.
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        final RespAd respAd = (RespAd) o;
        if (respAd == null || !respAd.isResult() || respAd.getDataList() == null) {
            this.fragment.dashiLayout.setVisibility(View.GONE);
            return;
        }
        final ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
        if (!dataList.isEmpty()) {
            this.fragment.dashiLayout.setVisibility(View.VISIBLE);
            // Only index 0 is shown; any further ads in the list are ignored.
            final RespAd.AdMsg f = dataList.get(0);
            String title;
            // A null title or remark becomes an empty string, so the text view is set to empty
            // rather than to null.
            if (f.getTitle() != null) {
                title = f.getTitle();
            } else {
                title = "";
            }
            this.fragment.titleText.setText(title);
            ImageLoader.loadImageWithPlaceholder(f.getPicUrl(), this.fragment.dashiImage, R.drawable.icon_dashi1);
            String remark;
            if (f.getRemark() != null) {
                remark = f.getRemark();
            } else {
                remark = "";
            }
            this.fragment.dashiText.setText(AppUtils.fromHtml(remark));
            this.fragment.dashiLayout.setOnClickListener(new ClickActionListener(this, f, 16));
        } else {
            this.fragment.dashiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachRequest(final ErrorInfo apiError) {
        this.fragment.dashiLayout.setVisibility(View.GONE);
    }
}
