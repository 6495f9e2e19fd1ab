/*
 * Binds one gua entry to a grid cell: the icon is loaded with a placeholder, the name is labelled
 * with its number, and the entry matching the day stem and branch of the owner's Lunar is
 * highlighted. Clicks open the entry's page through GuaItemClickListener.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.ImageLoader;
import com.nlf.calendar.Lunar;

import net.csdn.roundview.RoundRelativeLayout;

public final class GuaViewHolder extends BaseViewHolder {
    public final RoundRelativeLayout itemLayout;
    public final ImageView iconView;
    public final TextView nameView;
    public final BaziPickerAdapter adapter41;

    public GuaViewHolder(BaziPickerAdapter adapter) {
        super(adapter, R.layout.rv_item_gua64);

        this.adapter41 = adapter;
        this.itemLayout = this.itemView.findViewById(R.id.rlItem);
        this.iconView = this.itemView.findViewById(R.id.imgIcon);
        this.nameView = this.itemView.findViewById(R.id.tvName);
    }

    @Override
    public final void bind(int position) {
        BaziPickerAdapter adapter = this.adapter41;
        final Gua64Bean.Data data = (Gua64Bean.Data) adapter.items.get(position);
        ImageLoader.loadImageWithPlaceholder(data.getImg(), this.iconView, R.drawable.loading_default);
        TextView textView = this.nameView;
        String text = "第" + data.getId() + "卦：《" + data.getName() + "》";
        textView.setText("" + text);
        // The owner's secondView must be a Lunar; its day stem and branch are joined, e.g. into
        // two characters such as 甲子, and compared with the entry's ganzhi.
        String gan = ((Lunar) adapter.owner.secondView).getDayGan() + ((Lunar) adapter.owner.secondView).getDayZhi();
        String d2 = data.getGanzhi();
        // A match gives the two-line label 今日第N卦 over 《name》 in the theme colour; every other
        // entry gets 第N卦 over 《name》 in the normal text colour, so recycled cells are reset.
        if (gan.equals(d2)) {
            StringBuilder stringBuilder = new StringBuilder();
            text = stringBuilder.append("今日第").append(data.getId()).append("卦").append("\n《").append(data.getName()).append("》").toString();
            this.nameView.setText(text);
            this.nameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.theme_color_primary));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            text = stringBuilder.append("第").append(data.getId()).append("卦").append("\n《").append(data.getName()).append("》").toString();
            this.nameView.setText(text);
            this.nameView.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtcolor));
        }
        itemLayout.setOnClickListener(new GuaItemClickListener(this, data));
    }
}
