/*
 * Shows a list of adverts as rows of title and picture, and opens an advert through AdMsgRouter
 * with the host activity when its row is tapped. setData swaps in a whole new list and redraws
 * every row. Each StarAdHolder keeps the three views of one row, so binding only fills them.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

/**
 * The advert grid under the day's horoscope: picture and title of each advert, a tap opens it
 * through AdMsgRouter.
 */
public final class StarAdapter extends RecyclerView.Adapter<StarAdapter.StarAdHolder> {
    public final Activity activity;
    public final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount gives 0 before setData is called.
     */
    public ArrayList<RespAd.AdMsg> items = new ArrayList<>();

    public StarAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public final void setData(ArrayList<RespAd.AdMsg> data) {
        // A null list becomes an empty one; any other list is kept by reference, not copied.
        items = data == null ? new ArrayList<RespAd.AdMsg>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public StarAdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarAdHolder(inflater.inflate(R.layout.list_item_home_star_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(StarAdHolder holder, int position) {
        // The item is captured for the click listener, so a recycled holder opens the advert of
        // its latest binding.
        final RespAd.AdMsg item = items.get(position);
        holder.title.setText(item.getTitle());
        ImageLoader.loadImageDefault(item.getPicUrl(), holder.pic);
        holder.content.setOnClickListener(v -> AdMsgRouter.handleAdClick(activity, item));
    }

    public static final class StarAdHolder extends RecyclerView.ViewHolder {
        public final LinearLayout content;
        public final ImageView pic;
        public final TextView title;

        public StarAdHolder(View view) {
            super(view);
            // The row layout must hold these ids with these view types, or the casts fail.
            content = (LinearLayout) view.findViewById(R.id.ll_content);
            pic = (ImageView) view.findViewById(R.id.pic);
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
