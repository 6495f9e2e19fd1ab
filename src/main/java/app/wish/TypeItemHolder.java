/*
 * Binds one lantern type cell. It loads the small and big pictures sized from the owning
 * fragment's itemWidth and itemHeight, and shows the selection indicator when the cell's position
 * equals the adapter's selectedPosition. Every view state is set on each bind because holders are
 * reused for other positions.
 */
package app.wish;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespXyTypeBean;
import com.torlevo.five.util.ImageLoader;

public final class TypeItemHolder extends BaseViewHolder {
    public final TypeAdapter adapter;

    /**
     * These lookups run as field initializers after the superclass constructor, which has already
     * set itemView.
     */
    public final ImageView smallImageView = (ImageView) itemView.findViewById(R.id.imgSmall);

    public final ImageView bigImageView = (ImageView) itemView.findViewById(R.id.imgBig);

    public final ImageView selectIndicator = (ImageView) itemView.findViewById(R.id.img_s);

    public TypeItemHolder(TypeAdapter adapter) {
        super(adapter, R.layout.list_item_deng);
        this.adapter = adapter;
    }

    @Override
    public final void bind(int position) {
        TypeAdapter adapter = this.adapter;
        RespXyTypeBean.RespXyType respXyType = (RespXyTypeBean.RespXyType) adapter.items.get(position);
        String smallpic = respXyType.getSmallpic();
        String bigpic = respXyType.getBigpic();
        // An empty or null picture URL hides the view so it takes no space.
        if (TextUtils.isEmpty(smallpic)) {
            this.smallImageView.setVisibility(View.GONE);
        } else {
            this.smallImageView.setVisibility(View.VISIBLE);
            // The small image gets a third of the big image's height. For example, itemHeight 213
            // gives 71 px.
            this.smallImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, adapter.owner.itemHeight / 3));
            ImageLoader.loadSizedImage(smallpic, this.smallImageView, adapter.owner.itemWidth);
        }
        if (TextUtils.isEmpty(bigpic)) {
            this.bigImageView.setVisibility(View.GONE);
        } else {
            this.bigImageView.setVisibility(View.VISIBLE);
            // The big image takes the full itemHeight, three times the small one's: 213 px in the
            // example above.
            this.bigImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, adapter.owner.itemHeight));
            ImageLoader.loadSizedImage(bigpic, this.bigImageView, adapter.owner.itemWidth);
        }
        // Both branches set a background, so a reused holder drops a highlight left over from its
        // previous position.
        if (position == adapter.selectedPosition) {
            this.selectIndicator.setBackgroundResource(R.drawable.img_select);
        } else {
            this.selectIndicator.setBackgroundResource(R.drawable.touming);
        }
    }
}
