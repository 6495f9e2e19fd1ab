/*
 * Handles each reply in a chain of avatar uploads started by ActivityMyDetail. On success it shows
 * the new head image with a placeholder, saves the path in UserSession and posts ValueHolder and
 * LoginInfo events. It also shows the server message and posts a PointsHolder event when points
 * were added. Whether the reply succeeds or fails, the activity's uploadIndex is advanced, and the
 * next upload of the same pending list starts while the index stays below uploadCount.
 */
package app.user.profile;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespModifyHead;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.ImageLoader;

import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.event.ValueHolder;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.util.ArrayList;

public final class ModifyHeadCallback implements ResultCallback {
  public final ActivityMyDetail activity;
  public final ArrayList pendingList;

  public ModifyHeadCallback(ActivityMyDetail activity, ArrayList pendingList) {
    this.activity = activity;
    this.pendingList = pendingList;
  }

  @Override
  public final void onResult3(Object result) {
    ActivityMyDetail activity = this.activity;
    if (activity != null && !activity.isFinishing()) {
      activity.hideLoading();
      activity.modifyHeadResp = (RespModifyHead) result;
      if (activity.modifyHeadResp.isResult()) {
        // Only the first data entry's head path is used; a null path skips the display, session
        // and event steps but still allows the points check.
        String headPath = activity.modifyHeadResp.getDataList().get(0).getHeadPath();
        if (headPath != null) {
          ImageLoader.loadImageWithPlaceholder(headPath, activity.headImage, R.drawable.ic_default_fu2);
          UserSession.instance.setHeadPath(headPath);
          org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(headPath));
          org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
        }

        if (activity.modifyHeadResp.isPonit_add()) {
          String msg = activity.modifyHeadResp.getMsg();
          ToastUtil.show(msg);
          org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
        }
      } else {
        String msg = activity.modifyHeadResp.getMsg();
        ToastUtil.show(msg);
      }

      // With uploadCount 3 and uploadIndex 0, the first reply raises the index to 1 and starts the
      // next upload, and the third raises it to 3 and the chain stops. A finishing activity skips
      // this step, which also ends the chain.
      if (++activity.uploadIndex < activity.uploadCount) {
        activity.uploadImages(this.pendingList);
      }

    }
  }

  @Override
  public final void attachRequest(ErrorInfo error) {
    ActivityMyDetail activity = this.activity;
    activity.hideLoading();
    ToastUtil.show(error.toString());
    if (++activity.uploadIndex < activity.uploadCount) {
      activity.uploadImages(this.pendingList);
    }

  }
}
