/*
 * Plain RecyclerView holder that only carries an image, a content layout and a text view. The
 * constructor sets none of them, so they start null and must be assigned by the code that builds
 * the holder before they are used.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
    public ImageView imageView;
    public LinearLayout layoutContent;
    public TextView textView;

    public ItemViewHolder(View view) {
        super(view);
    }

}
