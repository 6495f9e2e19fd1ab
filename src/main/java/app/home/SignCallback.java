/*
 * Reacts to the sign-in request's result for the sign-in activity. On success it posts a LoginInfo
 * event, switches the button to its signed-in label and style, reloads the sign record for the
 * current month and queues a follow-up request whose result goes to a CallbackAdapter. A false
 * result, an exception and a request failure all show the same already-signed toast.
 */
package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.event.LoginInfo;
import app.http.HttpClient;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;

import app.error.ErrorInfo;

import network.RequestFactory;

import app.toast.ToastUtil;

import org.json.JSONObject;

public final class SignCallback implements ResultCallback {
   public final EmuiActivitySign activity;
   /**
    * The liveness check uses this host, while the UI updates go to the separate activity field.
    */
   public final FragmentActivity host;

   public SignCallback(EmuiActivitySign activity, FragmentActivity host) {
      this.activity = activity;
      this.host = host;
   }

   @Override
   public void onResult3(Object resp) {
      EmuiActivitySign activity = this.activity;
      Activity host = this.host;

      if (host == null || host.isFinishing()) return;

      BaseRespBean baseRespBean = (BaseRespBean) resp;

      try {

         // This event is posted before the result is checked, so subscribers are notified even
         // when the sign-in was refused.
         org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));

         // A null response throws here, and the catch then shows the same toast as a false result.
         if (baseRespBean.isResult()) {

            activity.ll_top.setVisibility(View.VISIBLE);
            //已签到
            activity.mBtnSign.setText("今日宜忌");
            activity.mBtnSign.setTextColor(Color.WHITE);
            activity.mBtnSign.setBackgroundResource(R.drawable.btn_ok_shape);

            //签到，查看签到信息
            activity.requestSignList(activity.userId, activity.currentYear, activity.currentMonth, true);

            ApiClient.getInstance();
            CallbackAdapter callback = new CallbackAdapter(10, activity);
            // The follow-up request is built from an empty JSON object, so it carries no service
            // parameters; its parsed BaseRespBean is delivered to the CallbackAdapter.
            JSONObject request = new JSONObject();
            HttpClient.getInstance().enqueue(
                  RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/app/reportsCatacory/SignNDay.action?"),
                  new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
         } else {
            //可能已经签到过
            ToastUtil.show("已签到，明天再来");
         }


      } catch (Exception e) {
         e.printStackTrace();
         ToastUtil.show("已签到，明天再来");
      }
   }

   @Override
   public void attachRequest(ErrorInfo error) {
      ToastUtil.show("已签到，明天再来");
   }
}
