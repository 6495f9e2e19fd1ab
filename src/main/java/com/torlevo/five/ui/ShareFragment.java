/*
 * Fragment with two selectable areas, a rank area and a list area, plus a user info request.
 * initView looks up the views and gives each area a FragmentClickAction. When the fragment becomes
 * visible, both areas are reset, the list area is highlighted, and a logged-in user's info is
 * requested through LoginListCallback.
 */
package com.torlevo.five.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.jolky.magicasakurax.widgets.TintTextView;
import androidx.core.content.ContextCompat;
import app.AppContext;
import theme.ColorUtils;

import net.csdn.roundview.RoundLinearLayout;

public class ShareFragment extends LazyLoadFragment {
    public TintTextView shareTitleText;
    public RecyclerView shareRecycler;
    public LinearLayout shareTopLayout;
    public RoundLinearLayout rankLayout;
    public RoundLinearLayout listLayout;
    public TintTextView rankTitleText;
    public RespLogin loginData;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_down2;
    }

    @Override
    public final void initView() {
        LinearLayout adContainer = (LinearLayout) getViewById(R.id.flAdView);
        shareTitleText = (TintTextView) getViewById(R.id.tvShareList);
        shareRecycler = (RecyclerView) getViewById(R.id.rvShareList);
        shareTopLayout = (LinearLayout) getViewById(R.id.llShareTop);
        rankLayout = (RoundLinearLayout) getViewById(R.id.llShareRank);
        listLayout = (RoundLinearLayout) getViewById(R.id.llShareList);

        rankTitleText = (TintTextView) getViewById(R.id.tvShareRank);

        // The rank area uses action 0 and the list area action 1.
        rankLayout.setOnClickListener(new FragmentClickAction(this, 0));
        listLayout.setOnClickListener(new FragmentClickAction(this, 1));
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            // The reset must come first: it sets both areas to white, and only then is the list
            // area given the theme colour with white text, so exactly one area stands out.
            resetTabColors();
            listLayout.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
            shareTitleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            int userId = AppContext.instance.getUserId();
            // A user id of 0 skips both the loading state and the request.
            if (userId != 0) {
                postDelayedLoad("");
                // The same user id is passed for both id arguments.
                ApiClient.getInstance().getUserInfo(userId, userId, new LoginListCallback(this));
            }
        }
    }

    /**
     * Puts both areas in the unselected look: white backgrounds with titles in the theme's primary
     * colour. A caller then restyles the area it wants shown as selected.
     */
    public final void resetTabColors() {
        listLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        rankLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        shareTitleText.setTextColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
        rankTitleText.setTextColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
    }

}
