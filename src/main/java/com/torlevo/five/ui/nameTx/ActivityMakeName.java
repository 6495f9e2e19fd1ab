/*
 * Collects a surname, given name, sex, birth date-time and a favoured element, then opens
 * ActivityZY_Wuxing with the collected values in a Bundle. The time row opens a
 * DateTimePickerDialog, seeded with the current date and hour when no birth year is set yet, or
 * with the stored parts otherwise. Helper listeners created with integer codes handle spinner
 * selection, name text changes, sex changes and the circle button. selectWuxingItem sets the
 * element spinner from ZodiacUtils' favourable element for the stored birth date-time. The options
 * menu either closes the screen or starts a share task.
 */
package com.torlevo.five.ui.nameTx;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityZY_Wuxing;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.NameInputFilter;
import com.torlevo.five.ui.RadioGenderListener;
import com.torlevo.five.ui.SearchEditorActionListener;
import com.torlevo.five.ui.SwitchingTextWatcher;
import com.torlevo.five.util.WeChatShareTask;

import app.base.BaseActivity;

import app.toast.ToastUtil;

import java.util.Calendar;

import app.ui2.DateTimePickerDialog;

import app.calc.ZodiacUtils;

import app.namegrid.SpinnerSelectListener;

import app.home.MultiClickListener;

public class ActivityMakeName extends BaseActivity implements View.OnClickListener{


	public String name="";
	public String surname="";
	public RadioButton danRadio;
	public RadioGroup sexGroup;
	/**
	 * Kept as decimal strings, since onClick passes them to Integer.parseInt once birthYear is
	 * set.
	 */
	public String birthYear,birthMonth,birthDay,birthHour;
	public String timeFlag="0";
	public String minuteFlag="";
	public TextView timeText;
	public String sex="男";
	public String dayFlag="0";
	public int timeIndex=0;
	public Button circleButton;
	public Spinner wuxingSpinner;
	public EditText nameEdit;
	public EditText surnameEdit;
	public String birthMinute="30";
	public boolean isSelected;
	public String danFlag="0";

	/**
	 * The order matters: selectWuxingItem selects entries by index, so 0 is "不缺" and 1 to 5 follow
	 * 金, 木, 水, 火, 土.
	 */
	public final String[] wuxingOptions = {
		"不缺", "喜用金", "喜用木", "喜用水", "喜用火", "喜用土",
	};
	public static final int DEFAULT_MODE = 0;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.timell) {


			if (birthYear==null||birthYear.equals("")) {
				Calendar calendar = Calendar.getInstance();
				int currentYear = calendar.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so adding 1 gives months 1 to 12 for the dialog.
				int currentMonth = calendar.get(Calendar.MONTH) + 1;
				int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
				int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
				DateTimePickerDialog dialog = new DateTimePickerDialog(
						this,
						currentYear, currentMonth, currentDay, currentHour,
						timeIndex);
				// The empty-date dialog reports through a CallbackDispatcher with code 23, and the
				// prefilled one uses a MultiActionHandler with code 21.
				dialog.listener = new CallbackDispatcher(
						23, this);
				dialog.buildDialog().show();
			}else{
				// Once birthYear is set, birthMonth, birthDay and birthHour must also parse as
				// integers, or parseInt throws NumberFormatException.
				DateTimePickerDialog dialog = new DateTimePickerDialog(
						this,
						Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour),
						timeIndex);
				dialog.listener = new MultiActionHandler(
						21, this);
				dialog.buildDialog().show();
			}
		} else if (id == R.id.btn_cha) {
			// TextUtils.isEmpty treats both null and "" as missing, so the query is blocked until
			// a birth date exists.
			if(TextUtils.isEmpty(birthYear)){
				ToastUtil.show("请输入出生日期");
			}else {
				// danFlag becomes "0" for a one-character name and "1" for a longer one, e.g. "明"
				// gives "0" and "明华" gives "1". An empty name keeps the previous value, which
				// starts as "0".
				if(!TextUtils.isEmpty(name)){
					if(name.length()==1){
						 danFlag="0";
					}else {
						danFlag="1";
					}
				}
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("syear", birthYear);
					bundle.putString("sday", birthDay);
					bundle.putString("smonth", birthMonth);
					bundle.putString("shour", birthHour);
					bundle.putString("sminute", birthMinute);
					bundle.putString("mName", name);
					bundle.putString("mSex", sex);
					// The flag is sent under the key "danfu".
					bundle.putString("danfu", danFlag);
					intent.putExtras(bundle);
					intent.setClass(this, ActivityZY_Wuxing.class);
					startActivity(intent);

			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("起名大师");
		// Pan mode shifts the window so the focused field stays visible, rather than resizing the
		// layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		((LinearLayout) findViewById(R.id.timell)).setOnClickListener(this);
		timeText = findViewById(R.id.tv_time);
		nameEdit = findViewById(R.id.et_name);
		surnameEdit = findViewById(R.id.et_sname);
		danRadio = findViewById(R.id.radioButton_dan);
		sexGroup = findViewById(R.id.radioGroup_sex);
		circleButton = findViewById(R.id.mcircle);
		wuxingSpinner = findViewById(R.id.sp_five);
		findViewById(R.id.btn_cha).setOnClickListener(this);
		ArrayAdapter<String> wxSpinnerAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item);
		wxSpinnerAdapter.addAll(wuxingOptions);
		wxSpinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
		wuxingSpinner.setAdapter(wxSpinnerAdapter);
		wuxingSpinner.setOnItemSelectedListener(new SpinnerSelectListener(DEFAULT_MODE,this));
		// The name input combines the custom filter with a limit of 2 characters.
		nameEdit.setFilters(new InputFilter[]{nameInputFilter,
				new InputFilter.LengthFilter(2)});
		nameEdit.addTextChangedListener(new SwitchingTextWatcher(7, this));
		sexGroup.setOnCheckedChangeListener(new RadioGenderListener(1, this));
		nameEdit.setOnEditorActionListener(new SearchEditorActionListener(3));
		circleButton.setOnClickListener(new MultiClickListener(12, this));
	}



	public static void selectWuxingItem(ActivityMakeName activity) {

		// A switch on a String throws NullPointerException if the result is null, and any value
		// other than the six listed leaves the spinner unchanged.
		switch (ZodiacUtils.getFavorableElement(activity.birthYear,
				activity.birthMonth,
				activity.birthDay,
				activity.birthHour,
				activity.birthMinute)) {
			case "金":
				activity.wuxingSpinner.setSelection(1);
				break;
			case "木":
				activity.wuxingSpinner.setSelection(2);
				break;
			case "水":
				activity.wuxingSpinner.setSelection(3);
				break;
			case "火":
				activity.wuxingSpinner.setSelection(4);
				break;
			case "土":
				activity.wuxingSpinner.setSelection(5);
				break;
			// An empty result selects index 0, the no-preference option.
			case "":
				activity.wuxingSpinner.setSelection(0);
				break;
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so this filter is ready before
	 * onCreate installs it.
	 */
	public final NameInputFilter nameInputFilter = new NameInputFilter(1,this);


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			// The home button closes this screen.
			finish();
		} else if (itemId == R.id.share) {
			// The share option starts an asynchronous share task with a fixed promotional message.
			new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/app.html").execute("");
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_makename;
	}




}
