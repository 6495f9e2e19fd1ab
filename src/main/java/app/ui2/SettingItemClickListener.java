/*
 * One click listener class serves many settings rows, and the action code given at construction
 * decides what a click does. Some actions open screens or pickers; others flip stored switches.
 * Switch rows read their current label to decide the new state, write 0 or 1 under a fixed key to
 * the session store's backend, and update the label and background to match. Pickers are built on
 * the settings dialog's activity with a theme-coloured header, and the picked value goes to a
 * listener object built on this listener with its own code.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ThemePickerDialog;
import app.dispatch.ActionDispatcher;
import app.picker.WheelPickerDialog;
import app.user.UserSession;
import theme.ColorUtils;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.ActivityTracker;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class SettingItemClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 9 each select a case; any other value falls to the default branch, which toggles
     * the Tianshen switch.
     */
    public final int action;
    public final SettingsDialog fragment;

    public SettingItemClickListener(SettingsDialog dialog, int action) {
        this.action = action;
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View v) {
        SettingsDialog obj = fragment;
        int mAction = action;
        
        switch (mAction) {
            case 0:
                obj.getClass();
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(obj), "编辑模块");
                break;
            case 1:
                obj.getClass();
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(obj), "黄历编辑模块");
                break;
            case 2:
                obj.getClass();
                // findActivity gives the Activity behind the settings dialog, and that Activity is
                // the context for the screens and pickers below.
                Activity activity = AppUtils.findActivity(obj);
                // The cast requires that activity to be a FragmentActivity; otherwise a
                // ClassCastException is thrown.
                new ThemePickerDialog((FragmentActivity) activity).open();
                break;
            case 3:
                // The label is the state. A row showing 周一 switches to 周日 and stores 0; any other
                // label switches to 周一 and stores 1.
                if (obj.sbWnlFirstDay.rightView.getText().toString().equals("周一")) {
                    obj.sbWnlFirstDay.setRightText("周日");
                    ((MultiActionCallback) UserSession.store.backend).putValue(0, "wnlFirstDay");
                } else {
                    obj.sbWnlFirstDay.setRightText("周一");
                    ((MultiActionCallback) UserSession.store.backend).putValue(1, "wnlFirstDay");
                }
                break;
            case 4:
                obj.getClass();
                Activity act4 = AppUtils.findActivity(obj);
                WheelPickerDialog picker = new WheelPickerDialog(act4);
                picker.headerView.setBackgroundColor(ColorUtils.getThemeColor(AppUtils.findActivity(obj), R.color.theme_color_primary));
                // White, for the header texts over the theme colour.
                picker.cancelView.setTextColor(Color.WHITE);
                picker.okView.setTextColor(Color.WHITE);
                picker.titleView.setTextColor(Color.WHITE);
                picker.prepare();
                picker.setItems("默认", "大号", "特大号");
                // The chosen size goes to a DispatchCallback built on this listener with code 3.
                picker.onPickedListener = new DispatchCallback(3, this);
                picker.titleView.setText("请选择");
                picker.wheelLayout.wheelView.setMinimumHeight(50);
                picker.show();
                break;
            case 5:
                obj.getClass();
                // Starts the widget settings screen, then finishes every tracked activity other
                // than ActivityWidgetSet.
                AppUtils.startActivityClass(obj, ActivityWidgetSet.class);
                ActivityTracker.getInstance().finishActivitiesExcept(ActivityWidgetSet.class);
                break;
            case 6:
                obj.getClass();
                Activity act6 = AppUtils.findActivity(obj);
                WheelPickerDialog picker6 = new WheelPickerDialog(act6);
                picker6.headerView.setBackgroundColor(ColorUtils.getThemeColor(AppUtils.findActivity(obj), R.color.theme_color_primary));
                picker6.cancelView.setTextColor(Color.WHITE);
                picker6.okView.setTextColor(Color.WHITE);
                picker6.titleView.setTextColor(Color.WHITE);
                picker6.prepare();
                
                // Without access the wheel holds two items instead of three, so the same index
                // names a different item depending on access. The pick goes to an ActionDispatcher
                // with code 7.
                if (MemberUtils.canAccessZysm()) {
                    picker6.setItems("测算", "日历", "黄历");
                } else {
                    picker6.setItems("日历", "黄历");
                }
                
                picker6.onPickedListener = new ActionDispatcher(7, this);
                picker6.titleView.setText("请选择");
                picker6.wheelLayout.wheelView.setMinimumHeight(50);
                picker6.show();
                break;
            case 7:
                String text = obj.tvGanzhi.getText().toString();
                // Unlocking requires an active membership. A non-member gets a toast, and the
                // stored value and label stay as they were. Any label other than 解锁 turns the
                // switch off without a membership check.
                if (text.equals("解锁")) {
                    if (MemberUtils.isActivated()) {
                        ((MultiActionCallback) UserSession.store.backend).putValue(1, "isShowGanzhi");
                        // A blue background with 使用中 marks the switch as on, and a red one with 解锁
                        // marks it as off. The next click reads this label back to decide the new
                        // state.
                        obj.tvGanzhi.setBackgroundResource(R.drawable.shape_blue);
                        obj.tvGanzhi.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    ((MultiActionCallback) UserSession.store.backend).putValue(0, "isShowGanzhi");
                    obj.tvGanzhi.setBackgroundResource(R.drawable.shape_red);
                    obj.tvGanzhi.setText("解锁");
                }
                break;
            case 8:
                // Same toggle as case 7, for the Zhixing key. Case 9 and the default branch repeat
                // it for the Xiu and Tianshen keys.
                String text8 = obj.tvZhixing.getText().toString();
                if (text8.equals("解锁")) {
                    if (MemberUtils.isActivated()) {
                        ((MultiActionCallback) UserSession.store.backend).putValue(1, "Zhixing");
                        obj.tvZhixing.setBackgroundResource(R.drawable.shape_blue);
                        obj.tvZhixing.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    ((MultiActionCallback) UserSession.store.backend).putValue(0, "Zhixing");
                    obj.tvZhixing.setBackgroundResource(R.drawable.shape_red);
                    obj.tvZhixing.setText("解锁");
                }
                break;
            case 9:
                String textX = obj.tvXiu.getText().toString();
                if (textX.equals("解锁")) {
                    if (MemberUtils.isActivated()) {
                        ((MultiActionCallback) UserSession.store.backend).putValue(1, "Xiu");
                        obj.tvXiu.setBackgroundResource(R.drawable.shape_blue);
                        obj.tvXiu.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    ((MultiActionCallback) UserSession.store.backend).putValue(0, "Xiu");
                    obj.tvXiu.setBackgroundResource(R.drawable.shape_red);
                    obj.tvXiu.setText("解锁");
                }
                break;
            default:
                String textY = obj.tvTianshen.getText().toString();
                if (textY.equals("解锁")) {
                    if (MemberUtils.isActivated()) {
                        ((MultiActionCallback) UserSession.store.backend).putValue(1, "Tianshen");
                        obj.tvTianshen.setBackgroundResource(R.drawable.shape_blue);
                        obj.tvTianshen.setText("使用中");
                    } else {
                        ToastUtil.show("会员专享");
                    }
                } else {
                    ((MultiActionCallback) UserSession.store.backend).putValue(0, "Tianshen");
                    obj.tvTianshen.setBackgroundResource(R.drawable.shape_red);
                    obj.tvTianshen.setText("解锁");
                }
                break;
        }
    }
}
