/*
 * Opens one video-list entry in ActivityWeb2 on tap, putting the whole entry under "video" and its
 * title under "title", and starting from the adapter's activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVideoList;
import com.torlevo.five.ui.ActivityWeb2;

public final class VideoListItemClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final RespVideoList.VideoList videoList;

    public VideoListItemClickListener(VideoListAdapter adapter, RespVideoList.VideoList videoList) {
        this.adapter = adapter;
        this.videoList = videoList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, ActivityWeb2.class);
        intent.putExtra("video", videoList);
        intent.putExtra("title", videoList.getTitle());
        adapter.activity.startActivity(intent);
    }
}
