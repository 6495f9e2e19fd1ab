package wechat;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Points a video frame reader at its source: the retriever for frames, the extractor for the
 * track format.
 */
public interface WeChatJumpListener {
    void setDataSource(MediaMetadataRetriever retriever, Object data);

    void setDataSource(MediaExtractor extractor, Object data) throws IOException;
}
