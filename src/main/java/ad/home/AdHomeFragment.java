/*
 * Shows a vertical list of advert rows for one advert key. newInstance stores the key in the
 * arguments, initView reads it back and finds the container, and each visible event requests
 * adverts for that key through ApiClient. showList rebuilds the container from scratch, inflating
 * one row per message and showing a network picture, a title or a fixed placeholder title. Each
 * row is wired to an AdItemClickListener.
 */
package ad.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.callback.CallbackDispatcher;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

public class AdHomeFragment extends LazyLoadFragment {

    public RespAd ad;
    /**
     * Default key, kept only when no arguments Bundle is attached; newInstance always supplies
     * one.
     */
    public String url = "home_emui";
    public ArrayList adList;
    public LinearLayout container;

    public static AdHomeFragment newInstance(String url) {
        AdHomeFragment fragment = new AdHomeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emui_fragmenthomenormal2;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
        }
        container = getViewById(R.id.llContent);
    }

    @Override
    public final void onLazyVisible(boolean isVisible) {
        // A request is sent only when the fragment becomes visible, and a fresh one on every such
        // event; a hidden event does nothing.
        if (isVisible) {
            ApiClient.getInstance().getAdverts(url,
                    new CallbackDispatcher(8, this));
        }
    }

    public final void showList(ArrayList<RespAd.AdMsg> adList) {
        // Old rows are removed first, so each response replaces the list instead of appending to
        // it.
        container.removeAllViews();
        for (RespAd.AdMsg msg : adList) {

            // Inflated with attachToRoot false so the container's layout params apply, while the
            // row itself is added explicitly at the end of the loop.
            View view = getLayoutInflater().inflate(R.layout.view_fragmenthomenormal2_item, container, false);
            LinearLayout item = view.findViewById(R.id.item);
            RoundImageView imgBg = view.findViewById(R.id.imgBg);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvRemark = view.findViewById(R.id.tvRemark);

            // A null message still gets a row, left as inflated, and still gets a click listener.
            if (msg != null) {
                // The picture wins only if its URL is non-empty and passes the network URL check;
                // otherwise the title is shown, and with no title the placeholder 敬请期待 is shown
                // instead.
                if (!TextUtils.isEmpty(msg.getPicUrl())
                        && AppUtils.isNetworkUrl(msg.getPicUrl())) {
                    imgBg.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.GONE);
                    ImageLoader.loadImageWithPlaceholder(msg.getPicUrl(), imgBg, 0);
                } else if (!TextUtils.isEmpty(msg.getTitle())) {
                    imgBg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("" + msg.getTitle());
                }else{
                    imgBg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("敬请期待");
                }

                if (!TextUtils.isEmpty(msg.getRemark())) {
                    tvRemark.setText(msg.getRemark());
                    tvRemark.setVisibility(View.VISIBLE);
                } else {
                    tvRemark.setVisibility(View.GONE);
                }
            }
            item.setOnClickListener(new AdItemClickListener(this, msg));
            container.addView(view);
        }
    }
}
