/*
 * Binds twenty-one views of an ActivityWeatherAqi by id: a SkyView, a PollutuinIndicatorPlate, and
 * text and marker views for six pollutants. unbind nulls them all. The constructor must receive a
 * layout root that contains every id, because each lookup is required. unbind can run once per
 * binding, and afterwards this.target is null.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.torlevo.five.R;
import com.torlevo.five.widget.PollutuinIndicatorPlate;
import com.torlevo.five.widget.weather.w.SkyView;

public class ActivityWeatherAqi_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards means the bindings are cleared.
   */
  public ActivityWeatherAqi target;

  public ActivityWeatherAqi_ViewBinding(ActivityWeatherAqi target, View source) {
    this.target = target;

    target.myWeatherView = Utils.findRequiredViewAsType(source, R.id.myWeatherView, "field 'myWeatherView'", SkyView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The quoted label keeps the field spelling as declared, so an error for a missing plate view
    // reports 'pullutionIndicatorPlate'.
    target.pullutionIndicatorPlate = Utils.findRequiredViewAsType(source, R.id.pullution_indicator_plate, "field 'pullutionIndicatorPlate'", PollutuinIndicatorPlate.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvAqiDesc = Utils.findRequiredViewAsType(source, R.id.tvAqiDesc, "field 'tvAqiDesc'", TextView.class);
    target.tvPM10 = Utils.findRequiredViewAsType(source, R.id.tvPM10, "field 'tvPM10'", TextView.class);
    target.tvPM25 = Utils.findRequiredViewAsType(source, R.id.tvPM25, "field 'tvPM25'", TextView.class);
    target.tvCO = Utils.findRequiredViewAsType(source, R.id.tvCO, "field 'tvCO'", TextView.class);
    target.tvNO2 = Utils.findRequiredViewAsType(source, R.id.tvNO2, "field 'tvNO2'", TextView.class);
    target.tvSO2 = Utils.findRequiredViewAsType(source, R.id.tvSO2, "field 'tvSO2'", TextView.class);
    target.tvO3 = Utils.findRequiredViewAsType(source, R.id.tvO3, "field 'tvO3'", TextView.class);
    target.llPM25 = Utils.findRequiredViewAsType(source, R.id.llPM25, "field 'llPM25'", LinearLayout.class);
    // These six markers use the untyped required lookup, so any view at these ids is accepted and
    // assigned as a plain View.
    target.vPM10 = Utils.findRequiredView(source, R.id.vPM10, "field 'vPM10'");
    target.vPM25 = Utils.findRequiredView(source, R.id.vPM25, "field 'vPM25'");
    target.vCO = Utils.findRequiredView(source, R.id.vCO, "field 'vCO'");
    target.vNO2 = Utils.findRequiredView(source, R.id.vNO2, "field 'vNO2'");
    target.vSO2 = Utils.findRequiredView(source, R.id.vSO2, "field 'vSO2'");
    target.vO3 = Utils.findRequiredView(source, R.id.vO3, "field 'vO3'");
  }

  @Override
  public void unbind() {
    ActivityWeatherAqi target = this.target;
    // Guards against repeat calls, because the binding cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here in the same order, so adding a view
    // means adding it in both places.
    target.myWeatherView = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.imgShare = null;
    target.rlTitle = null;
    target.pullutionIndicatorPlate = null;
    target.llContent = null;
    target.tvAqiDesc = null;
    target.tvPM10 = null;
    target.tvPM25 = null;
    target.tvCO = null;
    target.tvNO2 = null;
    target.tvSO2 = null;
    target.tvO3 = null;
    target.llPM25 = null;
    target.vPM10 = null;
    target.vPM25 = null;
    target.vCO = null;
    target.vNO2 = null;
    target.vSO2 = null;
    target.vO3 = null;
  }
}
