/*
 * Shows star-sign fortunes in five period tabs (today, tomorrow, week, month, year), with a header
 * background and two buttons for the selected sign. The sign is kept in the static selectedStar.
 * onResume reloads it from the login state, and a popup grid of twelve signs can change it. A
 * change is pushed to the buttons, the header, the pager and an EventBus StarChangedEvent.
 * initView builds the popup, the per-period fragments and the tab/pager wiring. It expects
 * choiceView to be inflated already, which onCreateView does.
 */
package com.torlevo.five.ui.starluckTx;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseTabFragment;
import base.TabPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;

import event.StarChangedEvent;

import fortune.DayFragment;
import app.ui2.ActionRunnable;
import fortune.MonthFragment;
import fortune.TomorrowTask;
import fortune.WeekFragment;
import fortune.YearTask;

import e8.AppUserState;

import util.DateUtil;
import com.torlevo.five.util.AppUtils;
import util.StarData;

/**
 * Fragment Star
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StarLuckFragment extends BaseTabFragment {
    /**
     * Static, so other fragments can read and write it. YearFragmentJzcs sets it from
     * StarChangedEvent. It starts empty, which maps to the default header image until onResume
     * fills it.
     */
    public static String selectedStar = "";

    @BindView(R.id.btn1)
    public TintButton btn1;
    @BindView(R.id.btn2)
    public TintButton btn2;
    @BindView(R.id.img_change)
    public ImageView imgChange;

    /**
     * Built in initView but only set on starGridView when imgChange is clicked, just before the
     * popup opens.
     */
    public StarChoiceAdapter starAdapter;
    public GridView starGridView;
    /**
     * Wraps choiceView. It is dismissed by a back key, an outside touch or a pick in the grid.
     */
    public PopupWindow starPopup;
    /**
     * Popup content inflated in onCreateView. starGridView is looked up inside it, not in the
     * fragment's layout.
     */
    public View choiceView;
    @BindView(R.id.rl_starBg)
    public RelativeLayout rlStarBg;

    public FragmentYear yearFragment;

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.ll_center)
    public TintLinearLayout llCenter;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.main_content)
    public CoordinatorLayout mainContent;
    public TabPagerAdapter pagerAdapter;

    /**
     * Tab titles. Their order must match the fragments array in initView and the positions 0–4 in
     * onTabSelected.
     */
    public static final String[] periodNames = new String[]{
            "今日",
            "明日",
            "本周",
            "本月",
            "本年"
    };
    public DayFragment dayFragment;
    public FragmentTomorrow tomorrowFragment;
    public WeekFragment weekFragment;
    public MonthFragment monthFragment;

    @Override
    public int getLayoutId() {
        return R.layout.staractivity;
    }


    /**
     * Maps a sign name to its header drawable, with ys_top12 as the fallback. For example, "白羊座"
     * gives ys_top1 and "" gives ys_top12. A null name throws NullPointerException, because Java
     * switches on String.
     */
    public int getStarBackgroundRes(String prefStarName) {
        int res = R.drawable.ys_top12;
        switch (prefStarName) {
            case "白羊座":
                res = R.drawable.ys_top1;
                break;
            case "金牛座":
                res = R.drawable.ys_top2;
                break;
            case "双子座":
                res = R.drawable.ys_top3;
                break;
            case "巨蟹座":
                res = R.drawable.ys_top4;
                break;
            case "狮子座":
                res = R.drawable.ys_top5;
                break;
            case "处女座":
                res = R.drawable.ys_top6;
                break;
            case "天秤座":
                res = R.drawable.ys_top7;
                break;
            case "天蝎座":
                res = R.drawable.ys_top8;
                break;
            case "射手座":
                res = R.drawable.ys_top9;
                break;
            case "摩羯座":
                res = R.drawable.ys_top10;
                break;
            case "水瓶座":
                res = R.drawable.ys_top11;
                break;
           //双鱼座对应默认值
            case "双鱼座":
                break;
        }
        return res;
    }

    @Override
    public void initView() {
        // Assigns the @BindView fields from the inflated view. Every later use of btn1, btn2 or
        // choiceView-independent views relies on this running first.
        new StarLuckFragment_ViewBinding(this, getViewOrNull());
        btn1.setSelected(true);
        btn2.setSelected(false);
        imgChange = (ImageView) getViewById(R.id.img_change);
        rlStarBg = (RelativeLayout) getViewById(R.id.rl_starBg);
        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starGridView.setAdapter(starAdapter);
                // The popup is created further down in initView. This only works because the click
                // happens after initView has finished.
                starPopup.showAsDropDown(imgChange);

            }
        });

        // Not focusable at construction; focus is enabled on the next line so the popup receives
        // key events.
        starPopup = new PopupWindow(choiceView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // PopupWindow浮动下拉框布局
        starPopup.setFocusable(true);
        starPopup.setOutsideTouchable(true);
        // 点击空白区域消失
        starPopup.setBackgroundDrawable(new PaintDrawable(0x00FFFFFF));

        choiceView.setFocusable(true);
        choiceView.setFocusableInTouchMode(true);
        // Back dismisses the popup and consumes the key. Every other key returns false so normal
        // handling continues.
        choiceView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    starPopup.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        String   dayDate = DateUtil.getCurrentDate();
        dayFragment = new DayFragment();
        dayFragment.date = dayDate;
        String   tomorrowDate = DateUtil.getTomorrowDate();
        tomorrowFragment = new FragmentTomorrow();
        tomorrowFragment.date = tomorrowDate;

        String   weekDate = DateUtil.getCurrentDate();
        weekFragment = new WeekFragment();
        // The week and month fragments take today's date as their reference point. Only the
        // tomorrow tab gets a different date.
        weekFragment.currentDate = weekDate;

        String   monthDate = DateUtil.getCurrentDate();
        monthFragment = new MonthFragment();
        monthFragment.date = monthDate;

        String     yearDate = DateUtil.getCurrentDate();
        yearFragment = new FragmentYear();
        yearFragment.date = yearDate;
        // Header height scales with screen width at 470/1080, using integer math. For example, a
        // 1080 px width gives 470 px and 720 px gives 313 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.getScreenWidth(hostActivity) * 470 / 1080);
        rlStarBg.setLayoutParams(layoutParams);
        rlStarBg.setBackgroundResource(getStarBackgroundRes(selectedStar));
        starGridView = (GridView) choiceView.findViewById(R.id.starGridView);
        starAdapter = new StarChoiceAdapter(getActivity());
        pagerAdapter = new TabPagerAdapter(this);
        pager = (ViewPager) getViewById(R.id.pager);
        tabs = (TabLayout) getViewById(R.id.tabs);

        tabs.removeAllTabs();
        for (int i = 0; i < periodNames.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(createTabView(i, periodNames[i]));
            // Only the first tab added (tab count 0) is selected, so "今日" starts selected.
            tabs.addTab(tab, tabs.getTabCount() == 0);
        }
        // A limit of 5 keeps all five period pages alive instead of recreating them on swipe.
        pager.setOffscreenPageLimit(periodNames.length);
        pager.setAdapter(pagerAdapter);
        // The adapter is attached first and its fragments are filled in afterwards.
        // notifyDataSetChanged makes the pager pick them up.
        pagerAdapter.fragments = new Fragment[]{dayFragment, tomorrowFragment, weekFragment, monthFragment,yearFragment};
        pagerAdapter.notifyDataSetChanged();
        // Two-way sync: page swipes move the tab indicator, and tab taps move the pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        TabLayout.ViewPagerOnTabSelectedListener pagerListener = new TabLayout.ViewPagerOnTabSelectedListener(pager);
        tabs.addOnTabSelectedListener(pagerListener);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Starts the selected period's load after a delay. The year tab uses a fixed 300
                // ms instead of its delayMillis, and positions outside 0–4 do nothing.
                switch (tab.getPosition()) {
                    case 0:
                            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(dayFragment, new ActionRunnable(18, dayFragment), dayFragment.delayMillis);
                        break;
                    case 1:
                            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(tomorrowFragment, new TomorrowTask(tomorrowFragment), tomorrowFragment.delayMillis);
                        break;
                    case 2:
                            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(weekFragment, new ActionRunnable(25, weekFragment), weekFragment.delayMillis);
                        break;
                    case 3:
                            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(monthFragment, new ActionRunnable(20, monthFragment), monthFragment.delayMillis);
                        break;
                    case 4:
                        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(yearFragment, new YearTask(yearFragment), 300L);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // A second tab listener, added after the pager one. It only schedules the loading task for
        // the chosen period.
        tabs.addOnTabSelectedListener(tabSelectedListener);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setSelected(true);
                btn2.setSelected(false);
            }
        });
        // Marks the detail button selected and opens ActivityStarDetail, passing the current sign
        // as the "star" extra.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn1.setSelected(false);
                btn2.setSelected(true);
                Intent intent = new Intent();
                intent.putExtra("star", selectedStar);
                intent.setClass(hostActivity, ActivityStarDetail.class);
                hostActivity.startActivity(intent);
            }
        });
    }

    /**
     * Runs on every resume and replaces any sign picked from the popup with the logged-in user's
     * sign. It falls back to "天蝎座" when that is empty. Both buttons are reset so the fortune
     * button shows as selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        //运势展示
        selectedStar = AppUserState.Account.LoginState.getStarName();
        if (TextUtils.isEmpty(selectedStar)) {
            selectedStar = "天蝎座";
        }
        //设置座子
        rlStarBg.setBackgroundResource(getStarBackgroundRes(selectedStar));
        btn1.setSelected(true);
        btn2.setSelected(false);
        btn1.setText(selectedStar + "运势");
        btn2.setText(selectedStar + "详解");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, before super.onCreateView. initView needs choiceView to exist,
        // because it attaches it to the popup and finds starGridView in it.
        choiceView = inflater.inflate(R.layout.starchoise, null);
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    /**
     * Feeds the popup grid. Positions 0–11 index StarData.images, names and dateRanges in
     * parallel, so each array needs at least 12 entries.
     */
    public class StarChoiceAdapter extends BaseAdapter {

        public final LayoutInflater inflater;

        public StarChoiceAdapter(Activity context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. Rows are identified by position alone.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled. The click listener is therefore set on every bind so it captures
            // the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.starchoiseitem, null, false);
            }
            ImageView statImg = (ImageView) convertView.findViewById(R.id.star_xx_img);
            TextView statXxTv = (TextView) convertView.findViewById(R.id.star_xx_tv);
            TextView statTimeTv = (TextView) convertView.findViewById(R.id.star_time_tv);
            statImg.setBackgroundResource(StarData.images[position]);
            statXxTv.setText(StarData.names[position]);
            statTimeTv.setText(StarData.dateRanges[position]);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a sign updates the shared static field first. The pager refresh,
                    // button texts, broadcast event and header below all read the new value.
                    selectedStar = StarData.names[position];
                    pagerAdapter.notifyDataSetChanged();
                    btn1.setText(selectedStar + "运势");
                    btn2.setText(selectedStar + "详解");
                    EventBus.getDefault().post(new StarChangedEvent(selectedStar));
                    rlStarBg.setBackgroundResource(getStarBackgroundRes(selectedStar));
                    //关闭
                    starPopup.dismiss();
                }
            });
            return convertView;
        }
    }


}
