/*
 * Binds twenty-two views of ActivityEventDetail's layout into the activity's fields and releases
 * them in unbind, which throws if called a second time.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public class ActivityEventDetail_ViewBinding implements Unbinder {
  public ActivityEventDetail target;

  public ActivityEventDetail_ViewBinding(ActivityEventDetail target, View source) {
    this.target = target;

    // iv_fav_bg is bound as the TintImageView from the com.bilibili.magicasakura package, while
    // the tinted text views come from com.jolky.magicasakurax; the two are distinct classes.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.iv_fav_bg, "field 'ivFavBg'", TintImageView.class);
    // Several ids here (et_event, tv_day, et_remark, s_fav, ll_fav, imgPhoto, tv_day_title,
    // tv_event_title) also appear in ActivityEventAdd's binding, but each lookup searches only the
    // source view passed to this constructor.
    target.tvDaysHome = Utils.findRequiredViewAsType(source, R.id.tv_event_top, "field 'tvEventTop'", TextView.class);
    target.weddingTv = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_event, "field 'etEvent'", EditText.class);
    // tv_day must be a TintTextView in this layout; a plain TextView there would make the lookup
    // throw.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TintTextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.sssFav = Utils.findRequiredViewAsType(source, R.id.s_fav, "field 'sFav'", SwitchCompat.class);
    target.llFav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'llFav'", LinearLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvTitleHome = Utils.findRequiredViewAsType(source, R.id.tv_event_top2, "field 'tvEventTop2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    // rcv_view must be the project's WrapRecyclerView type, not just any RecyclerView.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv_view, "field 'rcvView'", WrapRecyclerView.class);
    target.tvShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tvShengxiao'", TintTextView.class);
    // The id ll_shegnxiao and the field llShengxiao are spelled differently; the lookup uses only
    // the id, so the layout must declare it exactly as written here.
    target.llShengxiao = Utils.findRequiredViewAsType(source, R.id.ll_shegnxiao, "field 'llShegnxiao'", LinearLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TintTextView.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'llStar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityEventDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled first, so any later unbind call fails at once.
    this.target = null;

    // Clears all twenty-two fields in the constructor's order so the activity keeps no view
    // references.
    target.imgBg = null;
    target.tvDaysHome = null;
    target.weddingTv = null;
    target.tvStartTime = null;
    target.imgBack = null;
    target.imgEdit = null;
    target.imgMore = null;
    target.appbar = null;
    target.tvTitle = null;
    target.etTitle = null;
    target.tvDay = null;
    target.etRemark = null;
    target.sssFav = null;
    target.llFav = null;
    target.imgPhoto = null;
    target.tvTitleHome = null;
    target.tvDate = null;
    target.rcv = null;
    target.tvShengxiao = null;
    target.llShengxiao = null;
    target.tvStar = null;
    target.llStart = null;
  }
}
