/*
 * Binds one of three row kinds, and the constructor that creates the holder picks the kind: a
 * theme colour tile, a birth-year/age table row, or one month of a year calendar. Each constructor
 * sets viewType, inflates its own layout and stores its widgets in the four shared fields, so
 * `bind` casts those fields back to the types that constructor used. For the calendar kind, `bind`
 * rebuilds a six-by-seven grid of day cells from the adapter's date list for the month at that
 * position. It colours each cell by whether it belongs to that month, matches the owner's current
 * day or falls on a weekend.
 */
package app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.clicks.ClickRouter;
import app.ui.adapter.ItemClickListener;
import app.ui2.ItemAdapter;

import com.torlevo.five.R;
import com.torlevo.five.model.ShengxiaoAgeBean;
import com.torlevo.five.model.ThemeBean;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.csdn.roundview.RoundRelativeLayout;

import org.joda.time.LocalDate;

public final class ListItemViewHolder extends BaseViewHolder {

    /**
     * These fields are declared as View or Object because their widget type depends on the
     * constructor. A cast in `bind` only works when it matches the viewType that the same
     * constructor set.
     */
    public final View topView;
    public final View secondView;
    /**
     * Holds an ImageView for the theme kind, a TextView for the age kind, and a shared
     * LinearLayout.LayoutParams for the calendar kind.
     */
    public final Object layoutParams;
    public final View itemLayout;

    public final BaseListAdapter adapter3;

    // 0: theme colour item, 1: birth year / age row, 2: one month of the year calendar
    public final int viewType;

    /**
     * i2 is the adapter position; how it maps to the data depends on the kind.
     */
    public final void bind(int i2) {
        int i3 = viewType;
        View view = topView;
        BaseListAdapter baseListAdapter = adapter3;
        switch (i3) {
            case 0:
                // The theme tile takes its colour, label, selection tick and VIP badge from the
                // bean at that position, and clicks go through ClickRouter with code 3.
                ThemeBean themeBean = (ThemeBean) ((MultiTypeAdapter) baseListAdapter).items.get(i2);
                ((RoundRelativeLayout) view).setBackgroundColor(ContextCompat.getColor(((MultiTypeAdapter) baseListAdapter).context, themeBean.getColorId()));
                ((TintTextView) this.secondView).setText(themeBean.getColorStr());
                ((ImageView) this.layoutParams).setVisibility(themeBean.isSelect() ? View.VISIBLE : View.GONE);
                ((ImageView) this.itemLayout).setBackgroundResource(themeBean.isVip() ? R.drawable.icon_vip_yes : R.drawable.touming);
                ((RoundRelativeLayout) view).setOnClickListener(new ClickRouter(this, themeBean, 3));
                return;
            case 1:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) baseListAdapter;
                // Position 0 is a fixed header row with column titles, a distinct colour and no
                // click handler.
                if (i2 == 0) {
                    ((TextView) view).setText("出生年份");
                    ((TextView) this.secondView).setText("年龄");
                    ((TextView) this.layoutParams).setText("干支");
                    ((LinearLayout) this.itemLayout).setBackgroundColor(ContextCompat.getColor(multiTypeAdapter.context, R.color.lv3));
                    ((LinearLayout) this.itemLayout).setOnClickListener(null);
                } else {
                    // Data rows are shifted down by one because the header takes position 0;
                    // MultiTypeAdapter.getDataSize adds one for this kind to make room for it.
                    ShengxiaoAgeBean shengxiaoAgeBean = (ShengxiaoAgeBean) multiTypeAdapter.items.get(i2 - 1);
                    ((TextView) view).setText(shengxiaoAgeBean.getYear() + "年出生");
                    ((TextView) this.secondView).setText(shengxiaoAgeBean.getAge() + "岁");
                    ((TextView) this.layoutParams).setText(shengxiaoAgeBean.getBazi());
                    // Backgrounds alternate with the position: position 1 gets windowBackground, 2
                    // gets white, 3 windowBackground again.
                    if (i2 % 2 == 0) {
                        ((LinearLayout) this.itemLayout).setBackgroundColor(ContextCompat.getColor(multiTypeAdapter.context, R.color.white));
                    } else {
                        ((LinearLayout) this.itemLayout).setBackgroundColor(ContextCompat.getColor(multiTypeAdapter.context, R.color.windowBackground));
                    }
                    ((LinearLayout) this.itemLayout).setOnClickListener(new ClickRouter(this, shengxiaoAgeBean, 10));
                }
                // For this kind getDataSize is the bean count plus one, so a value of 1 means
                // there are no beans. In that case every row, including the header, is hidden.
                if (multiTypeAdapter.getDataSize() == 1) {
                    ((LinearLayout) this.itemLayout).setVisibility(View.GONE);
                    return;
                } else {
                    ((LinearLayout) this.itemLayout).setVisibility(View.VISIBLE);
                    return;
                }
            default:
                // Each item is a list of at least 42 dates filling six weeks. The position doubles
                // as the month index from 0 to 11, so position 4 draws May.
                ArrayList arrayList = (ArrayList) ((ItemAdapter) baseListAdapter).items.get(i2);
                ((LinearLayout) this.secondView).removeAllViews();
                for (int i5 = 0; i5 < 6; i5++) {
                    LinearLayout linearLayout = new LinearLayout(((ItemAdapter) this.adapter3).context);
                    linearLayout.setVerticalGravity(0);
                    // Week row r uses dates r*7 to r*7+6; row 2, for example, reads indices 14 to
                    // 20.
                    int i6 = i5 * 7;
                    for (int i7 = i6; i7 < i6 + 7; i7++) {
                        LocalDate dateTime = (LocalDate) arrayList.get(i7);
                        TextView textView = new TextView(((ItemAdapter) this.adapter3).context);
                        textView.setLayoutParams((LinearLayout.LayoutParams) this.layoutParams);
                        textView.setText(dateTime.getDayOfMonth() + "");
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundResource(R.drawable.write);
                        // A date counts as part of this month only when its month equals position
                        // + 1. Padding days from the neighbouring months get the hint colour at
                        // normal weight.
                        if (dateTime.getMonthOfYear() == i2 + 1) {
                            // The cell matching the owner's current year, month and day gets white
                            // text on a highlight background, and this check takes priority over
                            // the weekend check.
                            if (dateTime.getYear() == ((ItemAdapter) this.adapter3).owner.currentYear && dateTime.getMonthOfYear() == ((ItemAdapter) this.adapter3).owner.currentMonth && dateTime.getDayOfMonth() == ((ItemAdapter) this.adapter3).owner.currentDay) {
                                textView.setTextColor(ContextCompat.getColor(((ItemAdapter) this.adapter3).context, R.color.white));
                                textView.setBackgroundResource(R.drawable.yuan_fatie);
                            } else if (dateTime.getDayOfWeek() == 6 || dateTime.getDayOfWeek() == 7) {
                                // Joda-Time numbers the days Monday = 1 through Sunday = 7, so 6
                                // and 7 are Saturday and Sunday; these get normal weight and the
                                // hint colour, while weekdays are bold.
                                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                textView.setTextColor(ContextCompat.getColor(((ItemAdapter) this.adapter3).context, R.color.txthintcolor));
                            } else {
                                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                textView.setTextColor(ContextCompat.getColor(((ItemAdapter) this.adapter3).context, R.color.txtcolor));
                            }
                        } else {
                            textView.setTextColor(ContextCompat.getColor(((ItemAdapter) this.adapter3).context, R.color.txthintcolor));
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        linearLayout.addView(textView);
                    }
                    ((LinearLayout) this.secondView).addView(linearLayout);
                }
                // The month title is highlighted when it is the current month. The year is taken
                // from a third-row cell of the grid, which always lies in the month itself.
                if (((LocalDate) arrayList.get(14)).getYear() == ((ItemAdapter) this.adapter3).owner.currentYear && i2 + 1 == ((ItemAdapter) this.adapter3).owner.currentMonth) {
                    TextView textView2 = (TextView) view;
                    ItemAdapter monthAdapter = (ItemAdapter) this.adapter3;
                    textView2.setTextColor(ContextCompat.getColor(monthAdapter.context, R.color.theme_color_primary));
                } else {
                    ((TextView) view).setTextColor(ContextCompat.getColor(((ItemAdapter) this.adapter3).context, R.color.txtcolor));
                }
                ((TextView) view).setText((i2 + 1) + "月");
                ((LinearLayout) this.itemLayout).setOnClickListener(new ItemClickListener(i2, 4, this));
                return;
        }
    }

    /**
     * The byte argument only selects this overload; it builds the age-table kind (1) from
     * list_item_shengxiao.
     */
    public ListItemViewHolder(MultiTypeAdapter multiTypeAdapter, byte b2) {
        super(multiTypeAdapter, R.layout.list_item_shengxiao);
        this.viewType = 1;
        this.adapter3 = multiTypeAdapter;
        this.topView = (TextView) this.itemView.findViewById(R.id.tvYear);
        this.secondView = (TextView) this.itemView.findViewById(R.id.tvAge);
        this.layoutParams = (TextView) this.itemView.findViewById(R.id.tvBazi);
        this.itemLayout = (LinearLayout) this.itemView.findViewById(R.id.llItem);
    }

    /**
     * Builds the theme tile kind (0) from rv_item_theme.
     */
    public ListItemViewHolder(MultiTypeAdapter multiTypeAdapter) {
        super(multiTypeAdapter, R.layout.rv_item_theme);
        this.viewType = 0;
        this.adapter3 = multiTypeAdapter;
        this.topView = (RoundRelativeLayout) this.itemView.findViewById(R.id.themeBg);
        this.secondView = (TintTextView) this.itemView.findViewById(R.id.tvTitle);
        this.layoutParams = (ImageView) this.itemView.findViewById(R.id.imgSelect);
        this.itemLayout = (ImageView) this.itemView.findViewById(R.id.imgVipTheme);
    }

    /**
     * Builds the calendar month kind (2). Its layout params give each day cell a height of 16 dp,
     * a weight of 1 (so the seven cells in a row share its width equally) and a bottom margin of 5
     * px.
     */
    public ListItemViewHolder(ItemAdapter itemAdapter) {
        super(itemAdapter, R.layout.rv_item_yearcalendar);
        this.viewType = 2;
        this.adapter3 = itemAdapter;
        this.topView = (TextView) this.itemView.findViewById(R.id.tvMonth);
        this.secondView = (LinearLayout) this.itemView.findViewById(R.id.llMonthItem);
        this.itemLayout = (LinearLayout) this.itemView.findViewById(R.id.llItem);
        // This single params object is reused for every day cell this holder
        // creates.
        this.layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dip2px(itemAdapter.context, 16));
        ((LinearLayout.LayoutParams) this.layoutParams).weight = 1.0f;
        ((ViewGroup.MarginLayoutParams) this.layoutParams).setMargins(0, 0, 0, 5);
    }
}
