/*
 * As a ButterKnife Unbinder, connects the weather fragment's 23 declared view fields to the views
 * of an inflated layout and clears them again on unbind.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;

public class EmuiFragmentHomeWeather_ViewBinding implements Unbinder {
    public EmuiFragmentHomeWeather target;

    /**
     * Each call requires a view with the given id and class under view. It throws with the quoted
     * field name when one is missing or has another type, so a layout mismatch shows up at bind
     * time and not at first use.
     */
    public EmuiFragmentHomeWeather_ViewBinding(EmuiFragmentHomeWeather target, View view) {
        this.target = target;
        // The address label, share button and forecast panel come first; the fragment also uses
        // the panel as the area captured for sharing.
        target.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(view, R.id.btn_share, "field 'btnShare'", TintButton.class);
        target.llWeather = Utils.findRequiredViewAsType(view, R.id.llWeather, "field 'llWeather'", LinearLayout.class);
        // Five day columns follow, each made of a day label, an icon and a temperature text. They
        // are numbered 1 to 5 in the same order in which fillWeatherData fills them from the
        // parsed days.
        target.tvDay1 = Utils.findRequiredViewAsType(view, R.id.tvDay1, "field 'tvDay1'", TextView.class);
        target.imgIcon1 = Utils.findRequiredViewAsType(view, R.id.imgIcon1, "field 'imgIcon1'", ImageView.class);
        target.tvTemp1 = Utils.findRequiredViewAsType(view, R.id.tvTemp1, "field 'tvTemp1'", TextView.class);
        target.tvDay2 = Utils.findRequiredViewAsType(view, R.id.tvDay2, "field 'tvDay2'", TextView.class);
        target.imgIcon2 = Utils.findRequiredViewAsType(view, R.id.imgIcon2, "field 'imgIcon2'", ImageView.class);
        target.tvTemp2 = Utils.findRequiredViewAsType(view, R.id.tvTemp2, "field 'tvTemp2'", TextView.class);
        target.tvDay3 = Utils.findRequiredViewAsType(view, R.id.tvDay3, "field 'tvDay3'", TextView.class);
        target.imgIcon3 = Utils.findRequiredViewAsType(view, R.id.imgIcon3, "field 'imgIcon3'", ImageView.class);
        target.tvTemp3 = Utils.findRequiredViewAsType(view, R.id.tvTemp3, "field 'tvTemp3'", TextView.class);
        target.tvDay4 = Utils.findRequiredViewAsType(view, R.id.tvDay4, "field 'tvDay4'", TextView.class);
        target.imgIcon4 = Utils.findRequiredViewAsType(view, R.id.imgIcon4, "field 'imgIcon4'", ImageView.class);
        target.tvTemp4 = Utils.findRequiredViewAsType(view, R.id.tvTemp4, "field 'tvTemp4'", TextView.class);
        target.tvDay5 = Utils.findRequiredViewAsType(view, R.id.tvDay5, "field 'tvDay5'", TextView.class);
        target.imgIcon5 = Utils.findRequiredViewAsType(view, R.id.imgIcon5, "field 'imgIcon5'", ImageView.class);
        target.tvTemp5 = Utils.findRequiredViewAsType(view, R.id.tvTemp5, "field 'tvTemp5'", TextView.class);
        // The condition texts are bound last, and each index matches the day column with the same
        // number.
        target.tvWeather1 = Utils.findRequiredViewAsType(view, R.id.tvWeather1, "field 'tvWeather1'", TextView.class);
        target.tvWeather2 = Utils.findRequiredViewAsType(view, R.id.tvWeather2, "field 'tvWeather2'", TextView.class);
        target.tvWeather3 = Utils.findRequiredViewAsType(view, R.id.tvWeather3, "field 'tvWeather3'", TextView.class);
        target.tvWeather4 = Utils.findRequiredViewAsType(view, R.id.tvWeather4, "field 'tvWeather4'", TextView.class);
        target.tvWeather5 = Utils.findRequiredViewAsType(view, R.id.tvWeather5, "field 'tvWeather5'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading and clearing target first means a second call throws IllegalStateException
        // instead of nulling the fields twice.
        EmuiFragmentHomeWeather target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null so the fragment no longer refers to views of a
        // layout that is gone. The fields must not be used after this until a new binding runs, or
        // the handlers that read them will hit null.
        target.tvAddress = null;
        target.btnShare = null;
        target.llWeather = null;
        target.tvDay1 = null;
        target.imgIcon1 = null;
        target.tvTemp1 = null;
        target.tvDay2 = null;
        target.imgIcon2 = null;
        target.tvTemp2 = null;
        target.tvDay3 = null;
        target.imgIcon3 = null;
        target.tvTemp3 = null;
        target.tvDay4 = null;
        target.imgIcon4 = null;
        target.tvTemp4 = null;
        target.tvDay5 = null;
        target.imgIcon5 = null;
        target.tvTemp5 = null;
        target.tvWeather1 = null;
        target.tvWeather2 = null;
        target.tvWeather3 = null;
        target.tvWeather4 = null;
        target.tvWeather5 = null;
    }
}
