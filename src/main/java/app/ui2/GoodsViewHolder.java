/*
 * Row holder for a goods list: bind takes the XsGoods at the position from the adapter's items and
 * fills the picture, title, points text and background.
 */
package app.ui2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespXsGoods;
import com.torlevo.five.util.ImageLoader;

public final class GoodsViewHolder extends BaseViewHolder {
    public final GoodsAdapter adapter;
    public final ImageView picImage;
    public final TextView titleText;
    public final TextView pointsText;
    public final ConstraintLayout itemLayout;

    public GoodsViewHolder(GoodsAdapter adapter) {
        super(adapter, R.layout.list_item_dashang);
        this.adapter = adapter;
        this.picImage = (ImageView)this.itemView.findViewById(R.id.pic);
        this.titleText = (TextView)this.itemView.findViewById(R.id.tv_title);
        this.itemLayout = (ConstraintLayout)this.itemView.findViewById(R.id.cl_item);
        this.pointsText = (TextView)this.itemView.findViewById(R.id.tv_point);
    }

    @Override  // app.base.BaseViewHolder
    public final void bind(int position) {
        RespXsGoods.XsGoods goods = (RespXsGoods.XsGoods)this.adapter.items.get(position);
        String logo = goods.getLogo();
        // The image loader runs only for a non-empty logo; otherwise picImage is not touched.
        if(!TextUtils.isEmpty(logo)) {
            ImageLoader.loadImageWithPlaceholder(logo, this.picImage, R.drawable.loading_img2);
        }

        // Concatenation with an empty string shows a null title as the text null.
        String text = "" + goods.getTitle();
        this.titleText.setText(text);
        // The points suffix follows the number, so 50 points reads 50积分.
        text = goods.getPoints() + "积分";
        this.pointsText.setText(text);
        // Both branches set the background, so a recycled row never keeps the previous item's
        // selection highlight.
        if(goods.isSelect()) {
            this.itemLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        }
        else {
            this.itemLayout.setBackgroundResource(R.drawable.shape_notereply_edittext_bg);
        }
    }
}
