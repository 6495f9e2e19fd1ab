/*
 * Serves the almanac screen in two roles: as the date picker's listener it moves the calendar to
 * the chosen day, and as a request callback it fills or hides the ad strip. It writes straight
 * into the fragment's public fields.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import app.base.BottomDialog;
import app.callback2.ResultCallback;
import app.ui2.SelectListener;
import com.torlevo.five.model.resp.RespAd;
import app.error.ErrorInfo;

public final class WeatherAdCallback implements ResultCallback, SelectListener {

   public final AlmanacFragment fragment;
  public WeatherAdCallback(AlmanacFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSelected(BottomDialog dialog, String selectDate) {
    dialog.dismiss();
    fragment.selectedDate = selectDate;
    // Date arrives as year-month-day
    String[] split = selectDate.split("-");
    if(split != null && split.length >= 3){
      fragment.targetYear = Integer.parseInt(split[0]);
      fragment.targetMonth = Integer.parseInt(split[1]);
      fragment.selectedDay = Integer.parseInt(split[2]);
      // The year, month and day fields must be set before this call and before showDate, since
      // both read them from the fragment.
      AlmanacFragment.updateMonthPage(fragment, fragment.targetYear);
      fragment.showDate(fragment.selectedDate);
    }
  }

  @Override
  public void onResult3(Object object) {
    Activity activity = fragment.hostActivity;
    // Skips the update once the host is gone or closing, so no view is touched on a dying screen.
    if (activity!=null && !activity.isFinishing()){
      // The result is cast without a type check, so any other object type throws here. A null,
      // failed or empty response hides the strip instead.
      RespAd bdAdBeans = (RespAd)object;
      if (bdAdBeans != null && bdAdBeans.isResult() && bdAdBeans.getDataList() != null && !bdAdBeans.getDataList().isEmpty()){
        fragment.starRecycler.setVisibility(View.VISIBLE);
        fragment.starAdapter.setData(bdAdBeans.getDataList());
      } else {
        fragment.starRecycler.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void attachRequest(ErrorInfo errorInfo) {
    // A failed request hides the strip.
    View view = fragment.starRecycler;
    if (view != null){
      view.setVisibility(View.GONE);
    }
  }
}
