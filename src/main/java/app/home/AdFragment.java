/*
 * Lazily loaded fragment that shows one ad message as either a picture or a text card and sends
 * taps on the card to AdMsgRouter. newInstance packs the message into the arguments bundle.
 * initView unpacks it and decides which views to show, and onClick forwards the same message with
 * the host activity. Nothing happens when the fragment becomes visible; all the work is done once,
 * in initView.
 */
package app.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyLoadFragment;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import net.csdn.roundview.RoundImageView;

public class AdFragment extends LazyLoadFragment {
    public RespAd.AdMsg adMsg;
    public LinearLayout contentLayout;
    public RoundImageView bgImage;
    public TextView titleText;
    public TextView remarkText;

    /**
     * The message is stored as a Serializable under the key "adMsg". initView reads it back with
     * the same key, so both sides must keep that key in step.
     */
    public static AdFragment newInstance(RespAd.AdMsg ad) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable("adMsg", ad);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onLazyVisible(boolean isVisibleToUser) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.emui_fragmenthomenormal;
    }

    @Override
    public void initView() {
        contentLayout = (LinearLayout) getViewById(R.id.llContent);
        bgImage = (RoundImageView) getViewById(R.id.imgBg);
        titleText = (TextView) getViewById(R.id.tvTitle);
        remarkText = (TextView) getViewById(R.id.tvRemark);
        // The fragment handles this click itself; onClick matches it by the llContent id.
        contentLayout.setOnClickListener(this);

        Bundle args = this.getArguments();
        if (args != null) {
            adMsg = (RespAd.AdMsg) args.getSerializable("adMsg");
        }
        // Without arguments adMsg stays null and every view keeps its layout defaults.
        if (adMsg != null) {
            // Display order: a non-empty network picture URL comes first, then a non-empty title,
            // then the fixed placeholder text. Picture and title are never visible at the same
            // time.
            if (!TextUtils.isEmpty(adMsg.getPicUrl()) && AppUtils.isNetworkUrl(adMsg.getPicUrl())) {

                bgImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), bgImage, 0);
            } else if (!TextUtils.isEmpty(adMsg.getTitle())) {
                bgImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(adMsg.getTitle() + "");
            } else {
                bgImage.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                titleText.setText("敬请期待");
            }
            // The remark line does not depend on the branch above and is hidden when empty.
            if (!TextUtils.isEmpty(adMsg.getRemark())) {
                remarkText.setText(adMsg.getRemark());
                remarkText.setVisibility(View.VISIBLE);
            } else {
                remarkText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llContent:
                // adMsg is passed on exactly as initView left it, which is null when the fragment
                // had no arguments.
                AdMsgRouter.handleAdClick(hostActivity, adMsg);
                break;
        }
    }
}
