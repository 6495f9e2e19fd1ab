/*
 * Shows a single advert message as either a network picture or a title, filled in lazily when the
 * fragment becomes visible. The caller assigns adMsg. initView only looks up the views, and
 * onLazyVisible decides what to show and attaches the matching URL click listener.
 */
package ad.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyLoadFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import net.csdn.roundview.RoundImageView;

public class AdItemFragment extends LazyLoadFragment {

    public RoundImageView picView;
    public TextView titleView;
    public RespAd.AdMsg adMsg;

    @Override
    public final int getLayoutId() {
        return R.layout.item_flipper_homewnl;
    }

    @Override
    public void initView() {
        LinearLayout contentView = getViewById(R.id.llContent);
        picView = getViewById(R.id.img);
        titleView = getViewById(R.id.tv_title);
    }

    @Override
    public final void onLazyVisible(boolean isVisible) {
        // Nothing happens until adMsg is set. If the message has neither a usable picture URL nor
        // a title, both views keep their layout state and no listener is attached.
        if (isVisible && adMsg != null) {
            if (!TextUtils.isEmpty(adMsg.getPicUrl())
                    && AppUtils.isNetworkUrl(adMsg.getPicUrl())) {
                picView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
                ImageLoader.loadImageWithPlaceholder(adMsg.getPicUrl(), picView, 0);
                picView.setOnClickListener(new ImageUrlClickListener(this));
            } else if (!TextUtils.isEmpty(adMsg.getTitle())) {
                picView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(adMsg.getTitle());
                titleView.setOnClickListener(new TitleUrlClickListener(this));
            }
        }
    }
}
