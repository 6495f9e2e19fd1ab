/*
 * Shows a birthday reading for a month and day and lets the user pick another date. initViews
 * settles date as an "MM-dd" string, taken from the "day" value of j or from today. Each time the
 * fragment becomes visible, loadBirthdayData posts that date to the BrithdayPwd service, and
 * ResultCallback fills the bound views from the reply. Tapping btnTime opens showDatePicker,
 * seeded from the last picked fields or the current time; a selection stores those fields, turns
 * the choice into a solar "MM-dd" and loads again. Only month and day reach the request, never the
 * year.
 */
package com.torlevo.five.ui;

import datetime.DisplayUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.TypedResultCallback;

import app.base.BaseDialog;

import bean.BrithdayPwdInfo;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.link.foldtextviewlibrary.FoldTextView;

import callback.ResponseHandler;

import http.HttpExecutor;

import app.ui2.DateTimePickerDialog;
import picker.OnDateSelectedListener;

import request.RequestFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.LunarUtil;

public class FragmentBrithdayPwd extends app.base.BaseFragment {
    @BindView(R.id.tvBrithDay)
    public TintTextView tvBrithDay;
    @BindView(R.id.tvtitle)
    public TextView tvtitle;
    @BindView(R.id.tvtitleinfo)
    public FoldTextView tvtitleinfo;
    @BindView(R.id.tvyoudian)
    public TextView tvyoudian;
    @BindView(R.id.tvquedian)
    public TextView tvquedian;
    @BindView(R.id.tvaqy)
    public TextView tvaqy;
    @BindView(R.id.tvjqy)
    public TextView tvjqy;
    @BindView(R.id.tvsyy)
    public TextView tvsyy;
    @BindView(R.id.tvjky)
    public TextView tvjky;
    @BindView(R.id.tvxysz)
    public TextView tvxysz;
    @BindView(R.id.tvsrh)
    public TextView tvsrh;
    @BindView(R.id.tvsrh_hy)
    public TextView tvsrhHy;
    @BindView(R.id.tvdss)
    public TextView tvdss;
    @BindView(R.id.tvdss_cs)
    public TextView tvdssCs;
    @BindView(R.id.tvtlp)
    public TextView tvtlp;
    @BindView(R.id.tvjsy)
    public TextView tvjsy;
    @BindView(R.id.tvjy)
    public TextView tvjy;
    @BindView(R.id.tvmr)
    public TextView tvmr;
    @BindView(R.id.tvladx_f)
    public TextView tvladxF;
    @BindView(R.id.tvladx_m)
    public TextView tvladxM;
    @BindView(R.id.btnTime)
    public TintButton btnTime;
    @BindView(R.id.sv_container)
    public ScrollView svContainer;

    /**
     * Set by ResultCallback from each successful reply; only its first element is rendered.
     */
    public ArrayList<BrithdayPwdInfo.DataBean> dataList;
    public BrithdayPwdInfo response;

    /**
     * ResultCallback clicks this view before refreshing the content whenever firstLoad is false.
     */
    public TextView hiddenTrigger;

    public boolean lunar;
    /**
     * year, month, day and hour hold the last picker selection as text, with month and day
     * zero-padded; they stay null until the first selection, which is how onClick chooses its
     * seed.
     */
    public String month;
    /**
     * The "MM-dd" value sent to the service and reused on every change to visible.
     */
    public String date;
    public String year;
    public String day;
    public String hour;
    public boolean firstLoad = true;
    /**
     * Calendar kind from the last selection: 0 takes the picked date as solar, and any other value
     * is converted with DisplayUtils.toSolarCalendar.
     */
    public int calendarType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brithdaypwd;
    }

    @Override
    public void initViews() {
        // A value with three or more dash parts keeps its second and third, so "2020-05-06" gives
        // "05-06"; a two-part value keeps both parts; one without a dash leaves date unset, so
        // today is used below.
        if (j != null) {
            String day = j.getString("day");
            if (!TextUtils.isEmpty(day)) {
                String[] strings = day.split("-");
                if (strings != null && strings.length > 2) {
                    date = strings[1] + "-" + strings[2];
                } else if (strings != null && strings.length > 1) {
                    date = strings[0] + "-" + strings[1];
                }
            }
        }
        if (TextUtils.isEmpty(date)) {
            Date now = new Date();
            // Formats in the device's default time zone, so on 6 May this gives "05-06".
            date = new SimpleDateFormat("MM-dd").format(now);
        }
        btnTime.setOnClickListener(this);
    }

    @Override
    public void onVisibleChanged(boolean b) {
        // Runs on each change to visible, so returning to the fragment reloads whichever date was
        // last chosen.
        if (b)
            loadBirthdayData(date);
    }

    /**
     * Sends {"serviceid":"BrithdayPwd","dataList":[{"date":"05-06"}]}. TypedResultCallback parses
     * the reply as BrithdayPwdInfo for ResultCallback, which also dismisses the loading indicator
     * shown here.
     */
    public final void loadBirthdayData(String date) {
        showLoading("");
        ResultCallback callback = new ResultCallback(this);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            request.put("serviceid", "BrithdayPwd");
            params.put("date", "" + date);
            array.put(0, params);
            request.put("dataList", array);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request below is still sent.
            e.printStackTrace();
        }
        HttpExecutor.execute(RequestFactory.create("http://api.fortune.example/app/Sm/BrithdayPwd.action?", request),
                new ResponseHandler(new TypedResultCallback(callback, BrithdayPwdInfo.class)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTime:
                // year is only set together with month, day and hour in onDateSelected, so all
                // four parse; padded text such as "05" parses to 5.
                if (!TextUtils.isEmpty(year))
                    showDatePicker(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), calendarType, lunar);
                else {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.MONTH counts from 0, hence the +1; this fallback always opens in
                    // solar mode.
                    showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendarType, false);
                }
                break;
        }
    }


    public final void showDatePicker(int solarYear, int solarMonth, int solarDay, int hour, int calendarType, boolean isLunar) {
        DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(mActivity, solarYear, solarMonth, solarDay, hour, calendarType, isLunar);
        datePickerDialog.onDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(BaseDialog dialog, int type, int year, int month, int day, int hour, boolean isLunar) {
                // The fields are stored before conversion, so they keep the new choice even if the
                // conversion below fails.
                lunar = isLunar;
                FragmentBrithdayPwd.this.calendarType = type;
                FragmentBrithdayPwd.this.year = year + "";
                // Zero-pads to two digits: 5 becomes "05" and 12 stays "12".
                FragmentBrithdayPwd.this.month = (month < 10) ? "0" + month : month + "";
                FragmentBrithdayPwd.this.day = (day < 10) ? "0" + day : day + "";
                FragmentBrithdayPwd.this.hour = hour + "";

                if(type != 0){
                    Calendar calendar = null;
                    try{
                     calendar = DisplayUtils.toSolarCalendar(Integer.parseInt(FragmentBrithdayPwd.this.year),
                             Integer.parseInt(FragmentBrithdayPwd.this.month),
                             Integer.parseInt(FragmentBrithdayPwd.this.day),
                             FragmentBrithdayPwd.this.lunar);
                    }catch (Exception ex){
                        // A failed conversion returns without reloading, so date keeps its
                        // previous value.
                        return;

                    }
                    calendar.get(Calendar.YEAR);
                    // Calendar months start at 0, so a converted 9 March has MONTH 2 and gives
                    // "03"; with day "09", date becomes "03-09".
                    String monthText = calendar.get(Calendar.MONTH)+1 < 10 ? "0" + (calendar.get(Calendar.MONTH)+1) : (calendar.get(Calendar.MONTH)+1) + "";
                    String dayText = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH) + "";
                    date = monthText + "-" + dayText;

                }else{
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(FragmentBrithdayPwd.this.year + "-" + FragmentBrithdayPwd.this.month + "-" + FragmentBrithdayPwd.this.day);
                    try {
                        String value = FragmentBrithdayPwd.this.year + "-" + FragmentBrithdayPwd.this.month + "-" + FragmentBrithdayPwd.this.day;
                        String[] lunarDate = LunarUtil.toLunar(value);
                        if (lunarDate.length > 2) {
                            buffer.append("(" + LunarUtil.monthName(Integer.parseInt(lunarDate[1])) + "月" + LunarUtil.dayName(Integer.parseInt(lunarDate[2])) + ")");

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The solar path uses the picked month and day as they are: 4 July 2021 gives
                    // "07-04".
                    date = FragmentBrithdayPwd.this.month + "-" + FragmentBrithdayPwd.this.day;
                }

                loadBirthdayData(date);
            }
        };
        datePickerDialog.build().show();
    }

}
