/*
 * Account deletion screen. On creation it reads the current user id and, if the user is logged in,
 * shows a loading view and requests that user's info, with a CountdownTask as the callback.
 * Submitting requires both acknowledgement boxes to be checked. Only then does a second
 * confirmation dialog appear, and its confirm listener carries code 1.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.alert.AlertBuilder;
import alert.AlertDialogParams;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.AppContext;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintCheckBox;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

public class ActivityDelete extends BaseActivity {
  public int userId;
  public TintButton submitButton;
  public TintCheckBox agreeCheckBox1,agreeCheckBox2;
  public RespLogin loginResp;
  public ImageView headImage;
  public TextView nickNameText;
  @Override
  public final int getLayoutId() {
    return R.layout.activity_delete;
  }
  @Override
  public void onClick(View v){
    int id=v.getId();
  if(id==R.id.btn_submit){
      // Each box is checked separately, with the same toast for both. The dialog is reached only
      // when both boxes are ticked.
      if (agreeCheckBox1.isChecked()==false) {
        ToastUtil.show("请先同意以上删除账号后所造成的影响");
        return;
      }

      if (agreeCheckBox2.isChecked()==false) {
        ToastUtil.show("请先同意以上删除账号后所造成的影响");
        return;
      }
      AlertBuilder builder = new AlertBuilder(this);
      AlertDialogParams params = builder.params;
      params.title = "温馨提示";
      params.message = "再次确认是否需要注销账号？";
      // Code 1 is passed here, which differs from the DEFAULT code the settings screen uses for
      // its logout dialog.
      builder.setPositiveButton("确认", new DialogActionListener(1,this));
      builder.setNegativeButton("取消", new DialogCancelListener(1));
      builder.create().show();
    }
  }

  @Override
  public final void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState ) ;

    TintLinearLayout ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
    TintLinearLayout ll_head = (TintLinearLayout) findViewById(R.id.ll_head);
    headImage = (ImageView) findViewById(R.id.head_img);
    LinearLayout ll_nickName = (LinearLayout) findViewById(R.id.ll_nickName);
    nickNameText = (TextView) findViewById(R.id.nickName);
    agreeCheckBox1= (TintCheckBox) findViewById(R.id.cb_delete1);
    agreeCheckBox2= (TintCheckBox) findViewById(R.id.cb_delete2);
    submitButton = (TintButton) findViewById(R.id.btn_submit);
    this.setTitle("注销账号"); // 设置标题栏文字
    this.setTitleBarBackground(R.drawable.touming); // 设置标题栏背景
    submitButton.setOnClickListener(this);
    CallbackAdapter2 callback = AppContext.callback;
    userId=callback.getUserId();
    // A user id of 0 means no user is logged in. In that case no loading view is shown, no request
    // is sent, and the screen stays as laid out.
    if (userId != 0) {
      showLoadingDelayed("");
      ApiClient client = ApiClient.getInstance();
      CountdownTask apiCall = new CountdownTask(this);
      // The same userId is passed as both id arguments, and the CountdownTask created with this
      // activity is handed to the request.
      ApiClient.getUserInfo(userId, userId, apiCall);
    }
  }

  public static final int DEFAULT=0;
}
