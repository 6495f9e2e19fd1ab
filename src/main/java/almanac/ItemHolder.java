/*
 * Binds one list row for several adapters. The constructor overload chosen fixes the layout, the
 * two views kept and a type code, and bind switches on that code to cast the stored adapter back
 * and fill those views. Rows show selectable text, text with an icon from an array, drawable icons
 * with a check mark, theme color swatches with a price marker, tab labels, and share entries read
 * from whichever panel or dialog is the adapter's source. Selection state lives in the adapter, so
 * bind recomputes highlight styling each time a row is reused.
 */
package almanac;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.ShareItem;
import com.torlevo.five.model.ThemeColor;
import com.torlevo.five.util.AppUtils;

import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.divination.TabAdapter;
import app.home.AdClickHandler;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

import app.ui2.FortuneSharePanel;
import app.ui2.BookListDialog;
import app.ui2.ShareDialog;
import app.ui2.ShareDialog2;

import androidx.core.content.ContextCompat;
import theme.ColorUtils;

public final class ItemHolder extends BaseViewHolder {
    // Selects which layout this holder was inflated with and how it binds
    public final int type;
    /**
     * Held as the base type. bind casts it to the concrete adapter implied by type, so a holder
     * built for one adapter class must not be bound through another, or the cast fails.
     */
    public final BaseListAdapter adapter;
    /**
     * Its concrete class depends on type: an ImageView, LinearLayout, RelativeLayout or
     * RoundLinearLayout, cast back in bind.
     */
    public final View secondaryView;
    /**
     * A TextView for every type except 4, where it is the icon ImageView.
     */
    public final View primaryView;

    /**
     * Type 1: a title plus an image whose resource comes from the adapter's Integer[] source.
     */
    public ItemHolder(final MultiTypeAdapter adapter) {
        super(adapter, R.layout.list_jiemeng_item_home);
        this.type = 1;
        this.adapter = adapter;
        final LinearLayout layout = (LinearLayout) this.itemView.findViewById(R.id.llItem);
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.img);
        this.primaryView = (TextView) this.itemView.findViewById(R.id.title);
    }

    /**
     * Type 6: a text row whose container gets a click handler in bind. The byte argument only
     * selects this overload.
     */
    public ItemHolder(final MultiTypeAdapter adapter, final byte b) {
        super(adapter, R.layout.list_item_juzi);
        this.type = 6;
        this.adapter = adapter;
        this.primaryView = (TextView) this.itemView.findViewById(R.id.tvJuzi);
        this.secondaryView = (RelativeLayout) this.itemView.findViewById(R.id.rlJuzi);
    }

    /**
     * Type 0, built by ItemAdapter when its own type is 0.
     */
    public ItemHolder(final ItemAdapter adapter) {
        super(adapter, R.layout.list_item_jiitem);
        this.type = 0;
        this.adapter = adapter;
        this.primaryView = (TextView) this.itemView.findViewById(R.id.tvItem);
        this.secondaryView = (LinearLayout) this.itemView.findViewById(R.id.llItem);
    }

    /**
     * Types 7, 8 and 9 share one layout and the same two views. The char, int and short parameters
     * only choose the overload, and therefore which source bind reads.
     */
    public ItemHolder(final MultiTypeAdapter adapter, final char c) {
        super(adapter, R.layout.list_item_newshareapp);
        this.type = 7;
        this.adapter = adapter;
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.icon);
        this.primaryView = (TextView) this.itemView.findViewById(R.id.name);
    }

    public ItemHolder(final MultiTypeAdapter adapter, final int n) {
        super(adapter, R.layout.list_item_newshareapp);
        this.type = 8;
        this.adapter = adapter;
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.icon);
        this.primaryView = (TextView) this.itemView.findViewById(R.id.name);
    }

    /**
     * Type 4, built by ItemAdapter for any type other than 0.
     */
    public ItemHolder(final ItemAdapter adapter, final byte b) {
        super(adapter, R.layout.rv_item_ichabit);
        this.type = 4;
        this.adapter = adapter;
        this.primaryView = (ImageView) this.itemView.findViewById(R.id.imgIcon);
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.imgCheck);
    }

    /**
     * Type 2 uses the background swatch layout. Type 3 below uses the text-color layout but binds
     * the same way.
     */
    public ItemHolder(final ItemAdapter2 adapter) {
        super(adapter, R.layout.rv_item_themebg_wiget_color);
        this.type = 2;
        this.adapter = adapter;
        this.primaryView = (TextView) this.itemView.findViewById(R.id.tvFontColor);
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.imgVip);
    }

    /**
     * Type 5: the image container is hidden once here, and bind never touches it, so tab rows show
     * text only.
     */
    public ItemHolder(final TabAdapter adapter) {
        super(adapter, R.layout.rv_item_bazishuji);
        this.type = 5;
        this.adapter = adapter;
        this.primaryView = (TextView) this.itemView.findViewById(R.id.tvCate);
        this.secondaryView = (RoundLinearLayout) this.itemView.findViewById(R.id.llImg);
        final RoundImageView view = (RoundImageView) this.itemView.findViewById(R.id.Img);
        ((RoundLinearLayout) this.secondaryView).setVisibility(View.GONE);
    }

    public ItemHolder(final ItemAdapter2 adapter, final byte b) {
        super(adapter, R.layout.rv_item_themetxt_wiget_color);
        this.type = 3;
        this.adapter = adapter;
        this.primaryView = (TextView) this.itemView.findViewById(R.id.tvFontColor);
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.imgVip);
    }

    public ItemHolder(final MultiTypeAdapter adapter, final short n) {
        super(adapter, R.layout.list_item_newshareapp);
        this.type = 9;
        this.adapter = adapter;
        this.secondaryView = (ImageView) this.itemView.findViewById(R.id.icon);
        this.primaryView = (TextView) this.itemView.findViewById(R.id.name);
    }

    /**
     * No branch checks bounds, so index must be valid for the collection that branch reads.
     */
    @Override
    public final void bind(final int index) {
        switch (this.type) {
            // Of the codes the constructors set, only type 9 reaches this branch. It reads the
            // zodiac list of the FortuneSharePanel held as source.
            default: {
                final ShareItem obj = (ShareItem) ((FortuneSharePanel) ((MultiTypeAdapter)this.adapter).source).zodiacList.get(index);
                ((TextView)this.primaryView).setText((CharSequence)obj.getName());
                ((ImageView)this.secondaryView).setBackgroundResource(obj.getIcon());
                return;
            }
            case 0: {
                final ItemAdapter itemAdapter = (ItemAdapter)this.adapter;
                final String str = (String) itemAdapter.items.get(index);
                ((TextView)this.primaryView).setText((CharSequence)("" + str));
                // Both backgrounds are set on every bind because a recycled row keeps whatever
                // background it was given last.
                if (itemAdapter.selectedPosition == index) {
                    ((LinearLayout)this.secondaryView).setBackgroundResource(R.drawable.write_s);
                    return;
                }
                ((LinearLayout)this.secondaryView).setBackgroundResource(R.drawable.btn_ok_writer);
                return;
            }
            case 1: {
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter)this.adapter;
                final String text = (String) multiTypeAdapter.items.get(index);
                ((TextView)this.primaryView).setText((CharSequence)text);
                ((ImageView)this.secondaryView).setBackgroundResource(((Integer[])multiTypeAdapter.source)[index]);
                return;
            }
            case 2: {
                final ItemAdapter2 itemAdapter2 = (ItemAdapter2)this.adapter;
                final ThemeColor themeColor = (ThemeColor) itemAdapter2.items.get(index);
                ((TextView)this.primaryView).setBackgroundColor(Color.parseColor(themeColor.getColor()));
                // Only an item whose title equals this fixed string gets black text; every other
                // title gets white. Both branches set the same text.
                if (themeColor.getTitle().equals("\u7eaf\u767d")) {
                    ((TextView)this.primaryView).setText((CharSequence)themeColor.getTitle());
                    ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(itemAdapter2.context, R.color.black));
                }
                else {
                    ((TextView)this.primaryView).setText((CharSequence)themeColor.getTitle());
                    ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(itemAdapter2.context, R.color.white));
                }
                // A nonzero price shows the imgVip marker. A zero price hides it with GONE, so it
                // takes no space.
                if (themeColor.getPrice() != 0) {
                    ((ImageView)this.secondaryView).setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageView)this.secondaryView).setVisibility(View.GONE);
                return;
            }
            case 3: {
                final ItemAdapter2 itemAdapter3 = (ItemAdapter2)this.adapter;
                final ThemeColor themeColor2 = (ThemeColor) itemAdapter3.items.get(index);
                ((TextView)this.primaryView).setBackgroundColor(Color.parseColor(themeColor2.getColor()));
                if (themeColor2.getTitle().equals("\u7eaf\u767d")) {
                    ((TextView)this.primaryView).setText((CharSequence)themeColor2.getTitle());
                    ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(itemAdapter3.context, R.color.black));
                }
                else {
                    ((TextView)this.primaryView).setText((CharSequence)themeColor2.getTitle());
                    ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(itemAdapter3.context, R.color.white));
                }
                if (themeColor2.getPrice() != 0) {
                    ((ImageView)this.secondaryView).setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageView)this.secondaryView).setVisibility(View.GONE);
                return;
            }
            case 4: {
                final ItemAdapter itemAdapter4 = (ItemAdapter)this.adapter;
                final String s = (String) itemAdapter4.items.get(index);
                ((ImageView)this.primaryView).setBackgroundResource(AppUtils.getDrawableId(itemAdapter4.context, s));
                // The check image shows only on the row at selectedPosition and is hidden on all
                // others.
                if (itemAdapter4.selectedPosition == index) {
                    ((ImageView)this.secondaryView).setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageView)this.secondaryView).setVisibility(View.GONE);
                return;
            }
            case 5: {
                final TabAdapter tabAdapter = (TabAdapter)this.adapter;
                final String str2 = (String) tabAdapter.items.get(index);
                ((TextView)this.primaryView).setText((CharSequence)("" + str2));
                // The selected tab is filled with the theme's primary color, looked up through an
                // activity found from the BookListDialog held in data, and gets white text.
                // Unselected tabs get a white background and txtcolor text.
                if (tabAdapter.selected == index) {
                    ((TextView)this.primaryView).setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity((BookListDialog)tabAdapter.data), R.color.theme_color_primary));
                    ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(tabAdapter.context, R.color.white));
                    return;
                }
                ((TextView)this.primaryView).setBackgroundColor(ContextCompat.getColor(tabAdapter.context, R.color.white));
                ((TextView)this.primaryView).setTextColor(ContextCompat.getColor(tabAdapter.context, R.color.txtcolor));
                return;
            }
            case 6: {
                final String str3 = (String) ((MultiTypeAdapter)this.adapter).items.get(index);
                ((TextView)this.primaryView).setText((CharSequence)str3);
                ((RelativeLayout)this.secondaryView).setOnClickListener(new AdClickHandler(this, str3, 7));
                return;
            }
            case 7: {
                // Types 7 and 8 differ only in source. This one reads ShareDialog's shareItems at
                // index.
                final ShareItem shareItem = (ShareItem) ((ShareDialog)((MultiTypeAdapter)this.adapter).source).shareItems.get(index);
                ((TextView)this.primaryView).setText((CharSequence)shareItem.getName());
                ((ImageView)this.secondaryView).setBackgroundResource(shareItem.getIcon());
                return;
            }
            case 8: {
                // Same steps as type 7, but reading shareItems from ShareDialog2.
                final ShareItem shareItem2 = (ShareItem) ((ShareDialog2)((MultiTypeAdapter)this.adapter).source).shareItems.get(index);
                ((TextView)this.primaryView).setText((CharSequence)shareItem2.getName());
                ((ImageView)this.secondaryView).setBackgroundResource(shareItem2.getIcon());
                return;
            }
        }
    }
}
