/*
 * Feeds a horizontal list of avatars: getCount caps how many rows exist, getView recycles row
 * views through a holder kept in the view's tag, and each bound row gets a click listener for the
 * user shown in it.
 */
package app.wish;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

/**
 * The row of blessing users' avatars under a wish: one avatar per entry of ups, at most upNum and
 * never more than MAX_SHOWN. Tapping an avatar opens that user's detail page.
 */
public final class WishPopupUpAdapter extends BaseAdapter {
    public static final int MAX_SHOWN = 8;

    public final int upNum;
    public final Context context;
    public final ArrayList ups;

    public WishPopupUpAdapter(int upNum, Context context, ArrayList ups) {
        this.upNum = upNum;
        this.context = context;
        this.ups = ups;
    }

    @Override
    public int getCount() {
        if (ups == null) {
            return 0;
        }
        // Example: 12 entries with upNum 5 give min(min(12, 5), 8) = 5; a negative upNum gives 0;
        // 20 entries with upNum 30 give 8.
        return Math.min(Math.min(ups.size(), Math.max(upNum, 0)), MAX_SHOWN);
    }

    @Override
    public Object getItem(int position) {
        return ups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WishImageHolder holder;
        View view;
        // A recycled view already carries its holder in its tag, so only new views look up the
        // image.
        if (convertView != null) {
            view = convertView;
            holder = (WishImageHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_horizontal, null);
            holder = new WishImageHolder();
            holder.image = (ImageView) view.findViewById(R.id.img_list_item);
            view.setTag(holder);
        }
        // Each entry must be a Wishwall.Up; the raw list is cast per row.
        final Wishwall.Up up = (Wishwall.Up) ups.get(position);
        ImageLoader.loadHeadImage(up.getHeadPath(), holder.image);
        // Set on every bind, so a recycled view opens the user now shown rather than the one it
        // held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", up.getId());
                intent.setClass(context, ActivityUserDetail.class);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
