/*
 * Backs a RecyclerView with the public items list of RespAd.AdMsg entries, one inflated
 * list_item_home_huangli row per entry. Each bound row shows the message title and picture, with a
 * placeholder background when the message has no picture URL. The row's content area gets a
 * ClickHandler built from this adapter, the message and 7. Callers change items directly and must
 * notify the adapter themselves.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.ClickHandler;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class HomeAdAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * Raw list: every element must be a RespAd.AdMsg, or onBindViewHolder fails with a
     * ClassCastException.
     */
    public final ArrayList items = new ArrayList<>();
    public final FragmentHomeOld fragment;

    public HomeAdAdapter(FragmentHomeOld fragment, FragmentActivity context) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        RespAd.AdMsg msg = (RespAd.AdMsg) items.get(i);

        holder.textView.setText(msg.getTitle());

        String url = msg.getPicUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImageDefault(url, holder.imageView);
        } else {
            // Holders are recycled, so clearing the drawable stops a row without a URL from
            // keeping the picture of the entry it showed before.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundResource(R.drawable.loading_img2);
        }

        // A new listener is set on every bind, so a recycled row always opens the message it
        // currently shows.
        holder.layoutContent.setOnClickListener(new ClickHandler(this, msg, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = inflater.inflate(R.layout.list_item_home_huangli, viewGroup, false);

        ItemViewHolder holder = new ItemViewHolder(view);
        holder.imageView = (ImageView) view.findViewById(R.id.pic);
        holder.textView = (TextView) view.findViewById(R.id.title);
        holder.textView.setSelected(true);
        holder.layoutContent = (LinearLayout) view.findViewById(R.id.ll_content);
        return holder;
    }

}
