/*
 * Binds one received message into a list row. The constructor inflates the row layout through the
 * base holder and looks up its views once. bind reads the message at the given position from the
 * owning adapter and fills in the name, content, avatar and time.
 */
package app.user.profile;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAcceptmessageList;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.text.TweetTextView;

import app.base.BaseViewHolder;

public final class MessageViewHolder extends BaseViewHolder {
  public final MessageAdapter adapter;
  public final TextView nameText;
  public final TweetTextView contentText;
  public final TextView timeText;
  public final ImageView headImage;

  public MessageViewHolder(MessageAdapter adapter) {
    super(adapter, R.layout.list_item_acceptmsg);
    this.adapter = adapter;
    LinearLayout topLayout = (LinearLayout) this.itemView.findViewById(R.id.top);
    this.headImage = (ImageView) this.itemView.findViewById(R.id.img_head);
    this.nameText = (TextView) this.itemView.findViewById(R.id.tv_author);
    this.timeText = (TextView) this.itemView.findViewById(R.id.tv_time);
    this.contentText = (TweetTextView) this.itemView.findViewById(R.id.tv_content);
  }

  @Override
  public final void bind(int position) {
    RespAcceptmessageList.MyAcceptMessage message = (RespAcceptmessageList.MyAcceptMessage) this.adapter.items.get(position);
    this.nameText.setText(message.getNickName());
    this.contentText.setText(message.getContent());
    String headPath = message.getHeadPath();

    ImageView image;
    // A recycled row may still hold the previous message's picture, so the empty-path case clears
    // the drawable before setting the default head background; a non-empty path is handed to
    // ImageLoader.
    if (!TextUtils.isEmpty(headPath)) {
      image = this.headImage;
      ImageLoader.loadHeadImage(headPath, image);
    } else {
      image = this.headImage;
      image.setImageDrawable(null);
      image.setBackgroundResource(R.drawable.default_head_head);
    }

    this.timeText.setText(message.getOperateTime());
  }
}
