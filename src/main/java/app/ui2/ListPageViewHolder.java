package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.ImageLoader;

import app.base.BaseViewHolder;

/**
 * One entry of the home menu grid (HomePopDialog): its picture, when it has one, and its title. A
 * tap closes the menu and opens the entry as an advert of that code.
 */
public final class ListPageViewHolder extends BaseViewHolder {

    public final ListPageAdapter listAdapter;
    public final ImageView iconView;
    public final TextView titleView;

    public ListPageViewHolder(ListPageAdapter adapter) {
        super(adapter, R.layout.item_home_pop_menu);
        this.listAdapter = adapter;
        this.iconView = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public final void bind(int position) {
        final RespAd.AdMsg adMsg = (RespAd.AdMsg) this.listAdapter.items.get(position);
        this.titleView.setText(adMsg.getTitle());
        if (!TextUtils.isEmpty(adMsg.getPicUrl())) {
            ImageLoader.loadImageDefault(adMsg.getPicUrl(), this.iconView);
        } else {
            this.iconView.setImageDrawable(null);
        }
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePopDialog dialog = listAdapter.owner;
                dialog.dismiss();
                AdMsgRouter.handleAdClick(dialog.activity, adMsg);
            }
        });
    }
}
