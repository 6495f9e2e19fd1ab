/*
 * Opens ActivityVideoList for the tapped video, passing it as the "video" extra and using the
 * adapter's activity as both the intent's source and the starter.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVideo;
import com.torlevo.five.ui.wish.video.ActivityVideoList;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final RespVideo.Video video;

    public VideoItemClickListener(VideoAdapter adapter, RespVideo.Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("video", video);
        intent.setClass(adapter.activity, ActivityVideoList.class);
        adapter.activity.startActivity(intent);
    }
}
