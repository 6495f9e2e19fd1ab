/*
 * Finds the fragment's eight views by id in the given root and stores them in its public fields.
 * unbind drops the fragment reference and nulls all eight, after which the fragment must not use
 * them. The constructor has to run before any listener or child view is added to these fields.
 */
package com.torlevo.five.ui.nameTx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.torlevo.five.R;

public class FragmentXmjx_ViewBinding implements Unbinder {
  public FragmentXmjx target;

  public FragmentXmjx_ViewBinding(FragmentXmjx target, View source) {
    this.target = target;

    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.rlPyq = Utils.findRequiredViewAsType(source, R.id.rl_pyq, "field 'rlPyq'", RelativeLayout.class);
    target.rlWeixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    target.rlQzone = Utils.findRequiredViewAsType(source, R.id.rl_qzone, "field 'rlQzone'", RelativeLayout.class);
    target.llXmjx = Utils.findRequiredViewAsType(source, R.id.ll_xmjx, "field 'llXmjx'", LinearLayout.class);
    // llContent is looked up as TintLinearLayout, so the element with this id must be that class
    // or a subclass, or the lookup throws.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TintLinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentXmjx target = this.target;
    // A binding can be unbound only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llName = null;
    target.rlMore = null;
    target.rlPyq = null;
    target.rlWeixin = null;
    target.rlQq = null;
    target.rlQzone = null;
    target.llXmjx = null;
    target.llContent = null;
  }
}
