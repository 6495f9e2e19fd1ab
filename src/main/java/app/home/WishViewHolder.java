/*
 * View holder for one wish item. bind offsets the row by its position, loads the title and big
 * pictures, and attaches a swinging animation to the big picture that runs only while the view is
 * in a window. A RotateAttachListener of type 0 starts and stops the animation. The holder keeps
 * that listener in the big image's tag so the next bind can remove it. Taps on the content area go
 * to a WishHolderClickListener built with the bound item.
 */
package app.home;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.base.BaseViewHolder;
import app.widget.SwingAnimation;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.emui.WishHolderClickListener;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.Random;

public final class WishViewHolder extends BaseViewHolder {
    public final WishAdapter owner;

    public final LinearLayout contentLayout;
    public final ImageView titleImage;
    public final ImageView bigImage;
    public final LinearLayout contentLayout2;

    public WishViewHolder(WishAdapter owner) {
        super(owner, R.layout.view_wish);
        this.owner = owner;
        contentLayout = itemView.findViewById(R.id.ll_content);
        titleImage = itemView.findViewById(R.id.imgTitle);
        bigImage = itemView.findViewById(R.id.img);
        contentLayout2 = itemView.findViewById(R.id.llContent2);
    }

    @Override
    public void bind(int position) {
        WishAdapter ad = owner;
        Wishwall.WishBean bean = (Wishwall.WishBean) ad.items.get(position);
        String type_bigpic = bean.getType_bigpic();
        String type_smallpic = bean.getType_smallpic();
        // Positions whose remainder by 4 is 2 or 3 get a top margin of a tenth of the fragment's
        // treeWidth. Position 6 (remainder 2) is offset, while position 5 (remainder 1) is not.
        // The else branch resets the margin to zero so a recycled view does not keep an old
        // offset.
        int i = position % 4;
        if (i == 2 || i == 3) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, ad.wishFragment.treeWidth / 10, 0, 0);
            contentLayout2.setLayoutParams(layoutParams);

        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            contentLayout2.setLayoutParams(layoutParams);
        }
        // The big picture fills its parent, less 20 px on each side, and is centred horizontally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(20, 0, 20, 0);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        bigImage.setLayoutParams(params);
        // With a big picture, the title image shows at 70 by 30 dp and loads the small picture.
        // Without one, the title image is hidden and the big image is loaded with bg_wishtree3 as
        // its placeholder.
        if (!TextUtils.isEmpty(type_bigpic)) {

            titleImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(AppUtils.dip2px(ad.context, 70), AppUtils.dip2px(ad.context, 30));
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            titleImage.setLayoutParams(titleParams);
            ImageLoader.loadImageDefault(type_smallpic, titleImage);
            ImageLoader.loadImageDefault(type_bigpic, bigImage);
        } else {
            titleImage.setVisibility(View.GONE);
            ImageLoader.loadImageWithPlaceholder(type_bigpic, bigImage, R.drawable.bg_wishtree3);
        }
        //摆动
        SwingAnimation operatingAnim = new SwingAnimation();
        //设置开始角度
        operatingAnim.fromDegrees = 8.0F;
        // The swing runs from 8 to -8 degrees around the horizontal centre; pivot type 1 equals
        // Animation.RELATIVE_TO_SELF.
        operatingAnim.toDegrees = -8.0F;
        operatingAnim.pivotXValue = 0.5F;
        operatingAnim.pivotXType = 1;
        operatingAnim.pivotYType = 1;
        // The animation repeats 100 times at 2000 ms each, and fill-after keeps the last frame.
        // The random start offset falls between 100 and 599 ms, so rows do not all swing in step.
        operatingAnim.setRepeatCount(100);
        operatingAnim.setDuration(2000);
        operatingAnim.setFillAfter(true);
        //随机开始
        operatingAnim.setStartOffset(100 + new Random().nextInt(500));
        //动画速率均匀
        operatingAnim.setInterpolator(new LinearInterpolator());

        // A recycled holder still carries the previous listener in the tag. Removing it first
        // keeps one listener on the view, so only the newest animation starts on attach.
        if (bigImage.getTag() instanceof View.OnAttachStateChangeListener) {
            bigImage.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) bigImage.getTag());
        }
        RotateAttachListener listener = new RotateAttachListener(this, operatingAnim, 0);
        bigImage.addOnAttachStateChangeListener(listener);
        // The tag is how the next bind finds and removes this listener.
        bigImage.setTag(listener);

        contentLayout.setOnClickListener(new WishHolderClickListener(this, bean));
    }
}
