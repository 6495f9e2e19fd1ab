/*
 * Binds one grid cell to an item. It sets the title, sizes the icon and an overlay from the
 * fragment's itemWidth, and loads the image. The overlay is shown only while the item is unbought.
 * Binding also gives the glow icon a fresh rotate animation through an attach-state listener, and
 * makes the cell open the item's detail page on click.
 */
package dalroza;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.home.RotateAttachListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.ImageLoader;

public final class LifuViewHolder extends BaseViewHolder {
    public final LifuAdapter adapter;
    public final ImageView icon;
    public final TextView nameText;
    public final LinearLayout itemLayout;
    public final FrameLayout contentLayout;
    public final ImageView glowIcon;

    public LifuViewHolder(LifuAdapter adapter) {
        super(adapter, R.layout.grid_item);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.mIcon);
        nameText = itemView.findViewById(R.id.mName);
        itemLayout = itemView.findViewById(R.id.llItem);
        contentLayout = itemView.findViewById(R.id.mContent);
        glowIcon = itemView.findViewById(R.id.fu_guang);
    }

    @Override
    public final void bind(int position) {
        LifuAdapter adapter = this.adapter;
        // The position indexes the adapter's shared items list, and each entry is cast to
        // RespLifuList.Lifu.
        RespLifuList.Lifu lifu = (RespLifuList.Lifu) adapter.items.get(position);

        nameText.setText(lifu.getTitle());
        // A TextView scrolls a marquee-ellipsized title only while it is selected.
        nameText.setSelected(true);

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(adapter.fragment.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        icon.setLayoutParams(params);

        // The overlay height keeps a 440:368 ratio, computed by multiplying before dividing. With
        // itemWidth 216 that is 79488 / 440 = 180 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                adapter.fragment.itemWidth,
                adapter.fragment.itemWidth * 368 / 440);
        // A negative top margin equal to its height pulls the overlay up so it sits over the icon
        // above it.
        layoutParams.setMargins(0, -adapter.fragment.itemWidth * 368 / 440, 0, 0);
        contentLayout.setLayoutParams(layoutParams);

        ImageLoader.loadImageWithPlaceholder(lifu.getPicUrl(), icon, R.drawable.home_fu_on);

        // A getIsBuy() of 0 shows the overlay. Any other value hides it.
        if (lifu.getIsBuy() != 0) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        // One full turn around the view's center every 5000 ms at constant speed.
        Animation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(5000);
        // Recycled holders are bound again. The previous listener is kept in the tag and removed
        // first, so listeners don't pile up on the glow icon.
        if (glowIcon.getTag() instanceof View.OnAttachStateChangeListener) {
            glowIcon.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) glowIcon.getTag());
        }
        RotateAttachListener attach = new RotateAttachListener(this, rotateAnimation, 1);
        glowIcon.addOnAttachStateChangeListener(attach);
        glowIcon.setTag(attach);
        itemLayout.setOnClickListener(new LifuClickListener(this, lifu));
    }


}
