/*
 * Lazily loaded fragment that asks a server for a birthday reading for one month-day value and
 * lets the user pick another date. initView decides the date string from the "day" argument,
 * falling back to today. Each time the fragment becomes visible, loadBirthdayData sends a JSON GET
 * request for that date. The parsed response goes to BirthdayPwdCallback. The selected* fields,
 * timeIndex and isLeap seed the date-time picker opened by the time button.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import callbacks.CallbackDispatcher;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespBrithdayPwd;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.link.foldtextviewlibrary.FoldTextView;
import app.ui2.DateTimePickerDialog;
import app.http.HttpClient;
import network.RequestFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class BirthdayPwdFragment extends LazyLoadFragment {
    /**
     * Month-day text sent as the request's "date" value. It is set once in initView and is never
     * empty after initView returns.
     */
    public String date;
    public ScrollView scrollContainer;
    public TextView titleText;
    public TextView goodPointsText;
    public TextView badPointsText;
    public TextView loveLuckText;
    public TextView careerLuckText;
    public TextView studyLuckText;
    public TextView healthLuckText;
    public TextView zodiacText;
    public TextView loveText;
    public TextView loveSubText;
    public TextView wealthText;
    public TextView wealthSubText;
    public TextView healthText;
    public TextView careerText;
    public TextView fortuneText;
    public TextView dayText;
    public TextView femaleLuckText;
    public TextView maleLuckText;
    public TintTextView birthDayText;
    public TextView titleLabel;
    public FoldTextView titleInfoText;
    public TintButton dateButton;
    public boolean firstLoad2 = true;

    public ArrayList itemList;
    public RespBrithdayPwd birthdayData;

    /**
     * The four selected* strings are read together. Only selectedYear is checked for emptiness
     * before all four go through Integer.parseInt, so the others must be filled whenever
     * selectedYear is.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    public String selectedHour;
    /**
     * timeIndex is passed to the picker in both branches. isLeap is only used when a previous
     * selection exists.
     */
    public int timeIndex = 0;

    public boolean isLeap;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_brithdaypwd;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        // Each switch to visible starts a fresh request for the current date. Becoming invisible
        // does nothing.
        if (visible) {
            loadBirthdayData(date);
        }
    }

    @Override
    public final void initView() {
        scrollContainer = (ScrollView) getViewById(R.id.sv_container);
        birthDayText = (TintTextView) getViewById(R.id.tvBrithDay);
        titleLabel = (TextView) getViewById(R.id.tvtitle);
        titleInfoText = (FoldTextView) getViewById(R.id.tvtitleinfo);
        goodPointsText = (TextView) getViewById(R.id.tvyoudian);
        badPointsText = (TextView) getViewById(R.id.tvquedian);
        loveLuckText = (TextView) getViewById(R.id.tvaqy);
        careerLuckText = (TextView) getViewById(R.id.tvjqy);
        studyLuckText = (TextView) getViewById(R.id.tvsyy);
        healthLuckText = (TextView) getViewById(R.id.tvjky);
        zodiacText = (TextView) getViewById(R.id.tvxysz);
        loveText = (TextView) getViewById(R.id.tvsrh);
        loveSubText = (TextView) getViewById(R.id.tvsrh_hy);
        wealthText = (TextView) getViewById(R.id.tvdss);
        wealthSubText = (TextView) getViewById(R.id.tvdss_cs);
        healthText = (TextView) getViewById(R.id.tvtlp);
        careerText = (TextView) getViewById(R.id.tvjsy);
        fortuneText = (TextView) getViewById(R.id.tvjy);
        dayText = (TextView) getViewById(R.id.tvmr);
        femaleLuckText = (TextView) getViewById(R.id.tvladx_f);
        maleLuckText = (TextView) getViewById(R.id.tvladx_m);
        dateButton = (TintButton) getViewById(R.id.btnTime);
        // A three-part day such as year-month-day keeps parts 1 and 2, giving month-day. A
        // two-part value keeps both parts. A single-part value leaves date unset, so today is used
        // instead.
        Bundle bundle=getArguments();
        if(bundle!=null){
            String day=bundle.getString("day");
            if(!TextUtils.isEmpty(day)){
                String[] arr=day.split("-");
                if(arr!=null&& arr.length>2){
                    date=arr[1]+"-"+arr[2];
                }else if(arr!=null&& arr.length>1){
                    date=arr[0]+"-"+arr[1];
                }
            }

        }
        // The fallback formats today with the "MM-dd" pattern, so it always has two-digit month
        // and day.
        if(TextUtils.isEmpty(date)){
            Date todayDate=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd");
            date=sdf.format(todayDate);
        }
        dateButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            case R.id.btnTime:
                // A non-empty selectedYear means the user picked a date before, so the picker
                // reopens on that date along with its leap flag.
                if(!TextUtils.isEmpty(selectedYear)){
                    int year = Integer.parseInt(selectedYear);
                    int month = Integer.parseInt(selectedMonth);
                    int day = Integer.parseInt(selectedDay);
                    int hour = Integer.parseInt(selectedHour);
                    DateTimePickerDialog dlg=new DateTimePickerDialog(hostActivity,year,month,day,hour,timeIndex,isLeap);
                    // The picker's result is routed back to this fragment through a
                    // CallbackDispatcher with code 19. The same code is used in both branches.
                    dlg.listener=new CallbackDispatcher(19,this);
                    dlg.build().show();
                }else{
                    Calendar calendar =Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added to give a month in the range 1
                    // to 12, the same form as the parsed selectedMonth.
                    int month = calendar.get(Calendar.MONTH)+1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // A first-time picker opens on the current date and hour, with the leap flag
                    // set to false.
                    DateTimePickerDialog dlg=new DateTimePickerDialog(hostActivity,year,month,day,hour,timeIndex,false);
                    dlg.listener=new CallbackDispatcher(19,this);
                    dlg.build().show();
                }
                break;
        }
    }

    /**
     * Shows the loading state, then builds {"serviceid":"BrithdayPwd","dataList":[{"date":day}]}.
     * It turns that into a GET request and queues it. The reply is parsed as RespBrithdayPwd and
     * handed to BirthdayPwdCallback. Because of the "" + day concatenation, a null day is sent as
     * the text null.
     */
    public final void loadBirthdayData(String day) {
        postDelayedLoad("");
        ApiClient.getInstance();
        BirthdayPwdCallback callback = new BirthdayPwdCallback(this);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "BrithdayPwd");
            params.put("date", "" + day);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            // A JSONException is printed and the request is still queued with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.fortune-app.example/YQKJ/Sm/BrithdayPwd.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespBrithdayPwd.class, false)));
    }
}
