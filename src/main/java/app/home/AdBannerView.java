/*
 * Banner item view that passes its context and layout id straight to BannerItemView and exposes a
 * public ImageView field for callers.
 */
package app.home;

import android.content.Context;
import android.widget.ImageView;

import app.base.BannerItemView;

public final class AdBannerView extends BannerItemView {
    public AdBannerView(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public ImageView imageView;
}
