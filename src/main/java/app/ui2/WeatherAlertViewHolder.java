/*
 * Binds one weather alert to a list row: title, content text and a source line built from the
 * alert type and level, plus a share click handler.
 */
package app.ui2;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.home.MultiClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;

public final class WeatherAlertViewHolder extends BaseViewHolder {
    public final ContentAdapter adapter;
    public final LinearLayout contentLayout;
    public final TintTextView titleText;
    public final TintTextView sourceText;
    public final TintImageView shareImage;
    public final TextView descText;

    public WeatherAlertViewHolder(ContentAdapter contentAdapter) {
        // Inflates list_item_weatheralert through the base holder. The views below are looked up
        // once here and reused on every bind.
        super(contentAdapter, R.layout.list_item_weatheralert);
        this.adapter = contentAdapter;
        this.contentLayout = (LinearLayout) this.itemView.findViewById(R.id.llContent);
        this.titleText = (TintTextView) this.itemView.findViewById(R.id.tvTitle);
        this.sourceText = (TintTextView) this.itemView.findViewById(R.id.tvSource);
        this.shareImage = (TintImageView) this.itemView.findViewById(R.id.imgShare);
        this.descText = (TextView) this.itemView.findViewById(R.id.tvDes);
    }

    @Override
    public final void bind(int i) {
        // Every item in adapter.items at index i must be an AlarmBean.
        TianQiBeanSeven.DataBean.AlarmBean alarmBean = (TianQiBeanSeven.DataBean.AlarmBean) this.adapter.items.get(i);
        // Prefixing "" turns a null title into the text "null" instead of passing null.
        this.titleText.setText("" + alarmBean.getAlarm_title());
        this.descText.setText(alarmBean.getAlarm_content());
        // Type, level and a fixed suffix are joined without spaces and rendered as HTML, so markup
        // in those values changes the displayed text.
        this.sourceText.setText(AppUtils.fromHtml(alarmBean.getAlarm_type() + alarmBean.getAlarm_level() + "预警"));
        // A new listener is created on each bind, with code 29 and this holder.
        this.shareImage.setOnClickListener(new MultiClickListener(29, this));
    }
}
