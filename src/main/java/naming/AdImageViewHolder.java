/*
 * Binds one ad row: the base holder inflates the ad item layout, this holder keeps its image view,
 * and bind loads the picture of the item at the bound position.
 */
package naming;

import android.text.TextUtils;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

public final class AdImageViewHolder extends BaseViewHolder {
    public final ImageView picView;
    public final AdAdapter2 adapter;

    public AdImageViewHolder(final AdAdapter2 adapter) {
        super(adapter, R.layout.list_item_qimingad);
        this.adapter = adapter;
        this.picView = itemView.findViewById(R.id.pic);
    }

    @Override
    public final void bind(int pos) {
        final RespAd.AdMsg curItem = (RespAd.AdMsg) adapter.items.get(pos);
        final String url = curItem.getPicUrl();
        // An empty or null URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageDefault(url, picView);
        }
    }

}
