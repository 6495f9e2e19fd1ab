/*
 * A birth-chart report screen. It turns a birth date, time, name and sex into a zodiac animal,
 * star sign, favourable element, eight-character pillars and age. It also fills menu grids from
 * the bundled core.json asset. onCreate binds the views and posts a ZysmIntentLoader after 200 ms.
 * The static loadResult reads the birth fields and fills the header, keyword strip and BaziPanel.
 * The birth strings (birthYear through birthMinute), name, sex and longitude are shared state that
 * selectTab, onClick and loadResult each parse again. They must hold the current profile before
 * any of these run. Four round tabs switch panels. The fourth tab opens a bottom dialog of
 * classical-book references built from the same birth time.
 */
package com.torlevo.five.ui.zysm;


import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.home.ResultAdFragment;
import app.api.ApiClient;
import app.base.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import app.calc.ZodiacUtils;
import app.ui.ViewClickListener;
import androidx.core.content.ContextCompat;
import app.adapter.CommonDialog;
import app.bazi2.LocalTimeCorrector;
import app.ui2.AlertDialogBuilder;
import app.ui2.BaziUserDialog;
import app.ui2.BookListDialog;
import dismiss.DismissHandler;
import app.divination.AdLoadCallback;
import app.divination.TabAdapter;
import divination.ClickHandler;
import app.divination.MenuGridCallback;
import app.divination.RecordCallback;
import app.divination.ThemeListCallback;
import app.divination.ZysmIntentLoader;
import app.event.LoginInfo;
import app.common.AppException;
import app.common.AppHelper;
import app.user.UserSession;
import theme.ColorUtils;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.LeftCateBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.ActivityZY_Wuxing;
import com.torlevo.five.ui.DayKeywordAdapter;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.VerticalTextview;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

/**
 * The view fields are null until onCreate binds them. The profile fields are read by loadResult,
 * selectTab and onClick without being passed as arguments.
 */
@SuppressLint("NewApi")
public class ActivityZysmCore extends BaseActivity {
	public static final int zeroValue = 0;

	/**
	 * Column counts for renderMenuGrid. Four-column grids get square cells; two-column grids get
	 * cells half the width with wrap-content height.
	 */
	public final int twoColumns = 2;
	public final int fourColumns = 4;
	/**
	 * Screen width minus 12 dp, set in onCreate and divided by the column count in renderMenuGrid.
	 * If it is still 0 when a grid is rendered, every cell has zero width. Example: 1080 px width
	 * with dip2px giving 36 yields 1044, so four-column cells are 261 px square.
	 */
	public int gridWidth;
	/**
	 * Set in onCreate; renderMenuGrid inflates every cell layout with it.
	 */
	public LayoutInflater inflater;
	public LinearLayout baZiLayout, contentMainLayout, contentLayout, xingShenMainLayout, xingShenLayout,
			content2MainLayout, content2Layout, content3MainLayout, content3Layout, content8MainLayout,
			content8Layout, content5MainLayout, content5Layout, wuXingLeftLayout, wuXingRightLayout;
	public TextView shengXiaoText, xingZuoText, wuXingTopText, wuXingNumberText, wuXingDirectionText,
			wuXingColorText, trueTimeText, nameText, ageText;
	public TintTextView wuXingLeftText, wuXingRightText;
	public ImageView headImage;
	public ImageView sexImage;
	/**
	 * Parsed core.json. loadResult calls loadLocalCate only while this is null, so the grids are
	 * built once per activity unless parsing failed.
	 */
	public LeftCateBean leftCateBean;
	/**
	 * Raw lists from leftCateBean. renderMenuGrid pads them in place with blank entries, so their
	 * sizes can grow after the first render.
	 */
	public ArrayList cateList1, cateList2, cateList3, cateList4, cateList5, cateList6, cateList7, cateList8;
	public RespSmRecode.SmRecode smRecode;
	public RespThemeList themeList;

	/**
	 * Set by loadResult from the lunar year; onClick sends it to ActivityShengxiaoHe under
	 * "shengxiao".
	 */
	public String shengXiao;
	/**
	 * Set by loadResult from birth month and day; onClick sends it to ActivityStarDetail under
	 * "star".
	 */
	public String starSign;
	public String baZi;
	/**
	 * First character of the day-pillar element, chosen in loadResult; it selects the direction
	 * text and keyword list.
	 */
	public String wuXing = "";
	/**
	 * Favourable element returned by ZodiacUtils; loadResult maps it to lucky colours and numbers.
	 */
	public String wuXingStr = "";
	/**
	 * When equal to "record", the back key and the left title action close the screen directly
	 * instead of showing the CommonDialog.
	 */
	public String source = "";
	public RecyclerView keywordRecycler;
	public DayKeywordAdapter keywordAdapter;

	public String extraParamU = "";
	/**
	 * Passed to ActivityZY_Wuxing as "lon" and to BaziPanel when the jbmp tab is clicked.
	 * loadResult uses its own lon argument instead.
	 */
	public String longitude = "";
	/** Birth place picked in the area dialog: "province.city.county", and its latitude. */
	public String areaName = "";
	public String latitude = "";
	public String extraParamW = "";

	public RoundTextView jbmpTab, fljpTab, mszkTabView, sjckTab;
	public LinearLayout jbmpLayoutView, fljpLayoutView, mszkLayoutView;

	public RespLogin loginResp;
	public RespLogin.LoginBean loginBean;
	/**
	 * Login id from UserSession. The LoginInfo handler skips the user-info request when it is 0.
	 */
	public int loginStatus;

	/**
	 * Birth fields are kept as strings and parsed with Integer.parseInt in selectTab, onClick and
	 * loadResult. They must hold decimal integers. Only loadResult catches a parse failure, by
	 * toasting the message.
	 */
	public String birthYear = "2017";
	public String birthMonth = "10";
	public String birthDay = "18";
	public String birthHour = "12";
	public String birthMinute = "18";
	public String name = "";
	/**
	 * loadResult derives sexCode from this: "男" gives 1, any other value gives 0. A null value
	 * throws inside loadResult's try block.
	 */
	public String sex = "男";
	public int sexCode = 1;
	/**
	 * Passed unchanged to ToastUtil.saveBirthRecord and to ActivityZY_Wuxing as "danfu".
	 */
	public int danFu;

	public NewNestedScrollView scrollView;
	public TintButton toTopButton;
	public RoundLinearLayout hotNewsLayout;
	public VerticalTextview hotNewsView;
	public LinearLayout vipLayoutView;

	/**
	 * A single Intent instance is reused for every navigation in onClick, so extras put for one
	 * target stay on it for later targets.
	 */
	public final Intent jumpIntent = new Intent();
	public final Bundle extraBundle = new Bundle();

	@Override
	public final boolean isEventDetail() {
		return true;
	}

	/**
	 * First greys out all four tabs, then colours the given one with the theme colour. For the
	 * first three tabs it also shows exactly one of the three panels. A view that matches none of
	 * the four leaves every tab grey and the panels unchanged. The sjck tab keeps whichever panel
	 * was visible and instead builds and shows the book dialog.
	 */
	public final void selectTab(View view) {
		jbmpTab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorButtonDisable));
		fljpTab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorButtonDisable));
		mszkTabView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorButtonDisable));
		sjckTab.setBackgroundColor(ContextCompat.getColor(this, R.color.colorButtonDisable));

		jbmpTab.setTextColor(ContextCompat.getColor(this, R.color.tabcolor_bottom));
		fljpTab.setTextColor(ContextCompat.getColor(this, R.color.tabcolor_bottom));
		mszkTabView.setTextColor(ContextCompat.getColor(this, R.color.tabcolor_bottom));
		sjckTab.setTextColor(ContextCompat.getColor(this, R.color.tabcolor_bottom));

		if (view == jbmpTab) {// jiben
			jbmpTab.setTextColor(ContextCompat.getColor(this, R.color.white));
			jbmpTab.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
			jbmpLayoutView.setVisibility(View.VISIBLE);
			fljpLayoutView.setVisibility(View.GONE);
			mszkLayoutView.setVisibility(View.GONE);

		} else if (view == fljpTab) {// fenliu
			fljpTab.setTextColor(ContextCompat.getColor(this, R.color.white));
			fljpTab.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
			jbmpLayoutView.setVisibility(View.GONE);
			fljpLayoutView.setVisibility(View.VISIBLE);
			mszkLayoutView.setVisibility(View.GONE);
		} else if (view == mszkTabView) {
			mszkTabView.setTextColor(ContextCompat.getColor(this, R.color.white));
			mszkTabView.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
			jbmpLayoutView.setVisibility(View.GONE);
			fljpLayoutView.setVisibility(View.GONE);
			mszkLayoutView.setVisibility(View.VISIBLE);
		} else if (view == sjckTab) {
			sjckTab.setTextColor(ContextCompat.getColor(this, R.color.white));
			sjckTab.setBackgroundColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
 
			// Zero-padded Gregorian label built from the profile. For example 2017, 10, 18, 12, 18
			// gives "公历2017年10月18日12时18分". A non-numeric birth field throws here, because nothing
			// in selectTab catches it.
			String result = String.format("公历%04d年%02d月%02d日%02d时%02d分",
					Integer.parseInt(birthYear),
					Integer.parseInt(birthMonth),
					Integer.parseInt(birthDay),
					Integer.parseInt(birthHour),
					Integer.parseInt(birthMinute));

			// The dialog's child views are looked up and assigned to its public fields here,
			// before anything below uses them. The order matters because the later steps
			// dereference these fields.
			BookListDialog dialog = new BookListDialog(this);
			dialog.cancelable = true;
			// Default minute, kept when the split below yields exactly four parts or too few parts
			// to assign.
			dialog.minute = "0";
			dialog.setLayout(R.layout.dialog_bazi_shuji);
			dialog.setAnimStyle(R.style.BottomAnimStyle);
			dialog.setGravity(Gravity.BOTTOM);
			dialog.setWidth(AppUtils.getScreenWidth(this));
			Activity activity = dialog.activity;
			dialog.inflater = LayoutInflater.from(activity);
			dialog.titleView = (TextView) dialog.findViewById(R.id.tvTitle);
			dialog.closeView = (TextView) dialog.findViewById(R.id.tv_close);
			dialog.contentLayout = (LinearLayout) dialog.findViewById(R.id.llContent);
			dialog.cateRecycler = (WrapRecyclerView) dialog.findViewById(R.id.wrvCate);
			TextView closeText = (TextView) dialog.findViewById(R.id.tv_close);
			dialog.rightContentLayout = (LinearLayout) dialog.findViewById(R.id.llContentRight);
			dialog.timeView = (TextView) dialog.findViewById(R.id.tvTime);
			dialog.rightContentLayout2 = (LinearLayout) dialog.findViewById(R.id.llContentRight2);
			dialog.rightContentLayout3 = (LinearLayout) dialog.findViewById(R.id.llContentRight3);
			dialog.rightContentLayout4 = (LinearLayout) dialog.findViewById(R.id.llContentRight4);
			dialog.rightContentLayout5 = (LinearLayout) dialog.findViewById(R.id.llContentRight5);
			// content area takes two thirds of the screen height
			int contentHeight = AppUtils.getDisplayMetrics(activity).heightPixels * 2 / 3;
			// Integer maths multiplies before dividing. With heightPixels 1920 the content area
			// gets 1920 * 2 / 3 = 1280 px.
			dialog.contentLayout.setLayoutParams(
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
			// The dialog itself handles clicks on its close view.
			dialog.closeView.setOnClickListener(dialog);
			dialog.titleView.setText("智能古籍参考");
			// Labelled block: break parseDate skips everything after it, including the Solar
			// conversion, the book list and the three loads, and jumps to setting the dismiss
			// listener and showing the dialog.
			parseDate: {
				// Gregorian input: the normalized text is split on "-". Five or more parts give
				// year, month, day, hour and minute. Exactly four parts set the minute to "0".
				// Fewer parts leave the dialog's date fields as they were.
				if (!TextUtils.isEmpty(result)) {
					if (result.contains("公历")) {
						String[] dates = AppUtils.normalize(result).split("-");
						if (dates != null && dates.length > 4) {
							dialog.year = dates[0];
							dialog.month = dates[1];
							dialog.day = dates[2];
							dialog.hour = dates[3];
							dialog.minute = dates[4];
						} else if (dates != null && dates.length > 3) {
							dialog.year = dates[0];
							dialog.month = dates[1];
							dialog.day = dates[2];
							dialog.hour = dates[3];
							dialog.minute = "0";
						}
					} else if (result.contains("农历")) {
						// Lunar input: "闰" marks a leap month. The first three parts go through
						// LocalTimeCorrector.lunarToSolar. Any exception, including too few parts,
						// ends the block early.
						boolean isLeap = result.contains("闰");
						String[] dates = AppUtils.normalize(result).split("-");
						Calendar calendar;
						try {
							calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]),
									Integer.parseInt(dates[2]), isLeap);
						} catch (Exception e) {
							break parseDate;
						}
						dialog.year = calendar.get(Calendar.YEAR) + "";
						// Calendar.MONTH is zero-based, so 1 is added. For example, Calendar month
						// 9 is stored as "10".
						dialog.month = (calendar.get(Calendar.MONTH) + 1) + "";
						dialog.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
						if (dates.length > 4) {
							dialog.hour = dates[3];
							dialog.minute = dates[4];
						} else if (dates.length > 3) {
							dialog.hour = dates[3];
							dialog.minute = "0";
						}
					}
				}
				// Parses the dialog's string fields back to ints with seconds fixed at 0. The
				// resulting Lunar and EightChar are kept on the dialog and shown as three labelled
				// lines in timeView.
				Solar solar = new Solar(Integer.parseInt(dialog.year), Integer.parseInt(dialog.month),
						Integer.parseInt(dialog.day), Integer.parseInt(dialog.hour), Integer.parseInt(dialog.minute), 0);
				Lunar lunar = solar.getLunar();
				dialog.lunar = lunar;
				EightChar eightChar = dialog.eightChar = lunar.getEightChar();
				dialog.timeView.setText("公历：  " + solar.toString() + "\n农历：  " + lunar.toString()
						+ "\n八字：  " + eightChar.toString());
				com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
				// Vertical list of book titles. The adapter receives this dialog as both its owner
				// and its item-click listener.
				LinearLayoutManager layoutManager = new LinearLayoutManager(this);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				dialog.cateRecycler.setLayoutManager(layoutManager);
				Activity dialogActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
				TabAdapter cateAdapter = new TabAdapter(1, dialogActivity, dialog);
				dialog.cateAdapter = cateAdapter;
				cateAdapter.setItemClickListener(dialog);
				dialog.cateRecycler.setAdapter(cateAdapter);
				ArrayList<String> books = new ArrayList<>();
				books.add("八字提要");
				books.add("喜神用神");
				books.add("滴天神髓");
				com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(books, "三命通会", "神峰通考", "天元巫咸", "五行精纪");
				books.add("穷通宝鉴");
				books.add("虚中命书");
				cateAdapter.setItems(books);
				// The first title is marked selected before the refresh, so it is highlighted when
				// the list first draws.
				cateAdapter.selected = 0;
				cateAdapter.notifyDataSetChanged();
				// Three JSON book sources are requested one after another through the dialog's own
				// loader.
				dialog.loadBook("http://data.example:8182/m/zysm/shuji/guji5_1.json");
				dialog.loadBook("http://data.example:8182/m/zysm/shuji/guji5_2.json");
				dialog.loadBook("http://data.example:8182/m/zysm/shuji/guji5_3.json");
			}
			// Set outside the labelled block so the dialog gets its dismiss listener even when
			// parseDate ends early.
			dialog.dialogListener = new DismissHandler(7);
			dialog.show();

		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The lookups below come after super.onCreate; findViewById returns null unless a content
		// view is already set at that point.
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		TintLinearLayout ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		scrollView = (NewNestedScrollView) findViewById(R.id.sv_container);

		RelativeLayout ll_left = (RelativeLayout) findViewById(R.id.ll_left);
		headImage = (ImageView) findViewById(R.id.img_head);
		LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top);
		nameText = (TextView) findViewById(R.id.tv_name);
		sexImage = (ImageView) findViewById(R.id.img_sex);
		ageText = (TextView) findViewById(R.id.tv_sui);
		shengXiaoText = (TextView) findViewById(R.id.tv_shengxiao);
		xingZuoText = (TextView) findViewById(R.id.tv_xingzuo);
		wuXingTopText = (TextView) findViewById(R.id.tv_wuxing_top);
		wuXingColorText = (TextView) findViewById(R.id.tv_wuxing_color);
		wuXingNumberText = (TextView) findViewById(R.id.tv_wuxing_number);
		wuXingDirectionText = (TextView) findViewById(R.id.tv_wuxing_fangwei);
		keywordRecycler = (RecyclerView) findViewById(R.id.rcv_keyword);

		baZiLayout = (LinearLayout) findViewById(R.id.ll_bazi);

		contentMainLayout = (LinearLayout) findViewById(R.id.ll_content_main);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);

		wuXingLeftText = (TintTextView) findViewById(R.id.tv_wx_0);
		wuXingLeftLayout = (LinearLayout) findViewById(R.id.ll_wx_0);
		wuXingRightText = (TintTextView) findViewById(R.id.tv_wx_2);
		wuXingRightLayout = (LinearLayout) findViewById(R.id.ll_wx_2);

		xingShenMainLayout = (LinearLayout) findViewById(R.id.ll_xingshenlm_main);
		xingShenLayout = (LinearLayout) findViewById(R.id.ll_xingshenlm);

		content2MainLayout = (LinearLayout) findViewById(R.id.ll_content2_main);
		content2Layout = (LinearLayout) findViewById(R.id.ll_content2);

		content3MainLayout = (LinearLayout) findViewById(R.id.ll_content3_main);
		content3Layout = (LinearLayout) findViewById(R.id.ll_content3);

		content5MainLayout = (LinearLayout) findViewById(R.id.ll_content5_main);
		content5Layout = (LinearLayout) findViewById(R.id.ll_content5);

		FrameLayout adFragment = (FrameLayout) findViewById(R.id.adFragment);

		toTopButton = (TintButton) findViewById(R.id.btn_toTop);
		hotNewsLayout = (RoundLinearLayout) findViewById(R.id.llhotNews);
		hotNewsView = (VerticalTextview) findViewById(R.id.tvhotNews);

		LinearLayout llCenter = (LinearLayout) findViewById(R.id.llCenter);

		trueTimeText = (TextView) findViewById(R.id.tvTrueTime);
		jbmpTab = (RoundTextView) findViewById(R.id.rtJbmp);
		fljpTab = (RoundTextView) findViewById(R.id.rtFljp);
		mszkTabView = (RoundTextView) findViewById(R.id.rtMszk);
		jbmpLayoutView = (LinearLayout) findViewById(R.id.llJbmp);
		fljpLayoutView = (LinearLayout) findViewById(R.id.llFljp);
		mszkLayoutView = (LinearLayout) findViewById(R.id.llMszk);

		content8MainLayout = (LinearLayout) findViewById(R.id.ll_content8_main);
		content8Layout = (LinearLayout) findViewById(R.id.ll_content8);
		sjckTab = (RoundTextView) findViewById(R.id.rtSjck);

		vipLayoutView = (LinearLayout) findViewById(R.id.llIsVip);
		// This activity is the click listener for these views; onClick dispatches on the view id.
		shengXiaoText.setOnClickListener(this);
		wuXingTopText.setOnClickListener(this);
		xingZuoText.setOnClickListener(this);
		jbmpTab.setOnClickListener(this);
		fljpTab.setOnClickListener(this);
		mszkTabView.setOnClickListener(this);
		sjckTab.setOnClickListener(this);
		vipLayoutView.setOnClickListener(this);
		// Starts on the jbmp panel. selectTab(jbmpTab) then applies the matching tab colours.
		jbmpLayoutView.setVisibility(View.VISIBLE);

		fljpLayoutView.setVisibility(View.GONE);
		mszkLayoutView.setVisibility(View.GONE);
		selectTab(jbmpTab);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Must run before any renderMenuGrid call, because the cell sizes are derived from it.
		gridWidth = dm.widthPixels - AppUtils.dip2px(this, 12);

		// Registers a scroll listener tagged 1 that keeps a reference to this activity.
		scrollView.scrollListeners.add(new TaggedHolder(1, this));

		toTopButton.setOnClickListener(this);
		// The true-time text has its own listener (code 25) instead of going through onClick.
		trueTimeText.setOnClickListener(new ViewClickListener(25, this));

		setTitle("运程精批");
		setTitleBarText("切换档案");

		// Runs ZysmIntentLoader 200 ms later, after onCreate has returned and every view field is
		// bound.
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new ZysmIntentLoader(this), 200L);

	}

	/**
	 * Reads core.json from assets and parses it into a LeftCateBean. If fromJson throws,
	 * leftCateBean keeps its old value and only a stack trace is printed. A null result is stored
	 * as null and nothing is rendered.
	 */
	public final void loadLocalCate() {
		String cateString = AppUtils.readAssetText(this, "core.json");
		try {
			LeftCateBean bean = (LeftCateBean) AppHelper.getInstance().fromJson(LeftCateBean.class, cateString);
			leftCateBean = bean;
			if (bean != null) {
				bindCateBean(bean);
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_core;
	}

	 
	/**
	 * Returns at once if the activity is finishing. Lists 1 and 2 render as four-column grids;
	 * lists 3, 5, 7 and 8 render as two-column grids. Each section is hidden when its list is null
	 * or empty. Lists 4 and 6 are drawn here only when offline, via showWuXingLists. Online, the
	 * two element layouts are filled by MenuGridCallback from requests typed "0" and "2".
	 */
	public final void bindCateBean(LeftCateBean bean) {

		if (isFinishing()) {
			return;
		}
		cateList1 = bean.getCateList1();
		cateList2 = bean.getCateList2();
		cateList3 = bean.getCateList3();
		cateList4 = bean.getCateList4();
		cateList5 = bean.getCateList5();
		cateList6 = bean.getCateList6();
		cateList7 = bean.getCateList7();
		cateList8 = bean.getCateList8();

		if (cateList1 != null && cateList1.size() > 0) {
			contentMainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(contentLayout, cateList1, fourColumns);
		} else {
			contentMainLayout.setVisibility(View.GONE);
		}
		if (cateList2 != null && cateList2.size() > 0) {
			content2MainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(content2Layout, cateList2, fourColumns);
		} else {
			content2MainLayout.setVisibility(View.GONE);
		}

		if (cateList3 != null && cateList3.size() > 0) {
			content3MainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(content3Layout, cateList3, twoColumns);
		} else {
			content3MainLayout.setVisibility(View.GONE);
		}

		if (cateList5 != null && cateList5.size() > 0) {
			content5MainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(content5Layout, cateList5, twoColumns);
		} else {
			content5MainLayout.setVisibility(View.GONE);
		}
		if (cateList7 != null && cateList7.size() > 0) {
			xingShenMainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(xingShenLayout, cateList7, twoColumns);
		} else {
			xingShenMainLayout.setVisibility(View.GONE);
		}

		if (cateList8 != null && cateList8.size() > 0) {
			content8MainLayout.setVisibility(View.VISIBLE);
			renderMenuGrid(content8Layout, cateList8, twoColumns);
		} else {
			content8MainLayout.setVisibility(View.GONE);
		}

		if (AppUtils.isNetworkConnected(this)) {
			ApiClient.getInstance().requestWnlXsType("0", new MenuGridCallback(this, wuXingLeftLayout));
			ApiClient.getInstance().requestWnlXsType("2", new MenuGridCallback(this, wuXingRightLayout));

		} else {
			showWuXingLists();
		}
	}

	public final void addDivider(TableLayout tableLayout) {
		ImageView image = new ImageView(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		image.setBackgroundColor(ContextCompat.getColor(this, R.color.list_line));

		tableLayout.addView(image, params);
	}

	/**
	 * Pads cateList in place with blank entries until its size divides evenly by the column count.
	 * It then lays the entries out row by row in a new TableLayout and replaces the target's
	 * children with it. Example: 6 entries in four columns gives 6 % 4 = 2, so two blanks are
	 * added, making 8 entries in two full rows. A second call with the same list adds nothing,
	 * because the size is already a multiple.
	 */
	public final void renderMenuGrid(LinearLayout linearLayout, ArrayList cateList, int cloumnNums) {
		TableLayout layout = new TableLayout(this);
		LinearLayout itemLayout = null;
		// With four columns, a remainder of 1, 2 or 3 adds 3, 2 or 1 blanks. With two columns, a
		// remainder of 1 adds one blank. Blank entries have an empty name, so they show no text,
		// icon or button background.
		if (cateList.size() % cloumnNums == 1) {
			for (int i = 0; i < (cloumnNums - 1); i++) {
				LeftCateBean bean = new LeftCateBean();
				LeftCateBean.LeftCate cate = bean.new LeftCate();
				cate.setName("");
				cateList.add(cate);
			}
		}
		if (cateList.size() % cloumnNums == 2) {
			for (int i = 0; i < (cloumnNums - 2); i++) {
				LeftCateBean bean = new LeftCateBean();
				LeftCateBean.LeftCate cate = bean.new LeftCate();
				cate.setName("");
				cateList.add(cate);
			}
		}
		if (cateList.size() % cloumnNums == 3) {
			for (int i = 0; i < (cloumnNums - 3); i++) {
				LeftCateBean bean = new LeftCateBean();
				LeftCateBean.LeftCate cate = bean.new LeftCate();
				cate.setName("");
				cateList.add(cate);
			}
		}
		if (cateList.size() % cloumnNums == 4) {
			for (int i = 0; i < (cloumnNums - 4); i++) {
				LeftCateBean bean = new LeftCateBean();
				LeftCateBean.LeftCate cate = bean.new LeftCate();
				cate.setName("");
				cateList.add(cate);
			}
		}
		for (int i = 0; i < cateList.size(); i++) {
			// Index 0 of each row starts a new horizontal row. Every row after the first is
			// preceded by a horizontal divider.
			if (i % cloumnNums == 0) {// 每行第1个，新建一行
				if (i != 0) {// 分割线
					addDivider(layout);
				}
				itemLayout = new LinearLayout(this);
				itemLayout.setOrientation(LinearLayout.HORIZONTAL);
				layout.addView(itemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			LeftCateBean.LeftCate cate = (LeftCateBean.LeftCate) cateList.get(i);
			LinearLayout menuLayout = new LinearLayout(this);

			// Four columns: square cells gridWidth / 4 wide, using list_item_menu4.
			if (cloumnNums == fourColumns) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth / cloumnNums,
						gridWidth / cloumnNums);
				menuLayout.setGravity(Gravity.CENTER_VERTICAL);
				menuLayout.setLayoutParams(layoutParams);
				menuLayout.setOrientation(LinearLayout.VERTICAL);
				// The id is the entry's index within this grid only, so ids repeat across
				// different grids.
				menuLayout.setId(i);
				View item = inflater.inflate(R.layout.list_item_menu4, null);
				ImageView img_icon = (ImageView) item.findViewById(R.id.img_icon);
				ImageView img_tag = (ImageView) item.findViewById(R.id.img_tag);
				TextView txt_name = (TextView) item.findViewById(R.id.tv_name);
				txt_name.setSelected(true);
				if (!TextUtils.isEmpty(cate.getName())) {
					txt_name.setVisibility(View.VISIBLE);
					txt_name.setText("" + cate.getName());
				} else {
					txt_name.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(cate.getName())) {
					menuLayout.setBackgroundResource(R.drawable.btn_ok_trans);
					// The icon is looked up by drawable name. getIdentifier returns 0 for an
					// unknown name, and setBackgroundResource(0) then leaves the icon with no
					// background.
					img_icon.setBackgroundResource(
							getResources().getIdentifier(cate.getIcon(), "drawable", getPackageName()));
				}

				// Tag priority: isfree 0 shows the free tag, regardless of hot or new. Otherwise
				// ishot 1 wins over isnew 1. If none of these apply, the tag view is left
				// untouched.
				if (cate.getIsfree() == 0) {
					img_tag.setBackgroundResource(R.drawable.icon_tag_free);
				} else {
					if (cate.getIshot() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
					} else if (cate.getIsnew() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_new);
					}
				}
				menuLayout.addView(item);
				itemLayout.addView(menuLayout);
			} else if (cloumnNums == twoColumns) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth / cloumnNums,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				menuLayout.setGravity(Gravity.CENTER_VERTICAL);
				menuLayout.setLayoutParams(layoutParams);
				menuLayout.setOrientation(LinearLayout.VERTICAL);
				menuLayout.setId(i);
				View item = inflater.inflate(R.layout.list_item_menu2, null);
				ImageView img_icon = (ImageView) item.findViewById(R.id.img_icon);
				ImageView img_tag = (ImageView) item.findViewById(R.id.img_tag);
				TextView txt_name = (TextView) item.findViewById(R.id.tv_name);
				TextView txt_remark = (TextView) item.findViewById(R.id.tv_remark);

				txt_name.setSelected(true);
				if (!TextUtils.isEmpty(cate.getName())) {
					txt_name.setVisibility(View.VISIBLE);
					txt_name.setText("" + cate.getName());
				} else {
					txt_name.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(cate.getRemark())) {
					txt_remark.setVisibility(View.VISIBLE);
					txt_remark.setText("" + cate.getRemark());
				} else {
					txt_remark.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(cate.getName())) {
					menuLayout.setBackgroundResource(R.drawable.btn_ok_trans);
					img_icon.setBackgroundResource(
							getResources().getIdentifier(cate.getIcon(), "drawable", getPackageName()));
				}

				if (cate.getIsfree() == 0) {
					img_tag.setBackgroundResource(R.drawable.icon_tag_free);
				} else {
					if (cate.getIshot() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
					} else if (cate.getIsnew() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_new);
					}
				}
				menuLayout.addView(item);
				itemLayout.addView(menuLayout);

			} else {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(gridWidth / cloumnNums,
						gridWidth / cloumnNums);
				menuLayout.setGravity(Gravity.CENTER_VERTICAL);
				menuLayout.setLayoutParams(layoutParams);
				menuLayout.setOrientation(LinearLayout.VERTICAL);
				menuLayout.setId(i);
				View item = inflater.inflate(R.layout.list_item_menu4, null);
				ImageView img_icon = (ImageView) item.findViewById(R.id.img_icon);
				ImageView img_tag = (ImageView) item.findViewById(R.id.img_tag);
				TextView txt_name = (TextView) item.findViewById(R.id.tv_name);
				txt_name.setSelected(true);
				if (!TextUtils.isEmpty(cate.getName())) {
					txt_name.setVisibility(View.VISIBLE);
					txt_name.setText("" + cate.getName());
				} else {
					txt_name.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(cate.getName())) {
					menuLayout.setBackgroundResource(R.drawable.btn_ok_trans);
					img_icon.setBackgroundResource(
							getResources().getIdentifier(cate.getIcon(), "drawable", getPackageName()));
				}

				if (cate.getIsfree() == 0) {
					img_tag.setBackgroundResource(R.drawable.icon_tag_free);
				} else {
					if (cate.getIshot() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_hot);
					} else if (cate.getIsnew() == 1) {
						img_tag.setBackgroundResource(R.drawable.icon_tag_new);
					}
				}
				menuLayout.addView(item);
				itemLayout.addView(menuLayout);
			}
			// Every cell, blanks included, gets a click handler carrying its entry and code 13.
			menuLayout.setOnClickListener(new app.ad.ClickHandler(this, cate, 13));

			// A 1 px vertical line follows every cell except the last in its row. In four columns,
			// indexes 0, 1 and 2 get one and index 3 does not.
			if (i % cloumnNums != cloumnNums - 1) {
				// 分割线
				ImageView image = new ImageView(this);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
				image.setBackgroundColor(ContextCompat.getColor(this, R.color.list_line));
				itemLayout.addView(image, params);
				image.setVisibility(View.VISIBLE);
			}
			menuLayout.setVisibility(View.VISIBLE);
		}

		// Closes the grid with a bottom line. Clearing the target first means a repeated render
		// replaces the old grid instead of stacking below it.
		addDivider(layout);
		linearLayout.removeAllViews();
		linearLayout.addView(layout);
	}

 
	/**
	 * Offline fallback for the two element grids, both in four columns. A null or empty list
	 * leaves its layout as it was.
	 */
	public final void showWuXingLists() {
		if (cateList4 != null && cateList4.size() > 0) {
			renderMenuGrid(wuXingLeftLayout, cateList4, fourColumns);
		}
		if (cateList6 != null && cateList6.size() > 0) {
			renderMenuGrid(wuXingRightLayout, cateList6, fourColumns);
		}
	}

	/**
	 * Shows the delayed loading indicator, then fetches all themes. ThemeListCallback receives the
	 * themeKey to act on when the response arrives.
	 */
	public final void loadDetailData(String themeKey) {

		showLoadingDelayed("");

		ApiClient.getInstance().getAllThemeList(
				new ThemeListCallback(this, themeKey));
	}

	@Override
	public final void onLeftAction() {

		if (source != null && source.equals("record")) {
			finish();
		} else {
			CommonDialog dialog = new CommonDialog(this);
			dialog.callback = new MultiActionHandler(6, this);
			dialog.create().show();
		}
	}

	@Override
	public final void setTitleBar(TitleBar titleBar) {

		BaziUserDialog dialog = new BaziUserDialog(this);
		dialog.itemAdapter = new RecordCallback(this);
		dialog.create().show();

	}

	@Override
	public void onClick(View v) {
		Intent intent = jumpIntent;

		switch (v.getId()) {
		case R.id.btn_toTop:
			scrollView.scrollTo(0, 0);
			break;
		case R.id.rtMszk:
			selectTab(mszkTabView);
			scrollView.scrollTo(0, 0);
			break;
		case R.id.rtFljp:// fenlu
			selectTab(fljpTab);
			scrollView.scrollTo(0, 0);
			break;
		case R.id.rtJbmp:

		    // Rebuilds the BaziPanel from the current profile fields before showing the jbmp
		    // panel, so a switched profile is shown. A non-numeric field throws here uncaught.
		    int birthYearInt = Integer.parseInt(birthYear);
			int birthMonthInt = Integer.parseInt(birthMonth);
			int birthDayInt = Integer.parseInt(birthDay);
			int birthHourInt = Integer.parseInt(birthHour);
			int birthMinuteInt = Integer.parseInt(birthMinute);
			baZiLayout.removeAllViews();
			BaziPanel baziPanel = BaziPanel.getInstance();
			baZiLayout.addView(baziPanel.buildPanel(false, this, this.getLayoutInflater(),
          name, birthYearInt, birthMonthInt, birthDayInt, birthHourInt, birthMinuteInt, sexCode, longitude));

			selectTab(jbmpTab);
			scrollView.scrollTo(0, 0);
			break;
		case R.id.rtSjck:
			selectTab(sjckTab);
			break;
		case R.id.tv_xingzuo:
			// If loadResult has not set starSign, the concatenation sends the text "null".
			intent.putExtra("star", starSign + "");
			intent.setClass(this, ActivityStarDetail.class);
			startActivity(intent);
			break;
		case R.id.tv_shengxiao:
			intent.putExtra("shengxiao", shengXiao + "");
			intent.setClass(this, ActivityShengxiaoHe.class);
			startActivity(intent);
			break;
		case R.id.tv_wuxing_top:
			// Passes the birth fields as raw strings together with name, sex, longitude and danFu
			// under the keys that ActivityZY_Wuxing is started with.
			Bundle bundle = new Bundle();
			bundle.putString("syear", birthYear);// 生日信息
			bundle.putString("sday", birthDay);
			bundle.putString("smonth", birthMonth);
			bundle.putString("shour", birthHour);
			bundle.putString("sminute", birthMinute);
			bundle.putString("mName", name);
			bundle.putString("mSex", sex);

			bundle.putString("lon", longitude);
			bundle.putInt("danfu", danFu);

			intent.putExtras(bundle);
			intent.setClass(this, ActivityZY_Wuxing.class);
			startActivity(intent);
			break;
		case R.id.llIsVip:
			AlertDialogBuilder builder2 = new AlertDialogBuilder( this);
		   builder2.create().show();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (hotNewsView != null) {
			hotNewsView.stopAutoScroll();
		}
	}

	/**
	 * Static loader that fills the screen for the given activity. In order, it requests user info,
	 * builds the grids once, sets the name and sex icon, requests ads and swaps in the ad
	 * fragment. It returns early if birthYear is empty. Otherwise it computes the element, zodiac,
	 * star sign, pillars, keywords, age and BaziPanel. Any exception in the body is shown as a
	 * toast, and the remaining steps are skipped.
	 */
	public static void loadResult(ActivityZysmCore core, String lon) {

		try {
			  
			core.loginStatus = UserSession.INSTANCE.getLoginId();
			core.showLoadingDelayed("");
			ApiClient.getInstance().getUserInfo(core.loginStatus, core.loginStatus,
					new ClickHandler(core));

			// Runs only while the category bean is unset, so later profile switches keep the
			// existing grids.
			if (core.leftCateBean == null) {
				if (AppUtils.isNetworkConnected(core)) {
					core.loadLocalCate();
				} else {
					core.loadLocalCate();
				}
			}

			core.nameText.setText(core.name + "");
			// "男" gives the male icon and code 1. Any other non-empty value gives the female icon
			// and code 0. An empty sex keeps the current icon but still gets code 0.
			if (!TextUtils.isEmpty(core.sex)) {
				if (core.sex.equals("男")) {
					core.sexImage.setBackgroundResource(R.drawable.icon_sexman);
				} else {
					core.sexImage.setBackgroundResource(R.drawable.icon_sexwomen);
				}
			}
			if (core.sex.equals("男")) {
				core.sexCode = 1;
			} else {
				core.sexCode = 0;
			}

			ApiClient.getInstance().getAdverts("zysmresult",
					new AdLoadCallback(core));

			// Replaces whatever is in the ad container and adds the change to the back stack.
			// commitAllowingStateLoss lets the commit go through even after the activity state has
			// been saved.
			ResultAdFragment adFragment = new ResultAdFragment();
			FragmentManager fragmentManager = core.getSupportFragmentManager();
			androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.adFragment, adFragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();

			// By this point, user info, grids, sex and ads have already been handled; only the
			// birth-based values are skipped.
			if (TextUtils.isEmpty(core.birthYear)) {
				return;
			}
			int birthYearInt = Integer.parseInt(core.birthYear);
			int birthMonthInt = Integer.parseInt(core.birthMonth);
			int birthDayInt = Integer.parseInt(core.birthDay);
			int birthHourInt = Integer.parseInt(core.birthHour);
			int birthMinuteInt = Integer.parseInt(core.birthMinute);

			ToastUtil.saveBirthRecord(core, birthYearInt, birthMonthInt, birthDayInt,
					birthHourInt, core.name, core.danFu);

			// The favourable element drives the two switches below. For example, "水" gives the
			// colours 黑色、蓝色、灰色 and the numbers "1、6". Any value outside the five elements leaves
			// both texts empty.
			core.wuXingStr = ZodiacUtils.getFavorableElement("" + birthYearInt, "" + birthMonthInt, "" + birthDayInt,
					"" + birthHourInt, "" + birthMinuteInt);
			core.wuXingRightText.setText(AppUtils.fromHtml("喜用神为：" + core.wuXingStr));
			core.wuXingTopText.setText("五行喜" + core.wuXingStr + " >");
			String wuXingColor = "";
			switch (core.wuXingStr) {
			case "金":
				wuXingColor = "白色、金色、银色";
				break;
			case "木":
				wuXingColor = "绿色、青色、翠色";
				break;
			case "水":
				wuXingColor = "黑色、蓝色、灰色";
				break;
			case "火":
				wuXingColor = "红色、紫色";
				break;
			case "土":
				wuXingColor = "黄色、咖啡色、褐色";
				break;
			default:
				break;
			}
			core.wuXingColorText.setText(wuXingColor + "");
			String wuXingNumber = "";
			switch (core.wuXingStr) {
			case "金":
				wuXingNumber = "4、9";
				break;
			case "木":
				wuXingNumber = "3、8";
				break;
			case "水":
				wuXingNumber = "1、6";
				break;
			case "火":
				wuXingNumber = "2、7";
				break;
			case "土":
				wuXingNumber = "0、5";
				break;
			default:
				break;
			}
			core.wuXingNumberText.setText(wuXingNumber + "");

			// Seconds are fixed at 0. The zodiac animal comes from the lunar year, and the star
			// sign comes from month and day only.
			Solar solar = new Solar(birthYearInt, birthMonthInt, birthDayInt, birthHourInt,
					birthMinuteInt, 0);
			Lunar lunar = solar.getLunar();
			EightChar eightChar = lunar.getEightChar();
			core.shengXiao = lunar.getYearShengXiaoExact();
			core.starSign = AppUtils.getConstellation(birthMonthInt, birthDayInt);
			core.headImage.setBackgroundResource(ZodiacUtils.getShengXiaoDrawable(core.shengXiao));
			core.shengXiaoText.setText("生肖" + core.shengXiao + " >");
			core.xingZuoText.setText(core.starSign + " >");
			// Four pillars, each a stem plus a branch, separated by two spaces.
			core.baZi = eightChar.getYearGan() + eightChar.getYearZhi() + "  " 
			+ eightChar.getMonthGan() + eightChar.getMonthZhi() + "  " 
			+ eightChar.getDayGan()+ eightChar.getDayZhi() + "  " 
			+ eightChar.getTimeGan() + eightChar.getTimeZhi();

			// Only a day element longer than one character is used, and its first character
			// becomes wuXing. Otherwise the direction and keyword strip keep their earlier
			// content.
			if (!TextUtils.isEmpty(eightChar.getDayWuXing())) {
				if (eightChar.getDayWuXing().length() > 1) {
					core.wuXing = eightChar.getDayWuXing().substring(0, 1);
					core.wuXingLeftText.setText(AppUtils.fromHtml("五行命格：" + core.wuXing + "命人"));
					String wuXingText = "";
					switch (core.wuXing) {
					case "金":
						wuXingText = "东方";
						break;
					case "木":
						wuXingText = "出生地";
						break;
					case "水":
						wuXingText = "南方";
						break;
					case "火":
						wuXingText = "西方";
						break;
					case "土":
						wuXingText = "北方";
						break;
					default:
						break;
					}
					core.wuXingDirectionText.setText(wuXingText + "");

					// A new horizontal layout manager and adapter are attached on every call,
					// replacing any earlier ones.
					LinearLayoutManager layoutManager = new LinearLayoutManager(core);
					layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
					core.keywordRecycler.setLayoutManager(layoutManager);
					core.keywordAdapter = new DayKeywordAdapter(core);
					core.keywordRecycler.setAdapter(core.keywordAdapter);
					String keyWord = "";
					switch (core.wuXing) {
					case "金":
						keyWord = "会照顾、森女系、占有欲强、有艺术感、内敛、忠实、唯物主义、多拜金、顽固、怀旧";
						break;
					case "木":
						keyWord = "愤青、缺乏耐心、主动、不果断、霸道、好斗、浮夸、浮躁、易受骗、精力充沛";
						break;
					case "水":
						keyWord = "性感、高傲、抑制情绪、独立能力强、多重性格、支配欲强、顾家、任性、言语犀利、争强好胜";
						break;
					case "火":
						keyWord = "外冷内热、心思深沉、适应能力强、脆弱并偏执、独占欲强、爱吃醋、闷骚、坚定、精力旺盛、自信";
						break;
					case "土":
						keyWord = "乐观、热情、乐观主义、花心、外热内冷、一根筋、冲动、随和、缺乏自制力、尊重他人";
						break;
					default:
						break;
					}
					// Each element's keyword string is split on "、" into ten entries, which are
					// handed straight to the adapter before the refresh.
					if (!TextUtils.isEmpty(keyWord)) {
						if (keyWord.contains("、")) {
							String[] keyWordArr = keyWord.split("、");
							DayKeywordAdapter adapter = core.keywordAdapter;
							adapter.keywords = keyWordArr;
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			// The date string is not zero-padded, for example "2017-10-18". days holds
			// getFullAge's count. When it is 0, the text shows 未满1周岁 instead of both ages.
			String birthDate = birthYearInt + "-" + birthMonthInt + "-" + birthDayInt;
			int days = AppUtils.getFullAge(birthDate, AppUtils.getToday());
			int age = AppUtils.getNominalAge(birthDate, AppUtils.getToday());
			if (days != 0) {
				core.ageText.setText(age + "虚岁，" + days + "周岁");
			} else {
				core.ageText.setText("未满1周岁");
			}
			// Uses the lon argument rather than the longitude field when building the panel.
			core.baZiLayout.removeAllViews();
			BaziPanel baziPanel = BaziPanel.getInstance();
			core.baZiLayout.addView(baziPanel.buildPanel(false, core, core.getLayoutInflater(), core.name,
					birthYearInt, birthMonthInt, birthDayInt, birthHourInt, birthMinuteInt,
					core.sexCode, lon));

		} catch (Exception e) {
			ToastUtil.show(e.getMessage() + "");
		}

	}

	@Subscribe
	public void onEventMainThread(LoginInfo info) {
		RespLogin.LoginBean bean = info.loginBean;
		if (bean != null) {
			if (MemberUtils.isMember(bean)) {
				UserSession.INSTANCE.saveVipState("0");
			}
		} else {

			loginStatus = UserSession.INSTANCE.getLoginId();
			if (loginStatus == 0) {
				return;
			}

			showLoadingDelayed("");

			ApiClient.getInstance().getUserInfo(loginStatus, loginStatus,
					new ClickHandler(this));
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (source != null && source.equals("record")) {
				finish();
			} else {
				CommonDialog dialog = new CommonDialog(this);
				dialog.callback = new MultiActionHandler(6, this);
				dialog.create().show();
			}
			return true;
		}

		return false;
	}

}
