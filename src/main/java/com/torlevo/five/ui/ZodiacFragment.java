/*
 * Drives a two-tab calculator between zodiac sign and age. initView binds the views, highlights
 * the first tab, attaches a vertical list with a MultiTypeAdapter and stores the current date and
 * hour. Taps on the two tabs, the zodiac image and the birth text all go to one onClick, which
 * tells them apart by view identity. The tabs switch the visible input layout and the hint text.
 * The image opens a wheel of the twelve signs, and the birth text opens a date-time picker seeded
 * from the stored fields. Both pickers report back with 19 and this fragment.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.base.LazyLoadFragment;
import app.bus.CallbackDispatcher;
import org.greenrobot.eventbus.Subscribe;
import app.callback3.MultiCallback;
import androidx.core.content.ContextCompat;
import app.event.LoginInfo;
import app.picker.WheelPickerDialog;
import app.ui2.DateTimePickerDialog;
import theme.ColorUtils;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.torlevo.five.R;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import java.util.Calendar;

import net.csdn.roundview.RoundTextView;

@SuppressLint("NewApi")
public class ZodiacFragment extends LazyLoadFragment {
	public RoundTextView timeTab1;
	public RoundTextView timeTab2;
	public TextView alertText;
	public LinearLayout timeLayout1;
	public ImageView zodiacImage;
	public TextView zodiacText;
	public LinearLayout timeLayout2;
	public WrapRecyclerView zodiacList;
	public TextView birthText;
	public ImageView birthImage;
	public TextView birthZodiacText;
	
	public MultiTypeAdapter zodiacAdapter;
	
	/**
	 * Together with month, day and hour, set from the clock in initView and used to seed the
	 * date-time picker.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public String dateValue;//yyyy-MM-dd
	public String zodiacName;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_countshengxiao;
	}
	
	@Override
	public final void initView() {
		timeTab1=(RoundTextView) getViewById(R.id.tvTime1);
		timeTab2=(RoundTextView) getViewById(R.id.tvTime2);
		alertText=(TextView) getViewById(R.id.tvAlert);
		timeLayout1=(LinearLayout) getViewById(R.id.llTime1);
		zodiacImage=(ImageView) getViewById(R.id.imgShengxiao);
		zodiacText=(TextView) getViewById(R.id.tvShengxiao);
		timeLayout2=(LinearLayout) getViewById(R.id.llTime2);
	    zodiacList=(WrapRecyclerView) getViewById(R.id.wrvShengxiao);
	    birthText=(TextView) getViewById(R.id.tvBirth2);
	    birthImage=(ImageView) getViewById(R.id.imgShengxiao2);
	    birthZodiacText=(TextView) getViewById(R.id.tvShengxiao2);
		
		// All four views share this fragment as their listener and rely on the identity checks in
		// onClick.
		timeTab1.setOnClickListener(this);
		timeTab2.setOnClickListener(this);
		zodiacImage.setOnClickListener(this);
		birthText.setOnClickListener(this);
	
		// Resetting both tabs and then painting tab 1 leaves exactly one tab highlighted. onClick
		// repeats the same reset-then-highlight order.
		refreshTabColors();
		timeTab1.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
		timeTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		alertText.setText("根据您的生肖推算出年龄");
		zodiacText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		zodiacList.setLayoutManager(layoutManager);
		zodiacAdapter =new MultiTypeAdapter(this,getActivity(),1);
		zodiacList.setAdapter(zodiacAdapter);
		
		Calendar c=Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reads 0 and is stored as 1.
		month=c.get(Calendar.MONTH) + 1;
		day=c.get(Calendar.DAY_OF_MONTH);
		// HOUR_OF_DAY runs from 0 to 23, so 3 PM is stored as 15.
		hour=c.get(Calendar.HOUR_OF_DAY);
		
		// Shows the first tab's layout at start, to match the highlighted tab.
		timeLayout1.setVisibility(View.VISIBLE);
		timeLayout2.setVisibility(View.GONE);
		
	}
	
	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@Override
	public final void onLazyVisible(boolean firstLoad) {
	}

	@Subscribe
	public void onEventMainThread(LoginInfo event) {
	
	}
	
	/**
	 * Paints both tabs in the unselected colors. Callers highlight one tab right after, so calling
	 * this afterwards would clear the selection.
	 */
	public final void refreshTabColors() {
		timeTab1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
		timeTab2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
		timeTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
		timeTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
	}

	@Override
	public final void onClick(View v) {
		// Compares the clicked view by reference against the stored fields. Any view that matches
		// none of them is ignored.
		if (v == timeTab1) {
			timeLayout1.setVisibility(View.VISIBLE);
			timeLayout2.setVisibility(View.GONE);
			refreshTabColors();
			timeTab1.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
			timeTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			alertText.setText("根据您的生肖推算出年龄");
		} else if (v == timeTab2) {
			timeLayout1.setVisibility(View.GONE);
			timeLayout2.setVisibility(View.VISIBLE);
			refreshTabColors();
			timeTab2.setBackgroundColor(ColorUtils.getThemeColor(getActivity(), R.color.theme_color_primary));
			timeTab2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			alertText.setText("根据您的年龄推算出生肖");
		}else if(v == zodiacImage) {
			// The header, buttons and title are styled before prepare and setItems run. The picked
			// sign comes back through a CallbackDispatcher built with 19 and this fragment.
			WheelPickerDialog listDialog = new WheelPickerDialog(hostActivity);
			listDialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));
			listDialog.okView.setTextColor(android.graphics.Color.WHITE);
			listDialog.cancelView.setTextColor(android.graphics.Color.WHITE);
			listDialog.titleView.setText("请选择生肖");
			listDialog.titleView.setTextColor(android.graphics.Color.WHITE);
			listDialog.prepare();
			listDialog.setItems("鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪");
			listDialog.onPickedListener = new CallbackDispatcher(19,this);
			WheelView wheelView = listDialog.wheelLayout.wheelView;
			// setMinimumHeight takes pixels, not dp, so the wheel's minimum is 50 pixels on every
			// screen density.
			wheelView.setMinimumHeight(50);
			listDialog.show();
		}else if(v == birthText) {
			// Opens at the stored year, the 1-based month, the day and the hour, as read in
			// initView.
			DateTimePickerDialog pickerDialog = new DateTimePickerDialog(hostActivity, ZodiacFragment.this.year, month, day, hour, 0);
			// The chosen date reaches a MultiCallback built with 19 and this fragment.
			pickerDialog.listener = new MultiCallback(19, this);
			pickerDialog.create().show();
		}
	}
}
