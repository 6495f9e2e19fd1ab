/*
 * Fills the sign-in screen's ad grid once the ad list arrives. On a successful, non-empty result
 * it installs a grid layout, sets the activity's presenter as the adapter, adds spacing and then
 * hands the items to the presenter. Any exception along the way is printed and otherwise ignored.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.util.AppUtils;

import decoration.GridSpacingDecoration;

import app.error.ErrorInfo;

import java.util.ArrayList;

public final class SignAdCallback2 implements ResultCallback {
   public final EmuiActivitySign activity;

   public SignAdCallback2(EmuiActivitySign activity) {
      this.activity = activity;
   }

   @Override
   public void onResult3(Object resp) {

      EmuiActivitySign activity = this.activity;

      if (activity == null || activity.isFinishing()) {
         return;
      }

      RespAd respAd = (RespAd) resp;
      if (respAd != null) {
         try {

            if (respAd.isResult()) {
               ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
               if (dataList != null && dataList.size() > 0) {
                  // Uses one column for a single ad and two columns otherwise; for example, 1 item
                  // gives span 1 and 5 items give span 2.
                  int spanCount = dataList.size() < 2 ? 1 : 2;
                  activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, spanCount));
                  activity.recyclerView.setAdapter(activity.presenter);
                  // The spacing is 5 dp, converted to pixels for the current screen density.
                  activity.recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(activity, 5), 0));
                  activity.presenter.setItems(dataList);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * On request failure only the loading indicator is hidden, and the grid stays empty.
    */
   @Override
   public void attachRequest(ErrorInfo error) {
      //隐藏
      activity.hideLoading();
   }
}
