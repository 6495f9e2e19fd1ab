/*
 * Backs the video-list grid with the RespVideoList.VideoList rows in items, caching each row's
 * title, picture and content views in a VideoListViewHolder kept as the view tag. Every bind sizes
 * the picture from the activity, loads its image and sets a click listener that opens the entry in
 * ActivityWeb2.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVideoList;
import com.torlevo.five.ui.wish.video.ActivityVideoList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class VideoListAdapter extends BaseAdapter {
    public final ArrayList items;
    public final ActivityVideoList activity;
    public LayoutInflater inflater = null;

    /**
     * Only the second activity feeds the inflater; the first is stored for item sizes and for
     * starting screens.
     */
    public VideoListAdapter(ActivityVideoList activity, ActivityVideoList activity1) {
        items = new ArrayList();
        this.activity = activity;
        inflater = LayoutInflater.from(activity1);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return (RespVideoList.VideoList) items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no ids; 0 is returned for every position.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        VideoListViewHolder holder;
        if (view == null) {
            holder = new VideoListViewHolder();
            view = inflater.inflate(R.layout.list_videolist_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.pic = (ImageView) view.findViewById(R.id.pic);
            holder.content = (FrameLayout) view.findViewById(R.id.content);
            view.setTag(holder);
        } else {
            holder = (VideoListViewHolder) view.getTag();
        }

        // This is set on every bind so recycled cells pick up the current itemWidth and
        // itemHeight.
        holder.pic.setLayoutParams(new FrameLayout.LayoutParams(activity.itemWidth, activity.itemHeight));

        RespVideoList.VideoList videoList = (RespVideoList.VideoList) items.get(i);
        // Prefixing "" shows a null title as the text "null" instead of handing null to setText.
        holder.title.setText("" + videoList.getTitle());
        ImageLoader.loadImageDefault(videoList.getPicUrl(), holder.pic);

        // A new listener on each bind ties the click to this position's item, so a reused row
        // never opens the entry it showed before.
        holder.content.setOnClickListener(new VideoListItemClickListener(this, videoList));
        return view;
    }
}
