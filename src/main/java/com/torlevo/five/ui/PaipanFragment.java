/*
 * Drives a birth-data entry form. onCreate seeds the date, time, name and sex from the launching
 * intent. initView binds the views, fills the horizontal shortcut list and restores those values
 * into the form. onClick handles the save toggle, the time picker and navigation. Date parts are
 * held as strings and formatted by updateDisplayTime for the solar (calendarType 0) or lunar
 * calendar. An event subscription shows or hides the main layout, and onDestroy stops the banner
 * loop.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.BoolHolder;
import app.ui2.JiemengDialog;
import app.ui2.LunarTimePickerDialog;
import app.AppContext;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespGetAllRecode;
import com.torlevo.five.util.AdMsgRouter;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class PaipanFragment extends LazyLoadFragment {
    public TintTextView titleText;
    public LinearLayout cbLayout;
    public EditText nameEdit;
    public TextView timeText;
    public TintRadioButton maleRadio;
    public TintRadioButton femaleRadio;
    public TintRadioButton unusedRadio;
    public LinearLayout timeLayout;
    public TintButton submitButton;
    public String defaultTitle = "八字命盘";

    public TintButton cbButton;
    public TextView cbText, zishiText, moreText,
            unknownTimeText;

    public RelativeLayout mainLayout;
    public RecyclerView itemsRecycler;
    public LinearLayout recordLayout;

    /**
     * Date parts are stored as strings; the time picker parses them back to int and falls back to
     * defaults if any part fails to parse.
     */
    public String syear;
    public String smonth;
    public String sday;
    public String shour;
    /**
     * Defaults to 30 because onCreate reads no minute extra.
     */
    public String sminute = "30";
    /**
     * Only lunar mode reads this flag, where it changes the month suffix.
     */
    public boolean leapMonth;

    public String personName = "";
    /**
     * onCreate replaces this default only when the sex extra is non-empty.
     */
    public String sex = "男";
    public TextView allRowsNumText;
    public ViewFlipper recordFlipper;
    public TintTextView moreTextView;

    public RelativeLayout dashiLayout;


    public ImageView dashiImage;
    public TextView dashiText;
    public int count = 0;
    /**
     * Empty until the first toggle; any value other than 是 flips to 是, so the first tap selects
     * it.
     */
    public String cbValue = "";
    /** 0 for a single-character surname, 1 for a double one; set when the form is submitted. */
    public int surnameMode = 0;
    /** The save choice and surname mode as the chart screen receives them ("isSave", "danfu"). */
    public String isSave = "";
    public int danfu = 0;

    public BannerViewPager mViewPager;
    public int calendarType = 0; // 0阳历，1农历
    public RespAd resp;
    public ArrayList dataList;
    public RespGetAllRecode recodeData;
    public Bundle bundle;

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // WeakTaskRunnable is posted only on first visibility, so later visibility changes do not
        // repeat it.
        if (isFirstVisible) {
            WeakTaskRunnable runnable = new WeakTaskRunnable(this);
            post(runnable);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_zysm;
    }

    /**
     * Solar mode with 1990, 1, 1, 8, 30 reads 公历1990年1月1日8时30分. Lunar mode swaps the prefix and,
     * when leapMonth is set, uses 闰月 in place of 月 after the month. A null part is appended as the
     * text null.
     */
    public final void updateDisplayTime() {
        StringBuilder sb = new StringBuilder();
        if (calendarType == 0) {
            // 公历
            sb.append("公历")
                    .append(syear)
                    .append("年")
                    .append(smonth)
                    .append("月")
                    .append(sday)
                    .append("日")
                    .append(shour)
                    .append("时")
                    .append(sminute)
                    .append("分");
        } else {
            // 农历
            sb.append("农历")
                    .append(syear)
                    .append("年")
                    .append(smonth);
            if (leapMonth) {
                sb.append("闰月");
            } else {
                sb.append("月");
            }
            sb.append(sday)
                    .append("日")
                    .append(shour)
                    .append("时")
                    .append(sminute)
                    .append("分");
        }
        timeText.setText(sb.toString());
    }

    @Override
    public final void initView() {

        LinearLayout llMain = (LinearLayout) getViewById(R.id.llMain);
        View viewTop = getViewById(R.id.view_top);

        ScrollView mainScrollView = (ScrollView) getViewById(R.id.sv_container);
        //轮播图
        mViewPager = (BannerViewPager) getViewById(R.id.bvpBanner);
        dashiLayout = (RelativeLayout) getViewById(R.id.rl_dashi);
        dashiImage = (ImageView) getViewById(R.id.img_dashi);
        dashiText = (TextView) getViewById(R.id.tv_dashi);
        mainLayout = (RelativeLayout) getViewById(R.id.main);

        LinearLayout llTop = (LinearLayout) getViewById(R.id.ll_top);
        titleText = (TintTextView) getViewById(R.id.tv_title);

        LinearLayout mNamell = (LinearLayout) getViewById(R.id.mNamell);
        TextView name_title = (TextView) getViewById(R.id.name_title);
        nameEdit = (EditText) getViewById(R.id.mNameET);
        maleRadio = (TintRadioButton) getViewById(R.id.radioButton03);//初始化RadioButton
        TintRadioButton radioButton04 = (TintRadioButton) getViewById(R.id.radioButton04);//初始化RadioButton
        LinearLayout sexll = (LinearLayout) getViewById(R.id.sexll);
        TextView tv_sex = (TextView) getViewById(R.id.tv_sex);
        //设置男女
        femaleRadio = (TintRadioButton) getViewById(R.id.radioButton01);
        unusedRadio = (TintRadioButton) getViewById(R.id.radioButton02);

        timeLayout = (LinearLayout) getViewById(R.id.timell);
        TextView time_title = (TextView) getViewById(R.id.time_title);
        timeText = (TextView) getViewById(R.id.tv_time);
        cbLayout = (LinearLayout) getViewById(R.id.llCb);
        cbButton = (TintButton) getViewById(R.id.btnCb);
        cbText = (TextView) getViewById(R.id.tvCb);

        unknownTimeText = (TextView) getViewById(R.id.tv_unKnowTime);
        zishiText = (TextView) getViewById(R.id.btnZishi);
        moreText = (TextView) getViewById(R.id.btn_suanmore);

        submitButton = (TintButton) getViewById(R.id.btn_submit);
        itemsRecycler = (RecyclerView) getViewById(R.id.rcvItems);
        recordLayout = (LinearLayout) getViewById(R.id.llRecode);
        recordFlipper = (ViewFlipper) getViewById(R.id.vf_recode);
        LinearLayout llAlert = (LinearLayout) getViewById(R.id.ll_alert1);
        allRowsNumText = (TextView) getViewById(R.id.tv_allrowsNum);
        moreTextView = (TintTextView) getViewById(R.id.tvMore);

        ((TextView) getViewById(R.id.tvDanganku)).setOnClickListener(this);

        cbLayout.setOnClickListener(this);
        cbButton.setOnClickListener(this);
        cbText.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        unknownTimeText.setOnClickListener(this);
        moreText.setOnClickListener(this);
        moreText.setVisibility(View.VISIBLE);
        zishiText.setOnClickListener(this);

        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemsRecycler.setLayoutManager(layoutManager);
        Context context0 = getContext();
        ContextPagerAdapter adapter = new ContextPagerAdapter(this, context0);
        itemsRecycler.setAdapter(adapter);

        // Eleven titles in display order: three added directly, then two groups of four.
        ArrayList arr = new ArrayList<>();
        arr.add("八字排盘");
        arr.add("紫微排盘");
        arr.add("六爻排盘");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arr, "梅花排盘", "奇门排盘",
                "基础信息", "分类详解");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arr, "易学拓展", "会员福利",
                "每日灵签", "专业起名");
        adapter.setItems(arr);

        //设置nameEdit改变监听
        nameEdit.addTextChangedListener(new SwitchingTextWatcher(3, this));
        //设置输入完名字的点击键盘搜索的监听
        nameEdit.setOnEditorActionListener(new SearchEditorActionListener(1));
        // Intent values are restored here. The time line appears only when year, month, day and
        // hour are all present, and zishiText shows only when the hour is 23.
        if (!TextUtils.isEmpty(personName)) {
            nameEdit.setText(personName);
        }
        if (!TextUtils.isEmpty(syear) && !TextUtils.isEmpty(smonth) && !TextUtils.isEmpty(sday) && !TextUtils.isEmpty(shour)) {
            updateDisplayTime();
            boolean ziShi = "23".equals(shour);
            zishiText.setVisibility(ziShi ? View.VISIBLE : View.GONE);
        }
        // radioButton01 is checked unless sex is 女, in which case radioButton02 is checked;
        // maleRadio and radioButton04 are not set here.
        if ("女".equals(sex)) {
            femaleRadio.setChecked(false);
            unusedRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
            unusedRadio.setChecked(false);
        }

        // The same listener class serves both views, built with index 0 for submit and 1 for the
        // more link.
        submitButton.setOnClickListener(new NameAnalysisClickListener(this, 0));
        moreTextView.setOnClickListener(new NameAnalysisClickListener(this, 1));
    }

    /** Copies the form's save choice and surname mode into the fields sent to the chart screen. */
    public final void collectState() {
        isSave = cbValue;
        danfu = surnameMode;
    }

    @Override
    public final void onClick(View v) {
        // A null view is ignored.
        if (v == null) {
            return;
        }
        int id = v.getId();
        // Tapping the row, the button or the label toggles between 是 and 否. Only 是 gives the
        // button the selected drawable tinted with the theme colour.
        if (id == R.id.llCb || id == R.id.btnCb || id == R.id.tvCb) {
            if ("是".equals(cbValue)) {
                cbValue = "否";
            } else {
                cbValue = "是";
            }
            if ("是".equals(cbValue)) {
                cbButton.setBackgroundResource(R.drawable.setbtn01);
                cbButton.setBackgroundTintList(R.color.theme_color_primary);
            } else {
                cbButton.setBackgroundResource(R.drawable.setbtn);
            }
        } else if (id == R.id.timell) {// 选择时间
            // The picker starts from 1990-01-01 08:30 when no year is stored. If any stored part
            // fails to parse, a null one included, all five reset together. For example, a bad
            // hour also discards an already parsed year.
            int year = 1990;
            int month = 1;
            int day = 1;
            int hour = 8;
            int minute = 30;
            if (!TextUtils.isEmpty(syear)) {
                try {
                    year = Integer.parseInt(syear);
                    month = Integer.parseInt(smonth);
                    day = Integer.parseInt(sday);
                    hour = Integer.parseInt(shour);
                    minute = Integer.parseInt(sminute);
                } catch (NumberFormatException e) {
                    year = Integer.parseInt("1990");
                    month = Integer.parseInt("1");
                    day = Integer.parseInt("1");
                    hour = Integer.parseInt("8");
                    minute = Integer.parseInt("30");
                }
            }
            FragmentActivity owner = getActivity();
            // The picker opens in the current calendarType mode.
            LunarTimePickerDialog pickerDialog = new LunarTimePickerDialog(owner, year, month, day, hour, minute, calendarType);
            DialogResultHandler listener = new DialogResultHandler(1, this);
            pickerDialog.listener = listener;
            pickerDialog.build().show();
        } else if (id == R.id.tv_unKnowTime) {
            Context context = getActivity();
            new JiemengDialog((FragmentActivity) context).show();
        } else if (id == R.id.btn_suanmore || id == R.id.tvDanganku) {
            // A session user id of 0 opens the login screen; any other id opens the records page.
            if (AppContext.session.getUserId() != 0) {
                AdMsgRouter.startNormalFragment(hostActivity, "我的测算");
            } else {
                Activity now = getActivity();
                Class clz = ActivityLogin.class;
                startActivity(new Intent(now, clz));
            }
        } else if (id == R.id.btnZishi) {
            // A bare AdMsg carrying only a code is built, so the ad click router opens the page
            // named by that code.
            RespAd respAd = new RespAd();
            RespAd.AdMsg msgx = respAd.new AdMsg();
            String code = "日历设置";
            msgx.setCode(code);
            AdMsgRouter.handleAdClick(hostActivity, msgx);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        // type defaults to 0 (solar) and leapMonthFlag to false. Missing string extras leave the
        // date parts null, which initView treats as no time chosen.
        calendarType = intent.getIntExtra("type", 0);
        syear = intent.getStringExtra("syear");
        smonth = intent.getStringExtra("smonth");
        sday = intent.getStringExtra("sday");
        shour = intent.getStringExtra("shour");
        leapMonth = intent.getBooleanExtra("leapMonthFlag", false);

        personName = intent.getStringExtra("name");
        String sex0 = intent.getStringExtra("sex");
        if (!TextUtils.isEmpty(sex0)) {
            sex = sex0;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check is needed because mViewPager is assigned only in initView.
        BannerViewPager pager = mViewPager;
        if (pager != null) {
            pager.stopLoop();
        }
    }

    @Subscribe
    public void onEventMainThread(BoolHolder event) {
        // A null event, or one with enabled false, hides the main layout; mainLayout must already
        // be bound by initView.
        int visibility = View.GONE;
        if (event != null && event.enabled) {
            visibility = View.VISIBLE;
        }
        mainLayout.setVisibility(visibility);
    }
}
