package almanac;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.util.LunarUtil;
import com.torlevo.five.R;
import com.torlevo.five.ui.ChoiceAdapter;
import com.torlevo.five.ui.ContextPagerAdapter;
import com.torlevo.five.ui.ItemClickListener;
import com.torlevo.five.ui.ViewTypeAdapter;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import theme.ColorUtils;

/**
 * One card of a horizontal row. Its owner decides what it shows: a year of the ziwei chart's
 * year row (ViewTypeAdapter 0, with its ganzhi), a lunar month of the month row (ViewTypeAdapter
 * 1), a lunar day of the day row (ChoiceAdapter), or a tool name of the chart screen's tool row
 * (ContextPagerAdapter). The selected card is drawn in the theme colour.
 */
public final class CardViewHolder extends BaseViewHolder {

    public final BaseListAdapter owner;
    /** 0 a year, 1 a lunar month, 2 a lunar day, 3 a tool name. */
    public final int kind;
    public final TextView titleView;

    /** The chart's year row. */
    public CardViewHolder(ViewTypeAdapter adapter) {
        this(adapter, 0);
    }

    /** The chart's month row. */
    public CardViewHolder(ViewTypeAdapter adapter, byte unused) {
        this(adapter, 1);
    }

    public CardViewHolder(ChoiceAdapter adapter) {
        this(adapter, 2);
    }

    public CardViewHolder(ContextPagerAdapter adapter) {
        this(adapter, 3);
    }

    private CardViewHolder(BaseListAdapter adapter, int kind) {
        super(adapter, R.layout.item_card_text);
        this.owner = adapter;
        this.kind = kind;
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public void bind(int position) {
        Object item = owner.items.get(position);
        boolean selected;
        switch (kind) {
            case 0: {
                int year = (Integer) item;
                titleView.setText(year + "\n" + LunarYear.fromYear(year).getGanZhi());
                selected = ((ViewTypeAdapter) owner).selectedIndex == position;
                break;
            }
            case 1: {
                int month = ((LunarMonth) item).getMonth();
                titleView.setText((month < 0 ? "闰" : "") + LunarUtil.MONTH[Math.abs(month)] + "月");
                selected = ((ViewTypeAdapter) owner).selectedIndex == position;
                break;
            }
            case 2: {
                titleView.setText(LunarUtil.DAY[(Integer) item]);
                selected = ((ChoiceAdapter) owner).lastPosition == position;
                break;
            }
            default: {
                String text = (String) item;
                titleView.setText(text);
                ContextPagerAdapter adapter = (ContextPagerAdapter) owner;
                selected = adapter.selectedIndex == position;
                itemView.setOnClickListener(new ItemClickListener(this, position, text, 1));
                break;
            }
        }
        titleView.setTextColor(selected ? ColorUtils.getThemeColor(owner.context, R.color.theme_color_primary)
                : ContextCompat.getColor(owner.context, R.color.txtcolor));
    }
}
