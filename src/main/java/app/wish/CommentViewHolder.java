/*
 * Caches the views of one comment row so CommentListAdapter can reuse a row through its tag
 * without repeated lookups; ReplyClickListener also reads bottomLine to find the row's screen
 * position.
 */
package app.wish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.widget.MyListView;
import com.torlevo.five.widget.text.TweetTextView;

public final class CommentViewHolder {
    public TweetTextView content;
    public TextView nickname;
    public TextView time;
    public TextView floor;
    public TextView replyButton;
    public LinearLayout replyLayout;
    public ImageView headImage;
    public MyListView replyListView;
    public View bottomLine;
}
