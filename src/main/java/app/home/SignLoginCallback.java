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
      activity.loginResp = (RespLogin) response;
      if (activity.loginResp != null) {
         if (activity.loginResp.isResult()) {
            activity.loginBean = (RespLogin.LoginBean) activity.loginResp.getDataList().get(0);

            if (activity.loginBean != null) {
               //是否签到
               int issign = activity.loginBean.getIssign();
               if (issign > 0) {//已签到
                  activity.topLayout.setVisibility(View.VISIBLE);
                  activity.signButton.setText("今日宜忌");
                  activity.signButton.setTextColor(Color.WHITE);
                  activity.signButton.setBackgroundResource(R.drawable.btn_ok_shape);
               } else {//未签到
                  activity.topLayout.setVisibility(View.GONE);
                  activity.signButton.setText("点击签到");
                  activity.signButton.setTextColor(Color.WHITE);
                  activity.signButton.setBackgroundResource(R.drawable.btn_ok_shape);
               }
            }
         }
      }
   }

   @Override
   public void attachRequest(ErrorInfo error) {
      activity.hideLoading();
   }
}
