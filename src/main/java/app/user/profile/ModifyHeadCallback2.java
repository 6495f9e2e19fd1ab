/*
 * Handles each reply in a chain of avatar uploads started by ActivityMyDetail2. On success it
 * loads the new head image into imgHead, posts ValueHolder and LoginInfo events and then stores
 * the path in UserSession. When points were added it also shows the server message and posts a
 * PointsHolder event. After every reply, successful or not, uploadIndex is advanced, and the same
 * pending list is uploaded again while the index is below uploadTotal.
 */
package app.user.profile;

import com.torlevo.five.model.resp.RespModifyHead;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.util.ImageLoader;

import app.callback2.ResultCallback;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.event.ValueHolder;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.util.ArrayList;

public final class ModifyHeadCallback2 implements ResultCallback {
  public final ActivityMyDetail2 activity;
  public final ArrayList pendingList;

  public ModifyHeadCallback2(ActivityMyDetail2 activity, ArrayList pendingList) {
    this.activity = activity;
    this.pendingList = pendingList;
  }

  @Override
  public final void onResult3(Object result) {
    ActivityMyDetail2 activity = this.activity;
    if (activity != null && !activity.isFinishing()) {
      activity.hideLoading();
      activity.modifyHeadResp = (RespModifyHead) result;
      if (activity.modifyHeadResp.isResult()) {
        String headPath = activity.modifyHeadResp.getDataList().get(0).getHeadPath();
        // Only the first data entry's head path is read; when it is null the image, events and
        // session are left alone.
        if (headPath != null) {
          ImageLoader.loadHeadImage(headPath, activity.imgHead);
          org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(headPath));
          org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
          UserSession.instance.setHeadPath(headPath);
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

      // For example, with uploadTotal 2, the first reply moves uploadIndex from 0 to 1 and starts
      // the second upload, and the second reply reaches 2 and stops.
      if (++activity.uploadIndex < activity.uploadTotal) {
        activity.uploadImages(this.pendingList);
      }

    }
  }

  @Override
  public final void attachRequest(ErrorInfo error) {
    ActivityMyDetail2 activity = this.activity;
    activity.hideLoading();
    ToastUtil.show(error.toString());
    // A failed upload still advances the index, so one failure does not stop the remaining
    // uploads.
    if (++activity.uploadIndex < activity.uploadTotal) {
      activity.uploadImages(this.pendingList);
    }

  }
}
