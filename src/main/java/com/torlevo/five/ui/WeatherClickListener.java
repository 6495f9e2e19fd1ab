/*
 * Handles taps on weather screen controls, choosing the action by the id given at construction. 0
 * shows a support dialog; 1 and 2 open named pages; 3 opens a radar web page for the fragment's
 * longitude and latitude text; 4 tries to launch the device's own weather app; 5 either reveals
 * the extended forecast or shows a members-only dialog; any other id opens the location picker.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.callback.CallbackDispatcher;
import app.ui2.ChoiceDialog;
import app.ui2.LocationPickerDialog;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

public final class WeatherClickListener implements View.OnClickListener {
    public final WeatherFragment2 fragment;

    /**
     * id is fixed here and only read in onClick.
     */
    public WeatherClickListener(WeatherFragment2 fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    public final int id;

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0: {
                String text = "尊敬的用户，您好！\n为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！";
                ChoiceDialog dialog = new ChoiceDialog(fragment.hostActivity, text, "");
                // This prompt uses callback id 29 and the members-only prompt in case 5 id 27; both
                // reach the membership page through the dispatcher's default.
                dialog.callback = new CallbackDispatcher(29, this);
                dialog.build().show();
                break;
            }
            case 1: {
                AdMsgRouter.startNormalFragment(fragment.hostActivity, "让365小时光更好");
                break;
            }
            case 2: {
                // 黄历
                AdMsgRouter.startNormalFragment(fragment.hostActivity, "黄历");
                break;
            }
            case 3: {
                // lngText and latText are joined after "#" with a comma and inserted as they
                // are, with no encoding.
                AdMsgRouter.openWebPage(fragment.getContext(), "http://caiyunapp.com/wx_share/#"+fragment.lngText+","+fragment.latText, "天气雷达动图");
                break;
            }
            case 4: {
                // 跳去本机天气
                if (AppUtils.isMiui()) {
                    AppUtils.launchApp(fragment.hostActivity, "本机系统天气", "com.miui.weather2");
                } else if (AppUtils.isVivo()) {
                    AppUtils.launchApp(fragment.hostActivity, "本机系统天气", "com.vivo.weather");
                } else if (AppUtils.isOppo()) {
                    AppUtils.launchApp(fragment.hostActivity, "本机系统天气", "com.coloros.weather2");
                } else if (AppUtils.isHuawei()) {
                    AppUtils.launchApp(fragment.hostActivity, "本机系统天气", "com.huawei.android.totemweather");
                } else if (AppUtils.brandNames[0].equals(AppUtils.getDeviceInfo().brand)) {
                    AppUtils.launchApp(fragment.hostActivity, "本机系统天气", "com.hihonor.android.totemweather");
                }
                break;
            }
            case 5: {
                // Members get the extended layout: the five-day row and weekFlag are hidden, the
                // second layout shown and the title changed; nothing here switches back.
                if(MemberUtils.isActivated()) {
                    fragment.weekTitle.setText("15天天气预报");
                    fragment.weekFiveLayout.setVisibility(View.GONE);
                    fragment.weekFlag.setVisibility(View.GONE);
                    fragment.weekFiveLayout2.setVisibility(View.VISIBLE);
                } else {
                    String text = "尊敬的用户，您好！\n该功能为会员专享，为了保证天气数据的准确性，我们集成了众多天气插件，而这些天气插件都是需要收费的，目前产品除了会员费外还没有其他收益，如果您愿意支持我们，请开通一个会员吧，我们定会持续努力，完善产品，不负您的厚爱！";
                    ChoiceDialog dialog = new ChoiceDialog(fragment.hostActivity, text, "");
                    dialog.callback = new CallbackDispatcher(27, WeatherClickListener.this);
                    dialog.build().show();
                }
                break;
            }
            default: {
                // Reached for every id other than 0 to 5, including negative ones.
                new LocationPickerDialog(fragment.hostActivity).build().show();
                break;
            }
        }
    }
}
