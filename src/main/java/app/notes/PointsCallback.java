/*
 * Handles the reply of a points query for ThemeListFragment. It takes the first entry of the data
 * list, shows or hides the fragment's locked-points area, and stores the coin and point totals in
 * UserSession. Nothing happens if the fragment has lost its activity, the activity is finishing,
 * or the list is null or empty.
 */
package app.notes;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.model.resp.RespGetPoints;

public final class PointsCallback implements ResultCallback {

  public final FragmentActivity activity;
  public final int position;
  public final ThemeListFragment owner;


  public PointsCallback(ThemeListFragment themeListFragment, FragmentActivity fragmentActivity, int i) {
    this.owner = themeListFragment;
    this.activity = fragmentActivity;
    this.position = i;
  }

  @Override
  public void onResult3(Object obj) {
    if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
      RespGetPoints respGetPoints = (RespGetPoints) obj;
      if (respGetPoints != null && respGetPoints.getDataList() != null && respGetPoints.getDataList().size() > 0) {
        RespGetPoints.GetPoints point = respGetPoints.getDataList().get(0);
        int mPoints = point.getPoints();
        int mGoldCoin = point.getGoldCoin();
        point.getGoldCoin();
        point.getPoints();
        int lock_point = point.getLockPoint();
        // A null pointsText skips only the view update; the session totals below are still
        // written.
        if (owner.pointsText != null) {
          // Locked points above 0 show their count; for example, 15 shows "15". Both clickable
          // views open the note tab, and position is sent on as that screen's uid extra.
          if (lock_point > 0) {
            owner.pointsLayout.setVisibility(View.VISIBLE);
            owner.pointsText.setText(lock_point+"");
            owner.pointsText.setOnClickListener(new NoteTabClickListener(activity, position, 0));
            owner.pointsLayout.setOnClickListener(new NoteTabClickListener(activity, position, 1));

          } else {
            owner.pointsLayout.setVisibility(View.GONE);
          }
        }

        UserSession.INSTANCE.setGoldCoin(mGoldCoin);
        UserSession.INSTANCE.setPoint(mPoints);
      }
    }
  }

  @Override
  public void attachRequest(ErrorInfo errorInfo) {
    ToastUtil.show(errorInfo.toString());
  }
}
