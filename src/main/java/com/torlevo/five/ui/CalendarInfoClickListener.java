package com.torlevo.five.ui;

import android.view.View;

import listeners.DialogCallback;

import com.torlevo.five.util.AdMsgRouter;

import app.ui2.AlertDialogBuilder;
import app.base.BottomDialog;
import widget.MessageDialog;

/**
 * One listener serves four click targets. Actions 0 and 1 open named pages, 2 opens an alert, and
 * any other value shows the membership appeal, whose 确定 opens the membership page.
 */
public final class CalendarInfoClickListener implements View.OnClickListener, DialogCallback {

    public final int action;
    public final WeatherFragment fragment;

    public CalendarInfoClickListener(WeatherFragment dailyWeatherFragment, int i) {
        this.action = i;
        this.fragment = dailyWeatherFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdMsgRouter.startNormalFragment(this.fragment.hostActivity, "让365小时光更好");
                return;
            case 1:
                AdMsgRouter.startNormalFragment(this.fragment.hostActivity, "黄历");
                return;
            case 2:
                new AlertDialogBuilder(this.fragment.hostActivity).create().show();
                return;
            default:
                MessageDialog messageDialog = new MessageDialog(this.fragment.hostActivity, "尊敬的示例日历用户，您好！\n为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！", "");
                // The dialog's answer comes back to this listener.
                messageDialog.msgListener = this;
                messageDialog.build().show();
                return;
        }
    }

    @Override
    public void onConfirm(BottomDialog dialog) {
        AdMsgRouter.startNormalFragment(this.fragment.hostActivity, "我的会员");
    }

    @Override
    public void onCancel(BottomDialog dialog) {
    }
}
