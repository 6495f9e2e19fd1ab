/*
 * One holder class serves three row layouts, chosen by constructor. The TimeListAdapter
 * constructor makes a two-hour period cell (viewType 0), the MultiTypeAdapter one a saved weather
 * location row (1), and the MultiTypeAdapter-plus-byte one a weather alert row (2). Each
 * constructor maps its layout's views onto the same five generic fields, so a field's actual
 * widget depends on viewType. bind switches on that value, takes the item at the position from the
 * adapter's items list, casts it to LunarTime, WeatherFriend or AlertItem, and casts the fields
 * back to their real widget types.
 */
package almanac;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.home.AdClickHandler;
import model.AlertItem;
import app.ui2.MultiClickListener;
import app.ui2.WeatherAreaClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.WeatherFriend;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;
import com.nlf.calendar.LunarTime;

import net.csdn.roundview.RoundRelativeLayout;

public final class ItemViewHolder extends BaseViewHolder {
    public final BaseListAdapter baseAdapter;
    public final View contentView;
    public final TextView secondaryText;
    public final TextView primaryText;
    public final View titleView;
    public final View shareView;
    /**
     * Set once per constructor; the widget casts in bind hold only for the layout chosen by that
     * same constructor.
     */
    public final int viewType;

    public ItemViewHolder(MultiTypeAdapter adapter) {
        super(adapter, R.layout.rv_item_weather);
        viewType = 1;
        this.baseAdapter = adapter;
        // In this layout contentView is the icon, titleView the delete icon and shareView the row
        // container, so the field names do not describe their roles.
        contentView = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        primaryText = (TextView) this.itemView.findViewById(R.id.tvName);
        secondaryText = (TextView) this.itemView.findViewById(R.id.tvCity);
        titleView = (ImageView) this.itemView.findViewById(R.id.imgDelete);
        shareView = (RoundRelativeLayout) this.itemView.findViewById(R.id.rlItem);
    }

    public ItemViewHolder(TimeListAdapter adapter) {
        super(adapter, R.layout.list_item_sc2);
        viewType = 0;
        baseAdapter = adapter;
        contentView = (RelativeLayout) itemView.findViewById(R.id.llItem);
        titleView = (TintLinearLayout) itemView.findViewById(R.id.llItem2);
        primaryText = (TextView) itemView.findViewById(R.id.tvTime);
        secondaryText = (TextView) itemView.findViewById(R.id.tvJixiong);
        shareView = (TintView) itemView.findViewById(R.id.line);
    }

    /**
     * The byte value is never read; passing one only selects this overload.
     */
    public ItemViewHolder(MultiTypeAdapter adapter, byte d) {
        super(adapter, R.layout.list_item_weatheralert);
        viewType = 2;
        baseAdapter = adapter;
        contentView = (LinearLayout) itemView.findViewById(R.id.llContent);
        titleView = (TintTextView) itemView.findViewById(R.id.tvTitle);
        secondaryText = (TintTextView) itemView.findViewById(R.id.tvSource);
        shareView = (TintImageView) itemView.findViewById(R.id.imgShare);
        primaryText = (TextView) itemView.findViewById(R.id.tvDes);
    }

    @Override
    public final void bind(int position) {
        switch (viewType) {
            case 0:
                TimeListAdapter adapter = (TimeListAdapter) baseAdapter;
                LunarTime alert = (LunarTime) adapter.items.get(position);
                // Every bind sets the cell width to itemWidth so 13 cells span the row; height
                // wraps content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout) contentView).setLayoutParams(params);
                String tvGanzi = alert.getGanZhi();
                String tvJiXiong = alert.getTianShenLuck();
                if (!TextUtils.isEmpty(tvGanzi)) {
                    // The 时 suffix is dropped for display, so 甲子时 shows as 甲子.
                    primaryText.setText("" + tvGanzi.replace("时", "").trim());
                    // the current two-hour period is highlighted
                    if (tvGanzi.contains(adapter.fragment.currentTime.getGanZhi())) {
                        ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.shape_red);
                        // Matched by contains against the fragment's currentTime stem-branch; the
                        // current cell gets the red background and white text whatever its luck or
                        // selection.
                        primaryText.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.white));
                        secondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.white));
                        if (!TextUtils.isEmpty(tvJiXiong)) {
                            // 旬空 is stripped from the luck text before display.
                            secondaryText.setText("" + tvJiXiong.replace("旬空", "").trim());
                        }
                    } else {
                        // selectedIndex starts at -1, so no cell has the selection background
                        // until the adapter's value changes.
                        if (adapter.selectedIndex == position) {
                            ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.shape_bg_huangli_n);
                        } else {
                            ((TintLinearLayout) titleView).setBackgroundResource(R.drawable.touming);
                        }
                        if (!TextUtils.isEmpty(tvJiXiong)) {
                            secondaryText.setText("" + tvJiXiong.replace("旬空", "").trim());
                            // Luck text containing 凶 gets the ji colour; all other text gets yi.
                            if (tvJiXiong.contains("凶")) {
                                secondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.ji));
                            } else {
                                secondaryText.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.yi));
                            }
                        }
                        primaryText.setTextColor(androidx.core.content.ContextCompat.getColor(adapter.context, R.color.txtcolor));
                    }
                }
                // The divider shows only at positions divisible by 4 and never on the last item;
                // with 13 items it shows at 0, 4 and 8, while 12 is last and stays hidden.
                if (position % 4 == 0) {
                    if (position == adapter.getDataSize() - 1) {
                        shareView.setVisibility(View.INVISIBLE);
                    } else {
                        shareView.setVisibility(View.VISIBLE);
                    }
                } else {
                    shareView.setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
                BaseListAdapter listAdapter = (MultiTypeAdapter) baseAdapter;
                WeatherFriend item = (WeatherFriend) listAdapter.items.get(position);
                String logo = item.getPic();
                ((ImageView) contentView).setImageDrawable(null);
                contentView.setBackgroundResource(0);
                if (!TextUtils.isEmpty(logo)) {
                    // A network URL loads with the ic_husband placeholder; any other string is
                    // taken as a drawable name resolved by AppUtils.getDrawableId.
                    if (AppUtils.isNetworkUrl(logo)) {
                        ImageLoader.loadImageWithPlaceholder(logo, (ImageView) contentView, R.drawable.ic_husband);
                    } else {
                        ((ImageView) contentView).setBackgroundResource(AppUtils.getDrawableId(listAdapter.context, item.getPic()));
                    }
                }
                primaryText.setText(item.getName());
                secondaryText.setText(item.getCity() + "," + item.getDistrict());
                // The row container gets WeatherAreaClickListener, and the delete icon gets
                // AdClickHandler with code 6.
                shareView.setOnClickListener(new WeatherAreaClickListener(this, item));
                titleView.setOnClickListener(new AdClickHandler(this, item, 6));
                break;

            default:
                // viewType 2, and any value other than 0 or 1, binds an alert row.
                MultiTypeAdapter adapter2 = (MultiTypeAdapter) baseAdapter;
                AlertItem kiLuck = (AlertItem) adapter2.items.get(position);
                ((TintTextView) titleView).setText("" + kiLuck.getTitle());
                // The description passes through AppUtils.cleanDescription before display; the
                // share icon gets a MultiClickListener with index 0 and this holder.
                primaryText.setText(AppUtils.cleanDescription(kiLuck.getDescription()));
                ((TintTextView) secondaryText).setText("" + kiLuck.getSource());
                ((TintImageView) shareView).setOnClickListener(new MultiClickListener(0, ItemViewHolder.this));
                break;
        }
    }

}
