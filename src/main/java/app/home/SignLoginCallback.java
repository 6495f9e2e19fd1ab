/*
 * Applies the user-info response to the sign-in screen. It hides the loading indicator, stores the
 * response and its first record on the activity, and styles the header and sign button by whether
 * that record is already signed. Both states use the same text colour and background; only the
 * header's visibility and the button label differ.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import app.callback2.ResultCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.emui.EmuiActivitySign;

import app.error.ErrorInfo;

public final class SignLoginCallback implements ResultCallback {
   public final EmuiActivitySign activity;

   public SignLoginCallback(EmuiActivitySign activity) {
      this.activity = activity;
   }

   @Override
   public void onResult3(Object response) {
      EmuiActivitySign activity = this.activity;

      if (activity == null || activity.isFinishing()) {
         return;
      }

      //隐藏
      activity.hideLoading();
      activity.respLogin = (RespLogin) response;
      if (activity.respLogin != null) {
         if (activity.respLogin.isResult()) {
            // Takes the first record without a size check, so a successful response must carry at
            // least one record.
            activity.loginBean = activity.respLogin.getDataList().get(0);

            if (activity.loginBean != null) {
               //是否签到
               int issign = activity.loginBean.getIssign();
               // Any positive issign counts as signed; zero or a negative value shows the unsigned
               // state.
               if (issign > 0) {//已签到
                  activity.ll_top.setVisibility(View.VISIBLE);
                  activity.mBtnSign.setText("今日宜忌");
                  activity.mBtnSign.setTextColor(Color.WHITE);
                  activity.mBtnSign.setBackgroundResource(R.drawable.btn_ok_shape);
               } else {//未签到
                  activity.ll_top.setVisibility(View.GONE);
                  activity.mBtnSign.setText("点击签到");
                  activity.mBtnSign.setTextColor(Color.WHITE);
                  activity.mBtnSign.setBackgroundResource(R.drawable.btn_ok_shape);
               }
            }
         }
      }
   }

   /**
    * On failure the button keeps whatever state it already had, and only the loader is hidden.
    */
   @Override
   public void attachRequest(ErrorInfo error) {
      activity.hideLoading();
   }
}
