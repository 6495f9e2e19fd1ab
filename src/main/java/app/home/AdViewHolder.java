/*
 * View holder for sign-page ad rows. bind takes the ad message at its position in the owning
 * SignAdapter, loads its picture and title, and sizes the picture from the screen width held by
 * the adapter's sign field. With one item the picture is a wide strip; with two or more, each
 * picture is sized for half the width.
 */
package app.home;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

public final class AdViewHolder extends BaseViewHolder {
    public final SignAdapter owner;
    public final ImageView picView;
    public final TextView titleView;

    public AdViewHolder(SignAdapter owner) {
        super(owner, R.layout.list_item_signad);
        this.owner = owner;
        this.picView = (ImageView) itemView.findViewById(R.id.pic);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bind(int position) {
        SignAdapter ad = owner;
        RespAd.AdMsg msg = (RespAd.AdMsg) ad.items.get(position);
        String picUrl = msg.getPicUrl();
        // An empty URL clears any drawable left over from a recycled row and shows the default
        // background instead.
        if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadImageDefault(picUrl, this.picView);
        } else {
            this.picView.setImageDrawable(null);
            this.picView.setBackgroundResource(R.drawable.default_head_head);
        }
        String title = "" + msg.getTitle();
        this.titleView.setText(title);
        // With fewer than two items the picture is three times as wide as it is tall. For example,
        // a screenWidth of 1080 gives 1052 by 350.
        if (ad.items == null || ad.items.size() < 2) {
            int wi = ad.sign.screenWidth - 28;
            int hi = wi / 3;

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(wi, hi);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            picView.setLayoutParams(linearParams);
        } else {
            // With two or more items, a screenWidth of 1080 gives 540 - 34 = 506 wide and 506 / 2
            // = 253 tall.
            int wi = ad.sign.screenWidth / 2 - (28 + 6);

            int hi = wi / 2;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(wi, hi);
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            picView.setLayoutParams(linearParams);
        }
    }
}
