/*
 * Caches the views of one reply row so ReplyListAdapter can reuse the row through its tag.
 */
package app.wish;

import android.view.View;
import android.widget.TextView;

import com.torlevo.five.widget.text.TweetTextView;

public final class ReplyViewHolder {
    public TweetTextView content;
    public TextView time;
    public TextView fromNickname;
    public TextView toNickname;
    public View bottomLine;
}
