/*
 * Binds rows for two adapter types in one holder. Each constructor picks a layout, looks up the
 * single child view and records a kind, and bind switches on that kind. Kind 0 casts the source
 * back to MultiTypeAdapter and shows a coloured, clickable text label. Kinds 1 and 2 cast it to
 * ItemAdapter2 and show the EmojiItem's image resource, so each kind must only be paired with the
 * adapter type its constructor accepts.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;

import almanac.ItemAdapter2;
import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.clicks.ClickRouter;
import app.emoji.EmojiItem;

public final class ItemViewHolder extends BaseViewHolder {
    public final View contentView;
    public final int kind;
    public final BaseListAdapter source;

    public ItemViewHolder(ItemAdapter2 adapter) {
        super(adapter, R.layout.list_emoji_item);
        kind = 1;
        source = adapter;
        contentView = itemView.findViewById(R.id.icon);
    }

    /**
     * The byte parameter only selects this overload and sets kind 2.
     */
    public ItemViewHolder(ItemAdapter2 adapter, byte data) {
        super(adapter, R.layout.list_emoji_item);
        kind = 2;
        source = adapter;
        contentView = itemView.findViewById(R.id.icon);
    }

    public ItemViewHolder(MultiTypeAdapter adapter) {
        super(adapter, R.layout.list_item_goodname_type);
        kind = 0;
        source = adapter;
        contentView = itemView.findViewById(R.id.tv_type);
    }

    @Override
    public final void bind(int position) {
        switch (kind) {
            case 0: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) source;
                String data = (String) adapter.items.get(position);
                
                // Concatenating with an empty string turns a null entry into the text "null"
                // instead of passing null to setText.
                String content = "" + data;

                TextView textView = (TextView) contentView;
                textView.setText(content);

                // The four background colours repeat every four rows; for example, position 5
                // gives 5 % 4 = 1, the second colour. A position is never negative, so i is always
                // between 0 and 3 and one branch always matches.
                int i = position % 4;
                if (i == 0) {
                    textView.setBackgroundColor(0xFFeff5f3);
                } else if (i == 1) {
                    textView.setBackgroundColor(0xFFf5f1e8);
                } else if (i == 2) {
                    textView.setBackgroundColor(0xFFfcf4f2);
                } else if (i == 3) {
                    textView.setBackgroundColor(0xFFf2f2fc);
                }

                //给最外层正常元素设置点击监听
                textView.setOnClickListener(new ClickRouter(this, data, 27));
                break;
            }
            case 1: {
                ItemAdapter2 adapter = (ItemAdapter2) source;
                EmojiItem item = (EmojiItem) adapter.items.get(position);
                ImageView view = (ImageView) contentView;
                // Holders are recycled, so the background is cleared before the new image is set.
                view.setBackgroundDrawable(null);
                view.setImageResource(item.resId);
                break;
            }
            default: {
                ItemAdapter2 adapter = (ItemAdapter2) source;
                EmojiItem item = (EmojiItem) adapter.items.get(position);
                ImageView view = (ImageView) contentView;
                view.setBackgroundDrawable(null);
                view.setImageResource(item.resId);
                break;
            }
        }
    }
}
