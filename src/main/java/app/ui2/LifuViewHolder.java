/*
 * bind takes the face at the given position from the adapter's items and sizes the icon and lock
 * overlay from the sheet's itemWidth. It then loads the picture and decides whether the lock
 * shows. Last, it attaches a LifuBuyClickListener that holds this holder and the face. controller
 * is the adapter's sheet, captured once at construction.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.ImageLoader;

import app.base.BaseViewHolder;

/**
 * One compass face in the sheet: picture and title, with the lock overlay (lockView) shown while
 * the face is not bought. A tap applies an unlocked face or offers to unlock it.
 */
public final class LifuViewHolder extends BaseViewHolder {
    public final LifuAdapter adapter;
    public final LifuListFragment controller;
    public final ImageView icon;
    public final TextView nameText;
    public final LinearLayout itemLayout;
    public final FrameLayout lockView;

    public LifuViewHolder(LifuAdapter adapter) {
        super(adapter, R.layout.grid_item);
        this.adapter = adapter;
        this.controller = adapter.dialog;
        icon = itemView.findViewById(R.id.mIcon);
        nameText = itemView.findViewById(R.id.mName);
        itemLayout = itemView.findViewById(R.id.llItem);
        lockView = itemView.findViewById(R.id.mContent);
    }

    @Override
    public void bind(int position) {
        RespLifuList.Lifu lifu = (RespLifuList.Lifu) adapter.items.get(position);
        nameText.setText(lifu.getTitle());
        // For example, an itemWidth of 900 gives 300 px squares; below 3 it gives 0, and the icon
        // falls back to wrap_content while the lock keeps its earlier params.
        int width = adapter.dialog.itemWidth / 3;
        if (width > 0) {
            icon.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            LinearLayout.LayoutParams lockParams = new LinearLayout.LayoutParams(width, width);
            // A negative top margin equal to the icon's height pulls the lock up so it lies
            // exactly over the picture.
            lockParams.setMargins(0, -width, 0, 0);
            lockView.setLayoutParams(lockParams);
        } else {
            icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ImageLoader.loadImageWithPlaceholder(lifu.getPicUrl(), icon, R.drawable.loading_img2);
        // A bought face, or one with no price, is unlocked.
        boolean free = lifu.getPrice() == null || lifu.getPrice().isEmpty() || lifu.getPrice().equals("0");
        // Price "0" with isBuy 0 hides the lock; price "9.9" with isBuy 0 shows it; any non-zero
        // isBuy hides it whatever the price.
        lockView.setVisibility(lifu.getIsBuy() != 0 || free ? View.GONE : View.VISIBLE);
        // A fresh listener on each bind keeps a recycled row tied to the face it now shows.
        itemLayout.setOnClickListener(new LifuBuyClickListener(this, lifu));
    }
}
