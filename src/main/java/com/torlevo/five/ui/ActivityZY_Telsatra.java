/*
 * Lets the user enter two names and two birth times, then validates them on submit and starts
 * ActivityTelsatraTab with both sets of values. Both time fields open the same date-time picker.
 * selectedSex records which person the pending pick is for, and each person's calendar type
 * decides whether the stored date is converted from lunar to solar before it is sent. The string
 * birth fields start empty, and both the submit checks and the picker's starting date test for
 * that emptiness.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;
import app.callback3.MultiCallback;
import app.toast.ToastUtil;
import app.ui2.DateTimePickerDialog;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.ui.zysm.telsatra.ActivityTelsatraTab;
import com.torlevo.five.util.AppUtils;

import java.util.Calendar;

/**
 * Collects names and birth times for both partners, then opens ActivityTelsatraTab with them. Fields
 * without a suffix hold the man's data; fields ending in 1 hold the woman's.
 */
public class ActivityZY_Telsatra extends BaseActivity {
    public TextView boyTimeView, girlTimeView;
    public ImageView telsatraImage;
    public EditText boyNameInput, girlNameInput;
    /**
     * Empty until a time is set; a set value must be a decimal string, because onClick parses it.
     */
    public String birthYear = "", birthMonth = "", birthDay = "", birthHour = "", birthMinute = "";
    public String birthYear1 = "", birthMonth1 = "", birthDay1 = "", birthHour1 = "", birthMinute1 = "";
    /**
     * selectedSex is 0 for the man and 1 for the woman; a calendar type of 1 means the stored date
     * is lunar and must be converted on submit.
     */
    public int selectedSex, boyCalendarType = 0, girlCalendarType = 0;
    /**
     * Passed to lunarToSolar along with the matching person's date.
     */
    public boolean boyLunar, girlLunar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hehunactivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit: {
                // Checks run in form order and stop at the first gap, so only one prompt shows at
                // a time.
                if (boyNameInput.getText().toString().equals("")) {
                    ToastUtil.show("请输入男方姓名");
                    return;
                }
                if (birthYear.equals("")) {
                    ToastUtil.show("请输入男方出生时间");
                    return;
                }
                if (girlNameInput.getText().toString().equals("")) {
                    ToastUtil.show("请输入女方姓名");
                    return;
                }
                if (birthYear1.equals("")) {
                    ToastUtil.show("请输入女方出生时间");
                    return;
                }

                // Working copies let the lunar conversion replace the date that is sent without
                // changing the stored fields, so reopening the picker still shows what the user
                // entered.
                String y = birthYear, y1 = birthYear1, m = birthMonth, m1 = birthMonth1, d = birthDay, d1 = birthDay1, h = birthHour, h1 = birthHour1, min = birthMinute, min1 = birthMinute1;
                if (boyCalendarType == 1) {
                    Calendar caregory = null;
                    try {
                        // If the conversion throws, submit stops without any message.
                        caregory = LocalTimeCorrector.lunarToSolar(Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), boyLunar);
                    } catch (Exception e) {
                        return;
                    }
                    y = TextFormatter.appendField(caregory, Calendar.YEAR, new StringBuilder(), "");
                    // Calendar.MONTH counts from 0, which is why an offset of 1 is passed for the
                    // month.
                    m = TextFormatter.appendOffsetField(caregory, Calendar.MONTH, 1, new StringBuilder(), "");
                    // Hour and minute are sent unchanged; only the date goes through the
                    // conversion.
                    d = TextFormatter.appendField(caregory, Calendar.DAY_OF_MONTH, new StringBuilder(), "");

                }
                if (girlCalendarType == 1) {
                    Calendar caregory1 = null;
                    try {
                        caregory1 = LocalTimeCorrector.lunarToSolar(Integer.parseInt(birthYear1), Integer.parseInt(birthMonth1), Integer.parseInt(birthDay1), girlLunar);
                    } catch (Exception e) {
                        return;
                    }
                    y1 = TextFormatter.appendField(caregory1, Calendar.YEAR, new StringBuilder(), "");
                    m1 = TextFormatter.appendOffsetField(caregory1, Calendar.MONTH, 1, new StringBuilder(), "");
                    d1 = TextFormatter.appendField(caregory1, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                // The man's values go under keys ending in 1 and the woman's under keys ending in
                // 2. These names must match what ActivityTelsatraTab reads.
                Intent intent = new Intent();
                intent.putExtra("year1", y);
                intent.putExtra("month1", m);
                intent.putExtra("day1", d);
                intent.putExtra("hour1", h);
                intent.putExtra("minute1", min);
                intent.putExtra("mName1", boyNameInput.getText().toString());

                intent.putExtra("year2", y1);
                intent.putExtra("month2", m1);
                intent.putExtra("day2", d1);
                intent.putExtra("hour2", h1);
                intent.putExtra("minute2", min1);
                intent.putExtra("mName2", girlNameInput.getText().toString());
                intent.setClass(ActivityZY_Telsatra.this, ActivityTelsatraTab.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_time_boy: {
                // Marks the man as the person the picker result belongs to.
                selectedSex = 0;
                if (!TextUtils.isEmpty(birthYear)) {
                    // Reopens the picker at the stored time if one is set, otherwise at the
                    // current time; the +1 in the else branch is needed because Calendar.MONTH is
                    // 0-based, and the minute is not passed to the picker.
                    showTimePicker(Integer.parseInt(birthYear),Integer.parseInt(birthMonth),Integer.parseInt(birthDay),Integer.parseInt(birthHour),boyCalendarType);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    showTimePicker(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),boyCalendarType);
                }
                break;
            }
            case R.id.tv_time_gril: {
                // Same as the man's branch, but for the woman's fields.
                selectedSex = 1;
                if (!TextUtils.isEmpty(birthYear1)) {
                    showTimePicker(Integer.parseInt(birthYear1),Integer.parseInt(birthMonth1),Integer.parseInt(birthDay1),Integer.parseInt(birthHour1),girlCalendarType);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    showTimePicker(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1,calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),girlCalendarType);
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("合婚分析");

        boyTimeView = (TextView) findViewById(R.id.tv_time_boy);
        girlTimeView = (TextView) findViewById(R.id.tv_time_gril);
        // All three views route their clicks to onClick.
        boyTimeView.setOnClickListener(this);
        girlTimeView.setOnClickListener(this);
        telsatraImage = (ImageView) findViewById(R.id.img_telsatra);
        Button be = (Button) findViewById(R.id.submit);
        be.setOnClickListener(this);
        int ww = AppUtils.getScreenWidth(this);
        // Full-width image at a 1080:499 ratio; a 720-pixel screen gives 720*499/1080 = 332 after
        // integer division.
        int hh = ww * 499 / 1080;

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ww, hh);
        telsatraImage.setLayoutParams(lParams);
        boyNameInput = (EditText) findViewById(R.id.et_boy);
        girlNameInput = (EditText) findViewById(R.id.et_gril);
    }
    public final void showTimePicker(int year, int month, int day, int hour, int cT){
        // The listener is set before create().show(), so it is in place as soon as the dialog
        // opens.
        DateTimePickerDialog picktimeDialog = new DateTimePickerDialog(this, year, month, day, hour,cT);
        picktimeDialog.listener = new MultiCallback(16, this);
        picktimeDialog.create().show();
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
