/*
 * Row holder for AdAdapter that shows one ad's picture. The row layout is passed to the base
 * holder, and the picture view is looked up once in the constructor.
 */
package naming;

import android.text.TextUtils;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

public final class AdViewHolder
        extends BaseViewHolder {
    public final AdAdapter adapter;
    public final ImageView picImage;

    public AdViewHolder(AdAdapter adapter) {
        super(adapter, R.layout.list_item_qimingad);
        this.adapter = adapter;
        this.picImage = (ImageView) this.itemView.findViewById(R.id.pic);
    }

    @Override
    public final void bind(int n) {
        AdAdapter listAdapter = this.adapter;
        // The row position indexes straight into the adapter's items, which must hold RespAd.AdMsg
        // objects. Clearing the image when there is no URL matters because holders are recycled
        // and would otherwise keep the previous ad's picture.
        String picUrl = ((RespAd.AdMsg) listAdapter.items.get(n)).getPicUrl();
        // Loads only when the ad has a picture URL; otherwise the image view is cleared.
        if (!TextUtils.isEmpty((CharSequence) picUrl))
            ImageLoader.loadImageDefault(picUrl, this.picImage);
        else
            this.picImage.setImageDrawable(null);
    }
}
