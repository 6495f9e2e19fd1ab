package banner;

import android.widget.ImageView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Pages of an advert banner: each page shows the advert's picture; taps are handled by the
 * banner's page click listener.
 */
public class AdBannerAdapter extends BaseBannerAdapter<RespAd.AdMsg> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner_ad;
    }

    @Override
    protected void bindData(BaseViewHolder<RespAd.AdMsg> holder, RespAd.AdMsg data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.banner_image);
        ImageLoader.loadImageDefault(data.getPicUrl(), imageView);
    }
}
