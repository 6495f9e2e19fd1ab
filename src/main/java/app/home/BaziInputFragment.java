/*
 * Collects a name, gender, surname type and birth date and time, checks them, and passes them to
 * an analysis task that runs after a delay. onCreate takes the birth fields, name and gender from
 * the launching Intent. initView binds the views and fills the feature grid. When all four date
 * parts are present, it also prefills the name box, the time label and the gender radios from
 * those fields. Each call to onLazyVisible with true requests two advert lists and the record
 * list, then shows or hides the main layout according to membership access. Click handlers toggle
 * the cb state, open the date picker or go to the records screen. A BoolHolder event from the
 * event bus shows or hides the main container.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.Subscribe;
import decoration.GridSpacingDecoration;
import app.divination.DispatchTask;
import app.event.BoolHolder;
import app.base2.TextFormatter;
import app.http.HttpClient;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.DateTimePickerDialog;
import app.ui2.JiemengDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespGetAllRecode;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.SearchEditorActionListener;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.ui.SwitchingTextWatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

@SuppressLint("NewApi")
public class BaziInputFragment extends LazyLoadFragment {
	
	public int calendarType=0; // 0阳历 1农历
	public Bundle bundle;
	public ArrayList dataList;
	public RespGetAllRecode recodeResp;
	public RelativeLayout mainContainer;
	public TintTextView titleText;
	public EditText nameEdit;
	public TintRadioButton singleSurnameRadio;
	public TintRadioButton maleRadio;
	public TintRadioButton femaleRadio;
	public LinearLayout timeLayout;
	public TextView timeText;
	public LinearLayout cbLayout;
	public TintButton cbButton;
	public TextView cbLabel;
	public TextView unknownTimeText;
	public TextView ziShiText;
	public TextView moreButton;
	public TintButton submitButton;
	public RecyclerView itemsList;
	public ViewFlipper recordFlipper;
	public TextView totalRowsText;
	public TintTextView moreText;
	/**
	 * Birth date parts are kept as the strings received from the Intent, so any of them may be
	 * null when an extra is absent. They are parsed to numbers only when startAnalysis converts a
	 * lunar date or when the picker opens on a stored date.
	 */
	public String birthYear;
	public String birthMonth;
	public String birthDay;
	public String birthHour;
	/**
	 * Passed unchanged as the last argument of every AppUtils.checkBirthInfo call.
	 */
	public String duration = "30";
	public boolean isLeapMonth;
	/**
	 * onCreate replaces this with the "name" extra, so it can become null. startAnalysis tests it
	 * with TextUtils.isEmpty, which treats null and the empty string alike.
	 */
	public String name = "";
	/**
	 * Also replaced by the "sex" extra in onCreate. startAnalysis and collectInputs overwrite it
	 * from the radio buttons.
	 */
	public String gender = "男";
	public RespAd adResp;
	public LinearLayout mainLayout;
	public BannerViewPager bannerPager;
	public int surnameType = 0; //0单姓 1复姓
	/**
	 * Starts empty, so the first click on the cb row sets "是". Later clicks alternate between "是"
	 * and "否".
	 */
	public String cbState = "";
	public RelativeLayout dashiLayout;
	public ImageView dashiImage;
	public TextView dashiText;

	@Override
	public final boolean usesEventBus() {
		return true;
	}

	@Override
	public final void onLazyVisible(boolean isVisible) {
		// Every call with isVisible true issues all three requests again, so the adverts and
		// records are refetched each time.
		if (isVisible) {

			// The "zysm" adverts return through CallbackAdapter with tag 11; the "dashi" adverts
			// use their own callback.
			ApiClient.getInstance().getAdverts("zysm", new CallbackAdapter(11, this));

			ApiClient.getInstance().getAdverts("dashi", new AdLoadCallback2(this));

			ApiClient.getInstance();
			// Records are requested as a GET built from an empty JSON object. The result is parsed
			// into RespGetAllRecode and handed to RecodeLoadCallback through the dispatcher tagged
			// 13.
			RecodeLoadCallback recodeCallback = new RecodeLoadCallback(this);
			JSONObject params = new JSONObject();
			HttpClient.getInstance().enqueue(
					RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/app/reportsCatacory/GetAllRecode.action?"),
					new DispatchHolder(new Dispatcher(13, recodeCallback, RespGetAllRecode.class, false)));

			// The main layout is shown only while MemberUtils grants zysm access, and this is
			// checked again on each visible call.
			if (MemberUtils.canAccessZysm()){
				mainLayout.setVisibility(View.VISIBLE);
			}else{
				mainLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Checks the form in a fixed order: the name is present, the name is long enough for the
	 * surname type, then the birth data. The first failure shows a toast and returns. On success
	 * it shows a loading message and posts the analysis to run 1500 ms later. Lunar input is first
	 * converted to a solar date, so checkBirthInfo is only ever given solar fields.
	 */
	public final void startAnalysis(String target) {
		ToastUtil.lastMessage = null;
		if (!TextUtils.isEmpty(name)) {
			// The name is normalized before the length checks, so they measure the normalized
			// form.
			name = AppUtils.normalizeName(name);
			if (maleRadio.isChecked()) {
				gender = "男";
			} else {
				gender = "女";
			}
			if (calendarType == 1) {
				if (singleSurnameRadio.isChecked()) {
					surnameType = 0;
					// For example, "王五" has length 2, so it passes the single-surname minimum of 2
					// but would fail the compound-surname minimum of 3.
					if (name.length() < 2) {
						ToastUtil.show("单姓时姓名长度不能小于2");
						return;
					}
				} else {
					surnameType = 1;
					if (name.length() < 3) {
						ToastUtil.show("复姓时姓名长度不能小于3");
						return;
					}
				}
				// 农历日期先换算为公历再校验
				Calendar calendar;
				// If a date field is null or not numeric, parseInt throws. Any failure here shows
				// a toast and ends the method with no loading indicator.
				try {
					// isLeapMonth tells the converter to use the leap month with this lunar month
					// number.
					calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(birthYear), Integer.parseInt(birthMonth),
							Integer.parseInt(birthDay), isLeapMonth);
				} catch (Exception e) {
					ToastUtil.show("请选择出生日期");
					return;
				}
				String solarYear = TextFormatter.formatField(calendar, Calendar.YEAR, new StringBuilder(), "");
				// Calendar.MONTH is zero-based, so an offset of 1 is added; a March date stored as
				// 2 becomes "3".
				String solarMonth = TextFormatter.appendOffsetField(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
				String solarDay = TextFormatter.formatField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
				// checkBirthInfo returns null when the data pass and an error message otherwise.
				// It is called a second time to get the text for the toast.
				if (AppUtils.checkBirthInfo(solarYear, solarMonth, solarDay, birthHour, duration) != null) {
					ToastUtil.show(AppUtils.checkBirthInfo(solarYear, solarMonth, solarDay, birthHour, duration));
				} else {
					postDelayedLoad("大师分析中...");
					// The converted solar strings go to ActionRunnable, because the fragment's own
					// birth fields still hold the lunar date.
					com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this,
							new ActionRunnable(this, solarYear, solarDay, solarMonth, target, 0), 1500L);
				}
			} else {
				if (singleSurnameRadio.isChecked()) {
					surnameType = 0;
					if (name.length() < 2) {
						ToastUtil.show("单姓时姓名长度不能小于2");
						return;
					}
				} else {
					surnameType = 1;
					if (name.length() < 3) {
						ToastUtil.show("复姓时姓名长度不能小于3");
						return;
					}
				}
				if (AppUtils.checkBirthInfo(birthYear, birthMonth, birthDay, birthHour, duration) != null) {
					ToastUtil.show(AppUtils.checkBirthInfo(birthYear, birthMonth, birthDay, birthHour, duration));
				} else {
					postDelayedLoad("大师分析中...");
					// Solar input needs no conversion, so DispatchTask mode 4 is given only the
					// fragment and the target.
					com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DispatchTask(this, target, 4), 1500L);
				}
			}
			// Both calendar branches return here, so only an empty name reaches the toast below.
			return;
		}
		ToastUtil.show("请输入姓名");
	}

	/**
	 * Copies the form's radio choices into gender and surnameType before the data are handed on.
	 */
	public final void collectInputs() {
		// Uses the same radio mapping as startAnalysis, but without validation or name
		// normalization.
		gender = maleRadio.isChecked() ? "男" : "女";
		surnameType = singleSurnameRadio.isChecked() ? 0 : 1;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras fall back to type 0 (solar) and a leap flag of false. Missing string
		// extras come back as null.
		calendarType = getActivity().getIntent().getIntExtra("type", 0);
		birthYear = getActivity().getIntent().getStringExtra("syear");
		birthMonth = getActivity().getIntent().getStringExtra("smonth");
		birthDay = getActivity().getIntent().getStringExtra("sday");
		birthHour = getActivity().getIntent().getStringExtra("shour");
		isLeapMonth = getActivity().getIntent().getBooleanExtra("leapMonthFlag", false);
		name = getActivity().getIntent().getStringExtra("name");
		gender = getActivity().getIntent().getStringExtra("sex");
	}
	
	@Subscribe
	public void onEventMainThread(BoolHolder event) {
		// A null event is treated the same as enabled false, and the main container is hidden.
		if (event != null) {
			if (event.enabled) {
				mainContainer.setVisibility(View.VISIBLE);
			} else {
				mainContainer.setVisibility(View.GONE);
			}
		} else {
			mainContainer.setVisibility(View.GONE);
		}
	}

    @Override
    public final int getLayoutId() {
		return R.layout.fragment_zysm;
    }
   
    @Override
    public final void initView() {

		// The prefill block further down reads the birth fields, name and gender that onCreate
		// took from the Intent.
		mainLayout = (LinearLayout) getViewById(R.id.llMain);
		getViewById(R.id.view_top);
		ScrollView scrollView = (ScrollView) getViewById(R.id.sv_container);
		bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);
		dashiLayout = (RelativeLayout) getViewById(R.id.rl_dashi);
		dashiImage = (ImageView) getViewById(R.id.img_dashi);
		dashiText = (TextView) getViewById(R.id.tv_dashi);
		mainContainer = (RelativeLayout) getViewById(R.id.main);
		LinearLayout llTop = (LinearLayout) getViewById(R.id.ll_top);
		titleText = (TintTextView) getViewById(R.id.tv_title);
		LinearLayout mNamell = (LinearLayout) getViewById(R.id.mNamell);
		TextView name_title = (TextView) getViewById(R.id.name_title);
		nameEdit = (EditText) getViewById(R.id.mNameET);
		singleSurnameRadio = (TintRadioButton) getViewById(R.id.radioButton03);
		TintRadioButton radioButton04 = (TintRadioButton) getViewById(R.id.radioButton04);
		LinearLayout sexll = (LinearLayout) getViewById(R.id.sexll);
		TextView tv_sex = (TextView) getViewById(R.id.tv_sex);
		maleRadio = (TintRadioButton) getViewById(R.id.radioButton01);
		femaleRadio = (TintRadioButton) getViewById(R.id.radioButton02);
		timeLayout = (LinearLayout) getViewById(R.id.timell);
		TextView time_title = (TextView) getViewById(R.id.time_title);
		timeText = (TextView) getViewById(R.id.tv_time);
		cbLayout = (LinearLayout) getViewById(R.id.llCb);
		cbButton = (TintButton) getViewById(R.id.btnCb);
		cbLabel = (TextView) getViewById(R.id.tvCb);
		unknownTimeText = (TextView) getViewById(R.id.tv_unKnowTime);
		ziShiText = (TextView) getViewById(R.id.btnZishi);
		moreButton = (TextView) getViewById(R.id.btn_suanmore);
		submitButton = (TintButton) getViewById(R.id.btn_submit);
		itemsList = (RecyclerView) getViewById(R.id.rcvItems);
		LinearLayout llRecode = (LinearLayout) getViewById(R.id.llRecode);
		recordFlipper = (ViewFlipper) getViewById(R.id.vf_recode);
		LinearLayout ll_alert1 = (LinearLayout) getViewById(R.id.ll_alert1);
		totalRowsText = (TextView) getViewById(R.id.tv_allrowsNum);
		moreText = (TintTextView) getViewById(R.id.tvMore);
		mainContainer = (RelativeLayout) getViewById(R.id.main);
		TextView tvDanganku = (TextView) getViewById(R.id.tvDanganku);
		tvDanganku.setOnClickListener(this);

		cbLayout.setOnClickListener(this);
		cbButton.setOnClickListener(this);
		cbLabel.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		unknownTimeText.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.VISIBLE);
		ziShiText.setOnClickListener(new CalendarClickListener(this));
		// Feature cells are laid out three per row, with 10 dp of spacing converted to pixels.
		itemsList.setLayoutManager(new GridLayoutManager(getContext(), 3));
		itemsList.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(getContext(), 10), 0));
		MultiTypeAdapter tasksAdapter = new MultiTypeAdapter(this, hostActivity, 10);
		itemsList.setAdapter(tasksAdapter);

		// The order of these labels is the order of the cells in the grid.
		ArrayList items = new ArrayList<>();
		items.add("八字排盘");
		items.add("紫微排盘");
		items.add("六爻排盘");
		com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(items, "梅花排盘", "奇门排盘", "基础信息", "分类详解");
		com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(items, "易学拓展", "每日灵签", "专业起名", "会员福利");
		items.add("持续完善");

		tasksAdapter.setItems(items);

		nameEdit.addTextChangedListener(new SwitchingTextWatcher(6, this));
		nameEdit.setOnEditorActionListener(new SearchEditorActionListener(2));

		// Prefill happens only when all four date parts are non-empty. Otherwise the name box,
		// time label and radios keep their layout defaults.
		if(!TextUtils.isEmpty(birthYear)&&!TextUtils.isEmpty(birthMonth)&&!TextUtils.isEmpty(birthDay)&&!TextUtils.isEmpty(birthHour)){
			nameEdit.setText(""+name);
			// Solar input gets the "公历" prefix and lunar input gets "农历". A leap month writes "闰月"
			// in place of "月". For example, lunar year 1990, leap month 5, day 12 builds
			// "农历1990年5闰月12日" before the hour and "时" are added.
			if(calendarType==0){
				StringBuilder timeBuilder = new StringBuilder();
				timeBuilder.append("公历");
				timeBuilder.append(birthYear).append("年");
				timeBuilder.append(birthMonth).append("月");
				timeBuilder.append(birthDay).append("日");


				TextView t = this.timeText;
				TextFormatter.appendAndSet(timeBuilder, birthHour, "时", t);
			}else{
				if(isLeapMonth){
					StringBuilder timeBuilder = new StringBuilder();
					timeBuilder.append("农历");
					timeBuilder.append(birthYear).append("年");
					timeBuilder.append(birthMonth).append("闰月");
					timeBuilder.append(birthDay).append("日");

					TextView t = this.timeText;
					TextFormatter.appendAndSet(timeBuilder, birthHour, "时", t);

				}else{
					StringBuilder timeBuilder = new StringBuilder();
					timeBuilder.append("农历");
					timeBuilder.append(birthYear).append("年");
					timeBuilder.append(birthMonth).append("月");
					timeBuilder.append(birthDay).append("日");

					TextView t = this.timeText;
					TextFormatter.appendAndSet(timeBuilder, birthHour, "时", t);

				}
			}

			// A gender containing "男" checks male and one containing "女" checks female. Anything
			// else, including null, falls back to male.
			if(!TextUtils.isEmpty(gender)&&gender.contains("男")){
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
			}else if(!TextUtils.isEmpty(gender)&&gender.contains("女")){
				maleRadio.setChecked(false);
				femaleRadio.setChecked(true);
			}else{
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
			}
		}
        submitButton.setOnClickListener(new SwitchClickListener(9, this));
        
        moreText.setOnClickListener(new MultiClickListener(3, this));

    }

	@Override
	public final void onClick(View v) {
		// Handles only the views that initView registered with this fragment. The zi-shi, submit
		// and more views have their own listeners.
		switch (v.getId()) {
		case R.id.llCb:
		case R.id.btnCb:
		case R.id.tvCb:
			// When the state is "是", it changes to "否" and the setbtn background is restored. Any
			// other value, including the initial empty string, changes to "是" with the setbtn01
			// background and the primary theme tint.
			if(cbState.equals("是")){
				cbState="否";
				cbButton.setBackgroundResource(R.drawable.setbtn);
			}else{
				cbState="是";
				cbButton.setBackgroundResource(R.drawable.setbtn01);
				cbButton.setBackgroundTintList(R.color.theme_color_primary);
			}
			break;
		case R.id.btn_suanmore:
		case R.id.tvDanganku:
			// A nonzero login state opens the "我的测算" screen. State 0 starts the login activity
			// instead.
			if (UserSession.session.getLoginState()!=0){
				AdMsgRouter.startNormalFragment(hostActivity, "我的测算");
			} else
				startActivity(new Intent().setClass(getActivity(),ActivityLogin.class));

			break;

		case R.id.timell:
			int year;
			int month;
			int day;
			int hour;
			DateTimePickerDialog datePickerDialog;
			// The picker opens on the stored birth date when a year is present, and otherwise on
			// the current date and hour. Calendar.MONTH is zero-based, so 1 is added to match the
			// one-based stored month.
			if (!TextUtils.isEmpty(birthYear)) {
				year = Integer.parseInt(birthYear);
				month = Integer.parseInt(birthMonth);
				day = Integer.parseInt(birthDay);
				hour = Integer.parseInt(birthHour);
				datePickerDialog = new DateTimePickerDialog(getActivity(),year,month,day,hour,calendarType);
			}else{
				Calendar d = Calendar.getInstance();
				year = d.get(Calendar.YEAR);
				month = d.get(Calendar.MONTH)+1;
				day = d.get(Calendar.DAY_OF_MONTH);
				hour = d.get(Calendar.HOUR_OF_DAY);
				datePickerDialog = new DateTimePickerDialog(getActivity(),year,month,day,hour,calendarType);
			}
			// The chosen date is handled by MultiActionHandler with tag 14.
			datePickerDialog.listener = new MultiActionHandler(14, this);
			datePickerDialog.buildDialog().show();

			break;
		case R.id.tv_unKnowTime:
			new JiemengDialog(getActivity()).show();
			break;
		default:
			break;
		}
	}
}
