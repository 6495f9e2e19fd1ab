/*
 * Fills FragmentDayHome's view fields from a root view, and clears them again in unbind. The
 * constructor looks up each id under source and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or has the wrong type. The quoted field name
 * is only used in that error message. unbind can run once: it nulls target first, so a second call
 * throws instead of clearing twice.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

/**
 * Provides unbinding from butter knife lib.
 */

public class FragmentDayHome_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the same fragment; null after unbind.
     */
    public FragmentDayHome target;

    /**
     * Every field is assigned in the constructor, so the fragment's views are usable as soon as it
     * returns.
     */
    public FragmentDayHome_ViewBinding(FragmentDayHome target, View source) {
        this.target = target;

        // The id, the field name text and the class must all match the layout and the field, or
        // this lookup fails at runtime.
        target.tvChangeMymessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_change_mymessage, "field 'tvChangeMymessage'", TextView.class);
        target.btnShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TintButton.class);
        target.rbHealth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_health, "field 'rbHealth'", XLHRatingBar.class);
        target.rbLove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_love, "field 'rbLove'", XLHRatingBar.class);
        target.rbCareer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_career, "field 'rbCareer'", XLHRatingBar.class);
        target.rbFortune = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_fortune, "field 'rbFortune'", XLHRatingBar.class);
        target.tvFriends = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
        target.tvLucklyTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_luckly_time, "field 'tvLucklyTime'", TextView.class);
        target.tvHealthPercent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_health_percent, "field 'tvHealthPercent'", TintTextView.class);
        target.tvLucklyColor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_luckly_color, "field 'tvLucklyColor'", TintTextView.class);
        target.tvDirection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TintTextView.class);
        target.tvNumbers = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TintTextView.class);
        target.tvShorts = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_shorts, "field 'tvShorts'", TextView.class);
        target.tvAll = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.llTop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.rcvView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcvView'", WrapRecyclerView.class);
        target.scrollBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollBar, "field 'scrollBar'", RecyclerViewScrollBar.class);
        target.tvStarName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_star_name, "field 'tvStarName'", TextView.class);
        target.tvStarTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_star_title, "field 'tvStarTitle'", TextView.class);
        target.tvStar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.tvTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llStar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", TintLinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        FragmentDayHome target = this.target;
        if (target == null) {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the guard above catches any later call.
        this.target = null;

        // Nulls every bound field, the same set the constructor filled, so the fragment keeps no
        // reference to the view tree.
        target.tvChangeMymessage = null;
        target.btnShare = null;
        target.rbHealth = null;
        target.rbLove = null;
        target.rbCareer = null;
        target.rbFortune = null;
        target.tvFriends = null;
        target.tvLucklyTime = null;
        target.tvHealthPercent = null;
        target.tvLucklyColor = null;
        target.tvDirection = null;
        target.tvNumbers = null;
        target.tvShorts = null;
        target.tvAll = null;
        target.llTop = null;
        target.rcvView = null;
        target.scrollBar = null;
        target.tvStarName = null;
        target.tvStarTitle = null;
        target.tvStar = null;
        target.tvTime = null;
        target.llStar = null;
    }
}
