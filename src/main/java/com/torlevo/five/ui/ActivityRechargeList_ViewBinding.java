/*
 * Binds the header image, user name, point text, list, loading text and swipe-refresh container of
 * an ActivityRechargeList by id. unbind nulls them all again and throws if it is called a second
 * time.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintTextView;
import butterknife.internal.Utils;
import com.torlevo.five.R;

public class ActivityRechargeList_ViewBinding implements Unbinder {
  public ActivityRechargeList target;

  public ActivityRechargeList_ViewBinding(ActivityRechargeList target, View source) {
    this.target = target;

    // The target field names differ from the quoted labels, for example headImage versus
    // 'imgHead'. The label only appears in the exception raised when the view is missing or
    // mistyped.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.pointText = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TintTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", ListView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swResresh, "field 'swResresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRechargeList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields makes any later unbind call fail the null
    // check above.
    this.target = null;

    target.headImage = null;
    target.usernameText = null;
    target.pointText = null;
    target.listView = null;
    target.loadingText = null;
    target.swipeRefresh = null;
  }
}
