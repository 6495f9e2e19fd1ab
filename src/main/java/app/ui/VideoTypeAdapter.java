/*
 * Feeds video-type items into the fragment's pull-to-refresh grid, building each cell once,
 * keeping its views in a ViewHolder set as the view's tag, and rebinding recycled cells from it.
 * Image size comes from the fragment's itemWidth and itemHeight. Tapping a cell's content frame
 * hands that item to a VideoTypeClickListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVideoType;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class VideoTypeAdapter extends BaseAdapter {

    public final VideoTypeFragment fragment;
    public LayoutInflater inflater = null;
    /**
     * A raw list that holds RespVideoType.VideoType items. While it is null, getCount reports 0
     * and the grid stays empty.
     */
    public ArrayList videoTypes;

    public VideoTypeAdapter(VideoTypeFragment fragment, FragmentActivity context) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        ArrayList list = videoTypes;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check here. The grid only asks for positions below getCount,
        // and getCount is 0 while the list is null.
        return videoTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_videotype_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.image = (ImageView) convertView.findViewById(R.id.pic);
            holder.content = (FrameLayout) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set on every bind, for new and recycled cells alike, so every cell uses the
        // fragment's current size. The fragment's initView must have computed itemWidth and
        // itemHeight before the grid first draws.
        holder.image.setLayoutParams(new FrameLayout.LayoutParams(
                fragment.itemWidth, fragment.itemHeight));
        RespVideoType.VideoType videoType = (RespVideoType.VideoType) videoTypes.get(position);
        // Appending "" makes a null title show as the text "null" instead of passing null to
        // setText.
        holder.title.setText(videoType.getTitle() + "");
        ImageLoader.loadImageDefault(videoType.getPicUrl(), holder.image);
        // A fresh listener is made on each bind, so a recycled cell opens the item now at its
        // position, not the item it first showed.
        holder.content.setOnClickListener(new VideoTypeClickListener(this, videoType));
        return convertView;
    }
}
