/*
 * Feeds the message list: the item count comes from the base adapter's data size, and every row,
 * whatever its view type, gets a MessageViewHolder that reads its item from this adapter at bind
 * time.
 */
package app.user.profile;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class MessageAdapter extends BaseListAdapter {
  public MessageAdapter(Context context) {
    super(context);
  }

  @Override
  public final int getItemCount() {
    return getDataSize();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new MessageViewHolder(this);
  }

}
