/*
 * Supplies the banner's pages: each one inflates item_weather_banner and loads the advert's
 * picture URL into that layout's banner_image view.
 */
package indicator;

import android.widget.ImageView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * The advert banner of the weather page: one page per advert, showing its picture.
 */
public final class IndicatorAdapter extends BaseBannerAdapter<RespAd.AdMsg> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_weather_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<RespAd.AdMsg> holder, RespAd.AdMsg data, int position, int pageSize) {
        // The image view is looked up from the item view on every bind rather than kept in the
        // holder.
        ImageLoader.loadImageDefault(data.getPicUrl(), (ImageView) holder.itemView.findViewById(R.id.banner_image));
    }
}
