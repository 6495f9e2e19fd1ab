/*
 * Receives the star-detail request's outcome on ActivityStarDetail. A result fills the text views
 * and refreshes the grids, and an error shows a toast. Both paths drop the loading hint first.
 */
package stardetail;

import android.widget.Toast;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.StarDetailBean;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

/**
 * Puts a loaded StarDetailBean on ActivityStarDetail: the texts into their views and the lists
 * into the five grids.
 */
public final class StarDetailCallback implements ResultCallback {
    public final ActivityStarDetail activity;

    public StarDetailCallback(ActivityStarDetail activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object resp) {
        // A closing screen is left untouched, including its loading hint.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        StarDetailBean bean = (StarDetailBean) resp;
        // A null result still clears the loading hint but leaves the screen and dataBean as they
        // were.
        if (bean == null) {
            return;
        }
        // This is stored before the refreshes below, since the grids read their items from
        // activity.dataBean on each call; set later, they would stay empty.
        activity.dataBean = bean;
        activity.tvGz.setText(bean.getGz());
        activity.tvXz.setText(bean.getXz());
        activity.tvSxx.setText(bean.getSxx());
        activity.tvZggw.setText(bean.getZggw());
        activity.tvYyx.setText(bean.getYyx());
        activity.tvZdtz.setText(bean.getZdtz());
        activity.tvShx.setText(bean.getShx());
        activity.tvYs.setText(bean.getYs());
        activity.tvSfg.setText(bean.getSfg());
        activity.tvZgst.setText(bean.getZgst());
        activity.tvZb.setText(bean.getZb());
        activity.tvXyhm.setText(bean.getXyhm());
        activity.tvJs.setText(bean.getJs());
        activity.tvJj.setText(bean.getJj());
        activity.tvDb.setText(bean.getDb());
        activity.aspectAdapter.notifyDataSetChanged();
        activity.compatAdapter.notifyDataSetChanged();
        activity.friendAdapter.notifyDataSetChanged();
        activity.relationAdapter.notifyDataSetChanged();
        activity.luckAdapter.notifyDataSetChanged();
    }

    @Override
    public final void attachRequest(ErrorInfo err) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        // String.valueOf shows the text "null" for a null error rather than failing.
        Toast.makeText(activity, String.valueOf(err), Toast.LENGTH_SHORT).show();
    }
}
