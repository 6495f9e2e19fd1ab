/*
 * When MemberUtils.canAccessZysm passes, opens a themed wheel picker offering the two gender
 * choices; otherwise the click does nothing. The picked item goes to a CallbackDispatcher with
 * code 7 and this listener. That lets the dispatcher reach the owner fragment and the stored year,
 * month, day, hour and minute.
 */
package ad.home;

import android.graphics.Color;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.util.MemberUtils;

import app.bus.CallbackDispatcher;
import app.picker.WheelPickerDialog;
import theme.ColorUtils;

public final class GenderPickerClickListener implements View.OnClickListener {
    public final GanZhiFragment owner;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;

    public GenderPickerClickListener(GanZhiFragment owner, int year, int month, int day, int hour, int minute) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onClick(View view) {
        if (MemberUtils.canAccessZysm()) {
            WheelPickerDialog dialog = new WheelPickerDialog(owner.hostActivity);
            dialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(owner.hostActivity, R.color.theme_color_primary));
            dialog.cancelView.setTextColor(Color.WHITE);
            dialog.okView.setTextColor(Color.WHITE);
            dialog.titleView.setText("请选择性别");
            dialog.titleView.setTextColor(Color.WHITE);
            // The dialog is prepared before its items and pick listener are set.
            dialog.prepare();
            dialog.setItems("男", "女");
            // None of the date and time fields are read in this class; they exist only for the
            // dispatcher that receives this listener.
            dialog.onPickedListener = new CallbackDispatcher(7, this);
            dialog.titleView.setText("请选择性别");
            dialog.wheelLayout.wheelView.setMinimumHeight(50);
            dialog.show();
        }
    }
}
