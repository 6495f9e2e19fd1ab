/*
 * Lists yearly rows from LiuNianBean items as a BaseAdapter, recycling row views through a
 * ViewHolder. Each bind first resets the colours, then highlights the row whose year equals the
 * current calendar year. It splits the first two characters of bazi into the tiangan and dizhi
 * cells, each coloured separately. Row clicks go to an ActionClickListener carrying that row's two
 * ShiSheng values.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.LiuNianBean;
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult;
import com.torlevo.five.util.ActionClickListener;

import androidx.core.content.ContextCompat;

import theme.ColorUtils;

import app.calc.ZodiacUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class LiuNianAdapter extends BaseAdapter {
    /**
     * While this is null, getCount reports 0 and getItem returns null.
     */
    public ArrayList items;
    public final ActivityXtmpResult activity;
    public final ActivityXtmpResult context;
    public final int currentYear;

    public LiuNianAdapter(ActivityXtmpResult activity, ActivityXtmpResult context) {
        this.activity = activity;
        this.context = context;
        // The inflater is stored on the activity, and getView reads it back from there.
        this.activity.inflater = LayoutInflater.from(context);
        // Field 1 is Calendar.YEAR, read once when the adapter is built.
        this.currentYear = Calendar.getInstance().get(1);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final Object getItem(int i) {
        ArrayList arrayList = this.items;
        return arrayList != null ? (LiuNianBean) arrayList.get(i) : null;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view gets a freshly inflated layout and a holder kept as its tag, while a
        // recycled view reuses its tagged holder.
        if (view == null) {
            view = this.activity.inflater.inflate(R.layout.list_item_liunian, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.llItem);
            viewHolder.yearText = (TextView) view.findViewById(R.id.tvNian);
            viewHolder.ageText = (TextView) view.findViewById(R.id.tvSui);
            viewHolder.shiShengText = (TextView) view.findViewById(R.id.tvShiSheng);
            viewHolder.shiShengZhiText = (TextView) view.findViewById(R.id.tvShiShengZhi);
            viewHolder.tianganText = (TextView) view.findViewById(R.id.tvTiangan);
            viewHolder.dizhiText = (TextView) view.findViewById(R.id.tvDizhi);
            viewHolder.dishiText = (TextView) view.findViewById(R.id.tvDishi);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.dishiText.setVisibility(View.VISIBLE);
        LiuNianBean bean = (LiuNianBean) this.items.get(i);
        String nian = bean.getNian();
        String bazi = bean.getBazi();
        String sui = bean.getSui();
        String shiSheng = bean.getShiSheng();
        String shiShengZhi = bean.getShiShengZhi();
        String dishi = bean.getDishi();
        viewHolder.shiShengText.setText("" + shiSheng);
        viewHolder.shiShengZhiText.setText("" + shiShengZhi);
        viewHolder.yearText.setText("" + nian);
        viewHolder.dishiText.setText(dishi + "\n");
        viewHolder.ageText.setText(sui + "岁");
        RelativeLayout relativeLayout = viewHolder.itemLayout;
        ActivityXtmpResult activity = this.context;
        // Colours return to the defaults on every bind, because a recycled view may still carry
        // another row's white-on-theme highlight.
        relativeLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
        viewHolder.yearText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        viewHolder.ageText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        viewHolder.shiShengText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        viewHolder.shiShengZhiText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        viewHolder.dishiText.setTextColor(ContextCompat.getColor(activity, R.color.txtcolor));
        // A non-empty nian must be a plain integer string, or parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(nian) && Integer.parseInt(nian) == this.currentYear) {
            viewHolder.itemLayout.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
            viewHolder.yearText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            viewHolder.ageText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            viewHolder.shiShengText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            viewHolder.shiShengZhiText.setTextColor(ContextCompat.getColor(activity, R.color.white));
            viewHolder.dishiText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        // Only the first two characters are used: the first fills tiangan and the second dizhi,
        // each coloured by ZodiacUtils.getGanColor.
        if (!TextUtils.isEmpty(bazi) && bazi.length() > 1) {
            viewHolder.tianganText.setText(bazi.substring(0, 1));
            viewHolder.dizhiText.setText(bazi.substring(1, 2));
            viewHolder.tianganText.setTextColor(ZodiacUtils.getGanColor(activity, bazi.substring(0, 1)));
            viewHolder.dizhiText.setTextColor(ZodiacUtils.getGanColor(activity, bazi.substring(1, 2)));
        }
        // A new listener is made on each bind, so it always carries this row's values.
        viewHolder.itemLayout.setOnClickListener(new ActionClickListener(this, shiSheng, shiShengZhi, 2));
        return view;
    }
}
