/*
 * Gives one listener class four roles, with the kind choosing what the switch callback does and
 * the host giving the screen it acts on. The switch callback only acts for kinds 9 and 10 and
 * writes the weekend flag into the host activity before refreshing its results. The chip and
 * refresh callbacks do not look at the kind.
 */
package androidx.work.impl;

import android.content.Context;
import android.view.View;

import app.divination.BaziResultFragment2;

import com.google.android.material.chip.ChipGroup;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.suke.widget.SwitchButton;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;

/**
 * The app's listeners that carry a kind and one host. Kinds 3 to 8 and 12 are the speech targets
 * TtsManager reads kind and host from. 9 and 10 are the weekend switches of the lucky-day lists,
 * 11 the section chips of BaziResultFragment2, and 14 makes SmartRefreshLayout's default header
 * and footer.
 */
public final class HostListener implements SwitchButton.OnCheckedChangeListener, ChipGroup.OnCheckedChangeListener,
        DefaultRefreshHeaderCreator, DefaultRefreshFooterCreator {
    /**
     * Selects the branch in the switch callback. The chip and refresh callbacks ignore it.
     */
    public final int kind;
    /**
     * Cast to the type that the kind implies, so a mismatched host fails with ClassCastException.
     */
    public final Object host;

    public HostListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (kind) {
            case 9: {
                ActivityJiriDetail activity = (ActivityJiriDetail) host;
                activity.weekendOnly = isChecked;
                // The flag must be set before the call so that the re-fetch uses it. The first
                // argument is 0 when typeName is "宜" and 1 otherwise, and it is passed with the
                // activity's current item and date range.
                activity.fetchDates(activity.typeName.equals("宜") ? 0 : 1, activity.itemName, activity.startDate, activity.endDate);
                return;
            }
            case 10: {
                ActivityJiriDetailVip activity = (ActivityJiriDetailVip) host;
                activity.weekendOnly = isChecked;
                // This kind re-applies the flag through updateResults, with no arguments, instead
                // of a fetch.
                activity.updateResults();
                return;
            }
            // Any other kind ignores switch changes.
            default:
                return;
        }
    }

    /**
     * Casts host without checking kind and passes checkedId unchanged as the tab to show.
     */
    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        ((BaziResultFragment2) host).switchTab(checkedId);
    }

    @Override
    public final View createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }

    /**
     * The footer is also a ClassicsHeader, with the title text "正在加载..." and the last-refresh time
     * hidden.
     */
    @Override
    public final View createRefreshFooter(Context context, RefreshLayout layout) {
        ClassicsHeader footer = new ClassicsHeader(context);
        footer.titleText.setText("正在加载...");
        footer.setEnableLastTime(false);
        return footer;
    }
}
