/*
 * System settings screen built from SettingBar rows. onCreate binds every row, then routes taps in
 * one of two ways: some rows go to onClick, which branches on the view id, and others go to
 * AboutClickListener or AboutLinkClickListener objects that carry an index. Logout opens a confirm
 * dialog. Account deletion needs a logged-in user, and the recommend switch starts from a stored
 * preference.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.alert.AlertBuilder;
import alert.AlertDialogParams;
import app.base.BaseActivity;
import app.ui2.SettingsDialog;
import app.AppContext;
import app.callback3.MultiCallback;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.SettingBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.suke.widget.SwitchButton;

public class ActivityAbout extends BaseActivity  {
  public SettingBar weltimeBar,clearBar,versionBar,permissionBar,personBar,thirdPartyBar,backBar,exitBar,shengmingBar,agreementBar,privacyAgreementBar
          ,feedbackBar,kefuBar,goodCommentBar,shareBar,beianBar;
  public SwitchButton recommendSwitch;
  public TextView recommendText;
  @Override
  public final int getLayoutId() {
    return R.layout.aboutactivity;
  }
  @Override
  public void onClick(View v){
    int id=v.getId();
    if(id==R.id.sb_weltime){
      SettingsDialog dialog = new SettingsDialog(this);
      dialog.open();
    }else if(id==R.id.sb_back){//退出登录
      AlertBuilder builder = new AlertBuilder(this);
      AlertDialogParams params = builder.params;
      params.title = "温馨提示";
      params.message = "确定退出登录？";
      // The confirm and cancel listeners both receive DEFAULT (0) as their code. The confirm
      // listener also receives this activity.
      builder.setPositiveButton("确认", new DialogActionListener(DEFAULT,this));
      builder.setNegativeButton("取消", new DialogCancelListener(DEFAULT));
      builder.create().show();
    }else if(id==R.id.sb_exit){//删除账号
      CallbackAdapter2 callback = AppContext.callback;
      // A user id of 0 marks the logged-out state. In that case only a toast is shown and the
      // delete screen is not opened.
      if(callback.getUserId()!=0){
        Intent intent=new Intent();
        intent.setClass(this,ActivityDelete.class);
        startActivity(intent);
      }else {//未登录状态
        ToastUtil.show("您还没有登录哦");
      }

    }else if(id==R.id.sb_goodcomment){
      AppUtils.openMarket(this);
    }else if(id==R.id.sb_Permission){
      navigateTo(ActivityPermission.class);
    }else if(id==R.id.sb_feedback){
      navigateTo(ActivityFeedBack.class);
    }else if(id==R.id.sbKefu){
      AdMsgRouter.startNormalFragmentWithParam( this ,  "联系我们",  "" ) ;
    }else if(id==R.id.sbBeian){
      // Opens the public app filing lookup page in the app's web page route, with the given title.
      AdMsgRouter.openWebPage( this ,  "https://beian.miit.gov.cn/",  "APP备案信息查询" ) ;
    }
  }

  @Override
  public final void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState ) ;
    setTitle("系统设置");
    TintLinearLayout ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);

    weltimeBar = (SettingBar) findViewById(R.id.sb_weltime);
    versionBar = (SettingBar) findViewById(R.id.sb_version);
    clearBar= (SettingBar) findViewById(R.id.sb_clear);
    feedbackBar= (SettingBar) findViewById(R.id.sb_feedback);
    backBar= (SettingBar) findViewById(R.id.sb_back);
    exitBar= (SettingBar) findViewById(R.id.sb_exit);
    shengmingBar= (SettingBar) findViewById(R.id.sb_shengming);
    agreementBar= (SettingBar) findViewById(R.id.sb_agreement);
    privacyAgreementBar= (SettingBar) findViewById(R.id.sb_PrivacyAgreement);
    permissionBar= (SettingBar) findViewById(R.id.sb_Permission);
    recommendSwitch=(SwitchButton) findViewById(R.id.sbtnRecommend);
    recommendText=(TextView) findViewById(R.id.tvRecommend);
    kefuBar= (SettingBar) findViewById(R.id.sbKefu);
    goodCommentBar= (SettingBar) findViewById(R.id.sb_goodcomment);
    shareBar= (SettingBar) findViewById(R.id.sb_share);
    beianBar = (SettingBar) findViewById(R.id.sbBeian);
    personBar= (SettingBar) findViewById(R.id.sb_person);
    thirdPartyBar= (SettingBar) findViewById(R.id.sb_thrid);

    weltimeBar.setOnClickListener(this);
    goodCommentBar.setOnClickListener(this);
    backBar.setOnClickListener(this);
    versionBar.setOnClickListener(this);
    shareBar.setOnClickListener(this);
    permissionBar.setOnClickListener(this);
    feedbackBar.setOnClickListener(this);
    kefuBar.setOnClickListener(this);
    beianBar.setOnClickListener(this);
    //检测推荐开关
    CallbackAdapter2 callback = AppContext.callback;
    // Reads the "recommend" entry from the shared store through a PreferenceStore cast. The
    // Integer is unboxed for the comparison, so the entry must be present. Any nonzero value turns
    // the switch on; 0 turns it off.
    Integer integer = (Integer) ((PreferenceStore) callback.store).get( 1, "recommend");
    if (integer!= 0) {
      recommendSwitch.setChecked(true);
    } else {
      recommendSwitch.setChecked(false);
    }
    // Changes to the switch go to onSwitchChanged on a new MultiCallback created with code 10 and
    // this activity.
    recommendSwitch.setOnCheckedChangeListener(new MultiCallback(10,this)::onSwitchChanged);

    // The right side of the clear row shows the current cache size, computed once when the screen
    // is created.
    clearBar.setRightText(AppUtils.getCacheSize(this));
    versionBar.rightView.setHint("当前版本：V".concat(AppUtils.getVersionName(this)));
    // A view keeps only one click listener, so this call replaces the onClick wiring set above on
    // shareBar and, a few lines below, on versionBar. The index picks the row's action: share is
    // 0, statement 1, clear cache 2, privacy agreement 3, agreement 4 and version 5.
    shareBar.setOnClickListener(new AboutClickListener(this,0));
    shengmingBar.setOnClickListener(new AboutClickListener(this,1));
    clearBar.setOnClickListener(new AboutClickListener(this,2));
    privacyAgreementBar.setOnClickListener(new AboutClickListener(this,3));
    agreementBar.setOnClickListener(new AboutClickListener(this,4));
    versionBar.setOnClickListener(new AboutClickListener(this,5));
    exitBar.setOnClickListener(this);
    // The personal-info row and the third-party row use the link listener with indices 0 and 1.
    personBar.setOnClickListener(new AboutLinkClickListener(this,0));
    thirdPartyBar.setOnClickListener(new AboutLinkClickListener(this,1));
    this.setTitleBarBackground(R.drawable.touming); // 设置标题栏背景
  }


  /**
   * Action code passed to the logout dialog's listeners.
   */
  public static final int DEFAULT=0;

}
