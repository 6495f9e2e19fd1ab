/*
 * Binds one theme-background tile. Positions 0 and 1 are fixed action tiles, and every later
 * position shows a downloaded background with a checkbox. The tick state comes from the adapter's
 * checked list when that list is non-empty, and otherwise from the owner dialog's selected URL.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class ThemeItemViewHolder extends BaseViewHolder {
    public final ThemeAdapter adapter2;
    public final CheckBox cbCheck;
    public final ImageView imgThemeBg;
    public final ImageView imgTitle;
    public final ImageView imgVip;
    public final LinearLayout llLocalAdd;
    public final TextView tvTitle;

    /**
     * The picture URL and price are read for every position, including the two fixed tiles, so
     * `items` must hold entries at positions 0 and 1 as well.
     */
    public final void bind(int i2) {
        ArrayList<RespLifuList.Lifu> arrayList = this.adapter2.items2;
        String str = ((RespLifuList.Lifu) this.adapter2.items.get(i2)).getPicUrl();
        String price = ((RespLifuList.Lifu) this.adapter2.items.get(i2)).getPrice();
        if (i2 == 0) {
            // The fixed tiles hide the checkbox and show the
            // add/delete overlay instead.
            this.cbCheck.setVisibility(View.GONE);
            this.llLocalAdd.setVisibility(View.VISIBLE);
            this.imgTitle.setBackgroundResource(R.drawable.icon_add);
            this.tvTitle.setText("自定义背景");
            this.imgThemeBg.setImageResource(R.drawable.touming);
        } else if (i2 == 1) {
            this.cbCheck.setVisibility(View.GONE);
            this.llLocalAdd.setVisibility(View.VISIBLE);
            this.imgTitle.setBackgroundResource(R.drawable.icon_delete2);
            this.tvTitle.setText("恢复默认");
            this.imgThemeBg.setImageResource(R.drawable.touming);
        } else {
            // Only the image tiles from position 2 onward show a checkbox and load their
            // background from the URL.
            this.cbCheck.setVisibility(View.VISIBLE);
            this.llLocalAdd.setVisibility(View.GONE);
            ImageLoader.loadImageDefault(str, this.imgThemeBg);
        }
        // When nothing is in the checked list, an empty selected URL means the default, and
        // position 0 is ticked. Otherwise the tile whose URL equals the selected URL is ticked,
        // which requires a non-null picture URL at that position.
        if (arrayList.size() == 0) {
            if (TextUtils.isEmpty(this.adapter2.owner.selectedUrl)) {
                if (i2 == 0) {
                    this.cbCheck.setChecked(true);
                } else {
                    this.cbCheck.setChecked(false);
                }
            } else if (str.equals(this.adapter2.owner.selectedUrl)) {
                this.cbCheck.setChecked(true);
            } else {
                this.cbCheck.setChecked(false);
            }
        } else if (arrayList.contains(this.adapter2.items.get(i2))) {
            this.cbCheck.setChecked(true);
        } else {
            this.cbCheck.setChecked(false);
        }
        // Any non-empty price marks the tile as VIP.
        if (!TextUtils.isEmpty(price)) {
            this.imgVip.setVisibility(View.VISIBLE);
        } else {
            this.imgVip.setVisibility(View.GONE);
        }
    }

    public ThemeItemViewHolder(ThemeAdapter themeAdapter) {
        super(themeAdapter, R.layout.rv_item_themebg);
        this.adapter2 = themeAdapter;
        this.imgTitle = (ImageView) this.itemView.findViewById(R.id.imgTitle);
        this.imgThemeBg = (ImageView) this.itemView.findViewById(R.id.imgThemeBg);
        this.cbCheck = (CheckBox) this.itemView.findViewById(R.id.cbCheck2);
        this.llLocalAdd = (LinearLayout) this.itemView.findViewById(R.id.lllocalAdd);
        this.imgVip = (ImageView) this.itemView.findViewById(R.id.imgVip);
        this.tvTitle = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }
}
