/*
 * Backs the video list with the RespVideo.Video rows in videos, which the request callback clears
 * and refills. Each row keeps its views in a VideoViewHolder stored as the view tag, gets the
 * activity's screenWidth by columnWidth, and gets a listener that opens that video.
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
import com.torlevo.five.model.resp.RespVideo;
import com.torlevo.five.ui.wish.video.ActivityVideo;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class VideoAdapter extends BaseAdapter {
    public final ArrayList videos;
    public final ActivityVideo activity;
    public LayoutInflater inflater = null;

    /**
     * The first activity is kept for sizes and for starting screens; the second only supplies the
     * inflater's context.
     */
    public VideoAdapter(ActivityVideo activity, ActivityVideo activity1) {
        videos = new ArrayList();
        this.activity = activity;
        inflater = LayoutInflater.from(activity1);
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int i) {
        return (RespVideo.Video) videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        VideoViewHolder holder = null;
        if (view == null) {
            holder = new VideoViewHolder();
            view = inflater.inflate(R.layout.list_video_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.pic = (ImageView) view.findViewById(R.id.pic);
            holder.content = (FrameLayout) view.findViewById(R.id.rl_content);
            view.setTag(holder);
        } else {
            holder = (VideoViewHolder) view.getTag();
        }

        // Runs for reused rows too, so each one picks up screenWidth and columnWidth as they are
        // now.
        holder.pic.setLayoutParams(new android.widget.FrameLayout.LayoutParams(activity.screenWidth, activity.columnWidth));

        RespVideo.Video video = (RespVideo.Video) videos.get(i);
        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        holder.title.setText(video.getTitle() + "");
        ImageLoader.loadRoundedImage(video.getPicUrl(), holder.pic, 5);
        holder.content.setOnClickListener(new VideoItemClickListener(this, video));
        return view;
    }
}
