/*
 * Lists the days in a date range for the entry named by the "name" extra. Mode 0 is used when the
 * "type" extra is "宜", and 1 otherwise. onCreate sets the range to today through sixty days later,
 * starts a LunarLoadTask through fetchDates, and calls ApiClient.getWnlXs with a CalendarCallback;
 * both results arrive asynchronously. showDates puts a day list into the adapter and writes its
 * count into the header. The two date rows open a DateTimePickerDialog whose handler gets this
 * activity, with pickerType telling which row was tapped.
 */
package com.torlevo.five.ui.yiji;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.impl.HostListener;

import app.adapter.MultiTypeAdapter;
import app.almanac.ui.CalendarCallback;
import app.almanac.ui.LunarLoadTask;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.ui2.DateTimePickerDialog;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;

public class ActivityJiriDetail extends BaseActivity
{
    public String itemName = "";
    public String typeName = "";

    /**
     * Colour set in the HTML font tag that highlights the day count in the header.
     */
    public final String highlightColor = "#d04040";
    
    public RespWnljs wnljsResp;
    public ArrayList wnljsList;

    public WrapRecyclerView recyclerView;

    public MultiTypeAdapter dateAdapter;

    public LinearLayout startTimeLayout,endTimeLayout;
    public TextView startTimeView,endTimeView,nameText,alertText;
    public String startDate,endDate;
    public SwitchButton switchButton;
    /**
     * When true, showDates keeps only days whose Solar.getWeek() is 0 or 6, which is Sunday or
     * Saturday in that calendar library.
     */
    public boolean weekendOnly;

    /**
     * Runs the lookup in a background LunarLoadTask that receives this activity and all four
     * arguments. type is 0 for "宜" and 1 otherwise, as chosen in onCreate.
     */
    public final void fetchDates(int type, String name, String start, String end) {
        LunarLoadTask task = new LunarLoadTask(this, type, name, start, end);
        task.execute("");
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.yidetailfragment;
    }
    
    /**
     * A null list is ignored, and an empty one leaves the adapter and header unchanged. Otherwise
     * the adapter gets the full list or its weekend subset, and the header shows how many days are
     * shown, using 宜 or 忌 according to typeName. For 10 days with 3 on a weekend, weekendOnly
     * gives 3 and otherwise 10.
     */
    public final void showDates(ArrayList list) {
        
        if (list == null) return;
        
        if (list.size() > 0) {
            if (weekendOnly) {
                ArrayList ndlist = new ArrayList();
                for (Object obj : list) {
                    Solar day = (Solar) obj;
                    int week = day.getWeek();
                    if (week == 0 || week == 6) {
                        ndlist.add(day);
                    }
                }
                dateAdapter.setItems(ndlist);
                if (typeName.equals("宜")) {
                    alertText.setText(AppUtils.fromHtml("近期宜"+itemName+"的日子共有<font color='"+highlightColor+"'>"+ndlist.size()+"</font>天"));
                }else {
                    alertText.setText(AppUtils.fromHtml("近期忌"+itemName+"的日子共有<font color='"+highlightColor+"'>"+ndlist.size()+"</font>天"));
                }

            }else {
                dateAdapter.setItems(list);
                if (typeName.equals("宜")) {
                    alertText.setText(AppUtils.fromHtml("近期宜"+itemName+"的日子共有<font color='"+highlightColor+"'>"+list.size()+"</font>天"));
                }else {
                    alertText.setText(AppUtils.fromHtml("近期忌"+itemName+"的日子共有<font color='"+highlightColor+"'>"+list.size()+"</font>天"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.starttimell:
                // pickerType records which row opened the dialog, since both rows use the same
                // kind of handler. The dialog starts at the stored date and hour, with minute 0.
                pickerType = "start";
                DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(
                        ActivityJiriDetail.this, startYear, startMonth, startDay, startHour, 0
                );
                timePickerDialog.listener = new MultiActionHandler(5, this);
                timePickerDialog.create().show();
                break;
            case R.id.endtimell:
                pickerType = "end";
                DateTimePickerDialog timePickerDialog2 = new DateTimePickerDialog(
                        ActivityJiriDetail.this, endYear, endMonth, endDay, endHour, 0
                );
                timePickerDialog2.listener = new MultiActionHandler(5, this);
                timePickerDialog2.create().show();
                break;
        }
    }

    public String pickerType = "start";
    public int startYear,endYear,startMonth,endMonth,startDay,endDay;
    public int startHour,endHour;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemName = getIntent().getStringExtra("name");
        typeName = getIntent().getStringExtra("type");
        setTitle(typeName + "  " + itemName);

        startTimeLayout = (LinearLayout) findViewById(R.id.starttimell);
        endTimeLayout = (LinearLayout) findViewById(R.id.endtimell);
        startTimeView = (TextView) findViewById(R.id.tv_startTime);
        endTimeView = (TextView) findViewById(R.id.tv_endTime);
        recyclerView = (WrapRecyclerView) findViewById(R.id.rcv_view);
        switchButton = (SwitchButton) findViewById(R.id.btn_switch);

        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        dateAdapter = new MultiTypeAdapter(this, this, 8);
        recyclerView.setAdapter(dateAdapter);

        LinearLayout layout = new LinearLayout(this);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the header its
        // layout parameters without attaching it.
        View v = LayoutInflater.from(this).inflate(R.layout.view_yijidetail, layout,false);

        nameText = v.findViewById(R.id.tv_name);
        alertText = v.findViewById(R.id.tv_alert);
        recyclerView.addHeaderView(v);

        // The stored strings feed the query, and the display texts use the same offsets of 0 and
        // 60 days.
        startDate = AppUtils.addDays(0, AppUtils.getToday());
        endDate = AppUtils.addDays(60, AppUtils.getToday());
        startTimeView.setText(AppUtils.formatDisplayDate(0, AppUtils.getToday()));
        endTimeView.setText(AppUtils.formatDisplayDate(60, AppUtils.getToday()));

        // An empty date shows a toast and returns, which skips the query, the switch setup, the
        // picker fields and the API call.
        if (TextUtils.isEmpty(startDate)) {
            ToastUtil.show("请输入开始时间");
            return;
        }

        if (TextUtils.isEmpty(endDate)) {
            ToastUtil.show("请输入结束时间");
            return;
        }

        if (typeName.equals("宜")) {
            fetchDates(0, itemName, startDate, endDate);
        }else {
            fetchDates(1, itemName, startDate, endDate);
        }

        // setChecked(false) followed by two toggles leaves the switch unchecked, matching
        // weekendOnly's default. The listener is attached only afterwards, so none of these
        // changes reach it.
        switchButton.setChecked(false);
        switchButton.toggle();
        switchButton.toggle();
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        switchButton.setOnCheckedChangeListener(new HostListener(9, this));

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based months parsed from
        // endDate.
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DATE);
        startHour= calendar.get(Calendar.HOUR_OF_DAY);

        if (!TextUtils.isEmpty(endDate)) {
            // endDate is read as dash-separated year, month and day; with fewer than three parts
            // the end falls back to today. A non-numeric part makes Integer.parseInt throw
            // NumberFormatException.
            String[] sArr = endDate.split("-");
            if (sArr != null && sArr.length > 2) {
                endYear = Integer.parseInt(sArr[0]);
                endMonth = Integer.parseInt(sArr[1]);
                endDay= Integer.parseInt(sArr[2]);
                endHour = calendar.get(Calendar.HOUR_OF_DAY);
            }else {
                endYear = calendar.get(Calendar.YEAR);
                endMonth = calendar.get(Calendar.MONTH) + 1;
                endDay = calendar.get(Calendar.DATE);
                endHour= calendar.get(Calendar.HOUR_OF_DAY);
            }
        }else {
            endYear = calendar.get(Calendar.YEAR);
            endMonth = calendar.get(Calendar.MONTH) + 1;
            endDay = calendar.get(Calendar.DATE);
            endHour= calendar.get(Calendar.HOUR_OF_DAY);
        }



        nameText.setText(itemName);

        String name = itemName;
        // The loading indicator is shown before the asynchronous getWnlXs call.
        showLoadingDelayed("");
        ApiClient.getInstance().getWnlXs(name,new CalendarCallback(this));
    }
}
