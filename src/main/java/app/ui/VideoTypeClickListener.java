/*
 * Opens ActivityVideo for one tapped video type, passing the item under the "videoType" extra. The
 * adapter's fragment supplies the context and starts the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespVideoType;
import com.torlevo.five.ui.wish.video.ActivityVideo;

public final class VideoTypeClickListener implements View.OnClickListener {

    public final VideoTypeAdapter adapter;
    public final RespVideoType.VideoType videoType;

    public VideoTypeClickListener(VideoTypeAdapter adapter, RespVideoType.VideoType videoType) {
        this.adapter = adapter;
        this.videoType = videoType;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("videoType", videoType);
        // The fragment must still be attached when the tap arrives, because getActivity is the
        // intent's context.
        intent.setClass(adapter.fragment.getActivity(), ActivityVideo.class);
        adapter.fragment.startActivity(intent);
    }
}
