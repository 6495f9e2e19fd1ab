/*
 * One adapter class serves many lists, and the int passed at construction decides which holder
 * `onCreateViewHolder` builds and how item counts are computed. `source` is the owning fragment,
 * dialog or panel, and it is cast to a concrete class per kind to read its lists or toggle its
 * "more" button. `getDataSize` therefore has visible side effects for some kinds, and
 * `getItemCount` calls it for kinds 2, 12 and 17.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ad.home.HomeAdFragment;
import app.almanac.ui.CalendarItemHolder;
import app.almanac.ui.VipDayHolder;
import almanac.ItemHolder;
import almanac.ItemViewHolder;
import app.base.BaseListAdapter;
import app.base2.ClickHandler;
import app.ui2.FortuneSharePanel;
import app.ui2.ShareDialog;
import app.ui2.ShareDialog2;

import com.torlevo.five.ui.EventViewHolder;
import com.torlevo.five.ui.FragmentHabitEdit;
import com.torlevo.five.ui.HabitListFragment;
import com.torlevo.five.ui.RowViewHolder;
import com.torlevo.five.ui.WishViewHolder2;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends BaseListAdapter {

    /**
     * Fixed at construction, and every switch in this class depends on it; the Context-only
     * constructor sets it to 6.
     */
    public final int viewType;

    /**
     * Only the kinds that cast this field need it to be of the expected class: 4 and 5 in
     * getDataSize, and 13, 14 and 15 in getItemCount. The Context-only constructor leaves it null.
     */
    public Object source;

    @Override
    public int getDataSize() {
        // Kind 1 adds one slot for the header row that ListItemViewHolder draws at position 0.
        int i = this.viewType;
        if (i != 1) {
            if (i != 4) {
                if (i != 5) {
                    return super.getDataSize();
                }
                ((FragmentHabitEdit) this.source).moreButton.setVisibility(View.GONE);
                return super.getDataSize();
            } else {
                HabitListFragment fragment = (HabitListFragment) this.source;
                // inside HomeAdFragment only three rows are shown, plus the more button
                if (fragment.getParentFragment() instanceof HomeAdFragment && super.getDataSize() > 3) {
                    fragment.moreButton.setVisibility(View.VISIBLE);
                    return 3;
                }
                fragment.moreButton.setVisibility(View.GONE);
                return super.getDataSize();
            }
        } else {
            return super.getDataSize() + 1;
        }
    }

    @Override
    public int getItemCount() {
        // Kinds 13, 14 and 15 count a list owned by the source instead of `items`, and a null list
        // counts as 0. Kind 3 counts `items` directly and bypasses getDataSize. Every other kind
        // not routed to getDataSize uses the base class count.
        int i = this.viewType;
        if (i != 2) {
            if (i != 3) {
                if (i != 12) {
                    if (i != 13) {
                        if (i != 14) {
                            if (i != 15) {
                                if (i == 17) {
                                    return getDataSize();
                                }
                                return super.getItemCount();
                            } else {
                                ArrayList arrayList5 = ((FortuneSharePanel) this.source).zodiacList;
                                if (arrayList5 != null) {
                                    return arrayList5.size();
                                }
                                return 0;
                            }
                        } else {
                            ArrayList arrayList4 = ((ShareDialog2) this.source).shareItems;
                            if (arrayList4 != null) {
                                return arrayList4.size();
                            }
                            return 0;
                        }
                    } else {
                        ArrayList arrayList3 = ((ShareDialog) this.source).shareItems;
                        if (arrayList3 != null) {
                            return arrayList3.size();
                        }
                        return 0;
                    }
                } else {
                    return getDataSize();
                }
            } else {
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
        } else {
            return getDataSize();
        }
    }

    /**
     * The per-position type argument is ignored, so every row in one adapter gets the same holder
     * class, chosen by the adapter-wide viewType. Overloads that differ only by a dummy byte,
     * char, short or int argument select different layouts of the same holder class.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                return new ListItemViewHolder(this);
            case 1:
                return new ListItemViewHolder(this, (byte) 0);
            case 2:
                return new RowViewHolder(this);
            case 3:
                return new RowViewHolder(this, (byte) 0);
            case 4:
                return new RowViewHolder(this, (char) 0);
            case 5:
                return new WishViewHolder2(this);
            case 6:
                return new ItemHolder(this);
            case 7:
                return new EventViewHolder(this);
            case 8:
                return new CalendarItemHolder(this);
            case 9:
                return new VipDayHolder(this);
            case 10:
                return new app.home.ItemViewHolder(this);
            case 11:
                return new ItemViewHolder(this);
            case 12:
                return new ItemHolder(this, (byte) 0);
            case 13:
                return new ItemHolder(this, (char) 0);
            case 14:
                return new ItemHolder(this, 0);
            case 15:
                return new ItemHolder(this, (short) 0);
            case 16:
                return new ItemViewHolder(this, (byte) 0);
            // Any kind outside 0 to 16 falls back to the byte variant of WishViewHolder2.
            default:
                return new WishViewHolder2(this, (byte) 0);
        }
    }

    /**
     * The int selects the list kind; the click handler becomes `source` and is later cast by kind.
     */
    public MultiTypeAdapter(ClickHandler fragment, Context context, int i) {
        super(context);
        this.viewType = i;
        this.source = fragment;
    }

    public MultiTypeAdapter(Context context) {
        super(context);
        this.viewType = 6;
    }
}
