/*
 * Runs one UI job per instance, chosen in run() by taskId, and the caller must pair each id with a
 * target of the type that case casts to. Most cases act directly on fields of fragments,
 * activities or listeners: they toggle layouts, stop refresh indicators, reload a web view, fill
 * adapters or start ad requests through ApiClient. Cases 20, 21 and 23 parse birth fields stored
 * as strings and may correct the time by longitude. They then build a chart through the Solar
 * calendar class and write results back into fields or views of the fragment. Case 23 also finds
 * yearly clashes and decade-year matches and adds one clickable TextView per finding, handing its
 * detail text to ClickRouter along with this runner.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import ad.home.ResultAdFragment;
import app.almanac.ui.YiJiGridFragment;
import app.api.ApiClient;
import app.bazi2.FortuneForecast;
import app.bazi2.FourPillars;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.StrengthNote;
import app.calc.ZodiacUtils;
import androidx.core.content.ContextCompat;
import app.divination.AdMarqueeCallback;
import app.divination.BaziResultFragment2;
import app.divination.DivineClickListener;
import app.divination.GuaRefreshTask;
import app.divination.GuaRevealTask;
import app.divination.LifuListFragment;
import app.divination.LoginFragmentCallback;
import app.divination.ModeCheckListener;
import app.divination.ResultMingshiFragment;
import app.divination.ResultShujiFragment;
import app.divination.ResultYearFragment;
import app.divination.ShakeClickListener;
import app.divination.TabAdapter;
import app.ui.ViewClickListener;
import app.clicks.ClickRouter;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;
import com.lxj.xpopup.widget.LoadingView;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one of many small UI jobs chosen by taskId. The type of target depends on taskId, and a
 * mismatched target fails with ClassCastException when run() casts it.
 */
public final class UiTaskRunner implements Runnable {
    /**
     * Final, so a given runner performs the same job however many times it is posted or run.
     */
    public final int taskId;
    /**
     * Not final. It is the object each case casts and acts on, except case 4, which never reads it
     * and passes the runner itself instead.
     */
    public Object target;

    /**
     * Nothing is checked here, so a null target only fails with NullPointerException once run()
     * dereferences it in a case that reads it.
     */
    public UiTaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Most cases call view methods such as setText, setVisibility, removeAllViews or addView,
     * which Android allows only on the main thread, so this runner must be run there.
     */
    @Override
    public final void run() {
        // Ids 0–7, 10–24 and 26 have their own cases; any other value, including negatives, falls to the
        // default branch.
        switch (taskId) {
            // reload() comes before the getters so that district and city name come from the
            // freshly reloaded state.
            case 0: {
                WeatherFragment fragment = (WeatherFragment) target;
                CallbackAdapter2 appContext = app.AppContext.instance;
                appContext.reload();
                fragment.pendingText = appContext.getDistrict();
                fragment.cityName = appContext.getCityName();
                
                // Title preference is city name, then district, then the literal "选择城市". A null
                // titleText leaves the title alone, but the weather and ad steps below still run.
                if (fragment.titleText != null) {
                    if (!TextUtils.isEmpty(fragment.cityName)) {
                        fragment.titleText.setText(fragment.cityName);
                    } else if (!TextUtils.isEmpty(fragment.pendingText)) {
                        fragment.titleText.setText(fragment.pendingText);
                    } else {
                        fragment.titleText.setText("选择城市");
                    }
                }
                
                // With neither value set, the city picker is opened and no weather is shown or
                // fetched. Otherwise a weather object already held in ZFiveApplication.dataCache
                // is shown before any load is started.
                if (TextUtils.isEmpty(fragment.pendingText) && TextUtils.isEmpty(fragment.cityName)) {
                    fragment.openActivity(ActivitySelectCity.class);
                } else {
                    TianQiBeanSeven cached = ZFiveApplication.dataCache.weather;
                    if (cached != null) {
                        fragment.showWeather(cached);
                    } else {
                        fragment.loadWeatherData();
                    }
                }
                
                // Both ad requests are issued on every path, including the one that opened the
                // city picker, and each callback receives the fragment.
                ApiClient.getInstance().getAdverts("weatherad2", new AdScrollListener(fragment));
                ApiClient.getInstance().getAdverts("weatherad_emui", new AdCallback(fragment));
                break;
            }
            case 1: {
                // The cast chain needs target to be a ViewClickListener whose owner is an
                // AdWebFragment. The reload goes through the WebView that agentWeb created.
                AdWebFragment fragment = (AdWebFragment) ((ViewClickListener) target).owner;
                fragment.agentWeb.getWebCreator().getWebView().reload();
                break;
            }
            case 2: {
                // Here target is an ActionDispatcher wrapping the fragment. This only stops the
                // swipe-refresh indicator and loads nothing.
                YellowCalendarFragment fragment = (YellowCalendarFragment) ((ActionDispatcher) target).target;
                fragment.mSwipeLayout.setRefreshing(false);
                break;
            }
            case 3: {
                YellowCalendarFragment fragment = (YellowCalendarFragment) target;
                androidx.fragment.app.FragmentActivity activity = fragment.hostActivity;
                String shareText = fragment.shareText;
                Context context = fragment.getContext();
                
                // The layout is captured before the date is formatted and before left and right
                // are made visible, so the bitmap shows the layout as it is when this case begins.
                Bitmap captured = BitmapHelper.captureView(fragment.contentLayout, false);
                String dateStr = fragment.selectedDate;
                // selectedDate must match yyyy-MM-dd. For example, a month part "03" and day part
                // "05" come out as "3月05日" after the year and "年", because the display pattern
                // drops the month's leading zero but keeps the day's.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat displaySdf = new SimpleDateFormat("yyyy年M月dd日");
                String formattedDate = "";
                
                // Any parse failure is caught and printed, including the NullPointerException from
                // a null selectedDate. formattedDate then stays empty and the bitmap is still
                // decorated and shared, just with an empty title.
                try {
                    java.util.Date parsedDate = sdf.parse(dateStr);
                    formattedDate = displaySdf.format(parsedDate.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                Bitmap decorated = BitmapHelper.drawTitledBitmap(context, captured, formattedDate);
                new WeChatShareTask(activity, decorated, shareText).execute("");
                
                // Both side views are set visible only after the capture and after the share task
                // has been started, so the captured image reflects their earlier state.
                fragment.left.setVisibility(android.view.View.VISIBLE);
                fragment.right.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 4: {
                // No target is read here. The runner itself goes to AdLoadCallback6, which can
                // read its public taskId and target.
                ApiClient.getInstance().getAdverts("yueli_zysm", new AdLoadCallback6(this));
                break;
            }
            case 5: {
                WeChatShareTask task = (WeChatShareTask) target;
                // A set view is captured first and replaces any image already on the task. The
                // size-limit pass then runs on whichever image is present, so a task with neither
                // keeps a null image.
                if (task.view != null) {
                    task.image = BitmapHelper.captureView(task.view, true);
                }
                if (task.image != null) {
                    task.image = BitmapHelper.compressToLimit(task.image, 1080, 1024L);
                }
                break;
            }
            case 6: {
                LoadingView view = (LoadingView) target;
                // Each run advances step by one, redraws the whole measured area and posts
                // view.stepRunnable again after 80 ms. postInvalidate is the variant that may be
                // called off the main thread.
                view.step += 1;
                view.postInvalidate(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.postDelayed(view.stepRunnable, 80L);
                break;
            }
            case 7: {
                YiJiGridFragment fragment = (YiJiGridFragment) target;
                // getActivity() is called for each of the six lookups, so the fragment must still
                // be attached or this throws NullPointerException. Each adapter gets the string
                // array whose suffix matches its name.
                fragment.adapterHot.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_hot));
                fragment.adapterHunyi.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_hunyi));
                fragment.adapterShenghuo.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_shenghuo));
                fragment.adapterGongshang.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_gongshang));
                fragment.adapterJianzhu.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_jianzhu));
                fragment.adapterJishi.setItems(fragment.getActivity().getResources().getStringArray(R.array.yiji_jishi));
                break;
            }
            case 10: {
                ShakeClickListener listener = (ShakeClickListener) target;
                // Cases 10 and 11 do the same work on a page reached through a listener or through
                // a task: the pan layout is shown first, then the loading indicator is dismissed.
                listener.fragment.liuyaoPanLayout.setVisibility(android.view.View.VISIBLE);
                listener.fragment.dismissLoading();
                break;
            }
            case 11: {
                GuaRevealTask task = (GuaRevealTask) target;
                task.activity.liuyaoPanLayout.setVisibility(android.view.View.VISIBLE);
                task.activity.dismissLoading();
                break;
            }
            case 12: {
                ModeCheckListener listener = (ModeCheckListener) target;
                // Ids 12 to 17 set bianSelection to 6 down to 1, that is 18 minus the id.
                listener.page.bianSelection = 6;
                break;
            }
            case 13: {
                ModeCheckListener listener = (ModeCheckListener) target;
                listener.page.bianSelection = 5;
                break;
            }
            case 14: {
                ModeCheckListener listener = (ModeCheckListener) target;
                listener.page.bianSelection = 4;
                break;
            }
            case 15: {
                ModeCheckListener listener = (ModeCheckListener) target;
                listener.page.bianSelection = 3;
                break;
            }
            case 16: {
                ModeCheckListener listener = (ModeCheckListener) target;
                listener.page.bianSelection = 2;
                break;
            }
            case 17: {
                ModeCheckListener listener = (ModeCheckListener) target;
                listener.page.bianSelection = 1;
                break;
            }
            case 18: {
                DivineClickListener listener = (DivineClickListener) target;
                // Cases 18 and 19 do identical work for a page reached through a click listener or
                // a refresh task: the meihua layout is made visible, then refreshPan is called.
                listener.page.meihuaPanLayout.setVisibility(android.view.View.VISIBLE);
                listener.page.refreshPan();
                break;
            }
            case 19: {
                GuaRefreshTask task = (GuaRefreshTask) target;
                task.page.meihuaPanLayout.setVisibility(android.view.View.VISIBLE);
                task.page.refreshPan();
                break;
            }
            case 20: {
                ResultMingshiFragment fragment = (ResultMingshiFragment) target;
                // Only years is tested for emptiness. months, days, hours and minutes are parsed
                // without checks, so an empty or non-numeric value in any of them throws
                // NumberFormatException out of run().
                if (!TextUtils.isEmpty(fragment.years)) {
                    int year = Integer.parseInt(fragment.years);
                    int month = Integer.parseInt(fragment.months);
                    int day = Integer.parseInt(fragment.days);
                    int hour = Integer.parseInt(fragment.hours);
                    int minute = Integer.parseInt(fragment.minutes);
                    
                    // mode is 1 only for an exact "男" and 0 for anything else, including an empty
                    // string. A null sex throws NullPointerException here.
                    if (fragment.sex.equals("男")) {
                        fragment.mode = 1;
                    } else {
                        fragment.mode = 0;
                    }
                    
                    // The head view is built from the entered time, before the longitude
                    // correction below. Old head views are removed first so that repeated runs do
                    // not stack panels.
                    fragment.baziHeadLayout.removeAllViews();
                    fragment.baziHeadLayout.addView(BaziPanel.getInstance().buildHeadView(fragment.hostActivity, fragment.inflater, fragment.danfu,
                            fragment.personName, year, month, day, hour, minute, fragment.mode, fragment.lon));
                    
                    // Correction runs only with a non-empty longitude. The returned array holds
                    // year, month, day, hour and minute at indices 0 to 4, and these replace the
                    // locals.
                    if (!TextUtils.isEmpty(fragment.lon)) {
                        int[] corrected = LocalTimeCorrector.applyDstLonOnly(year, month, day, hour, minute, fragment.lon);
                        year = corrected[0];
                        month = corrected[1];
                        day = corrected[2];
                        hour = corrected[3];
                        minute = corrected[4];
                    }
                    
                    new Solar(year, month, day, hour, minute, 0).getLunar().getEightChar();
                    
                    // The marquee ad request and the ad fragment below are reached only when years
                    // is set.
                    ApiClient.getInstance().getAdverts("zysmresult", new AdMarqueeCallback(fragment));
                    
                    // The new ad fragment replaces whatever occupies R.id.adFragment and is pushed
                    // on the back stack. commitAllowingStateLoss lets the commit proceed even
                    // after the host has saved its state, at the cost of that change being lost on
                    // restore.
                    ResultAdFragment adFragment = new ResultAdFragment();
                    androidx.fragment.app.FragmentManager fm = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.adFragment, adFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
                break;
            }
            case 21: {
                ResultShujiFragment fragment = (ResultShujiFragment) target;
                // Same guard as case 20: only year is checked, the other four fields are parsed
                // unchecked, and the sex equals call throws if sex is null.
                if (!TextUtils.isEmpty(fragment.year)) {
                    int year = Integer.parseInt(fragment.year);
                    int month = Integer.parseInt(fragment.month);
                    int day = Integer.parseInt(fragment.day);
                    int hour = Integer.parseInt(fragment.hour);
                    int minute = Integer.parseInt(fragment.minute);
                    fragment.sex.equals("男");
                    
                    if (!TextUtils.isEmpty(fragment.longitude)) {
                        int[] corrected = LocalTimeCorrector.applyDstLonOnly(year, month, day, hour, minute, fragment.longitude);
                        year = corrected[0];
                        month = corrected[1];
                        day = corrected[2];
                        hour = corrected[3];
                        minute = corrected[4];
                    }
                    
                    // lunar and bazi are stored on the fragment, and the ten-year loop below reads
                    // the day stem from bazi, so this must come before that loop.
                    Solar lunarCal = new Solar(year, month, day, hour, minute, 0);
                    fragment.lunar = lunarCal.getLunar();
                    fragment.bazi = fragment.lunar.getEightChar();
                    
                    // The two spans become two rows scrolling
                    // sideways.
                    GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 2);
                    layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    fragment.cateRecycler.setLayoutManager(layoutManager);
                    
                    // The fragment serves both as constructor argument and as item click listener.
                    // After the list is replaced, selected is reset to 0 and notifyDataSetChanged
                    // redraws every tab.
                    fragment.tabAdapter = new TabAdapter(0, fragment.getActivity(), fragment);
                    fragment.tabAdapter.setItemClickListener(fragment);
                    fragment.cateRecycler.setAdapter(fragment.tabAdapter);
                    
                    // Three labels are added directly and the rest come through two addFour calls.
                    // The resulting list replaces the adapter's items.
                    ArrayList<String> tabs = new ArrayList<>();
                    tabs.add("八字提要");
                    tabs.add("十神解析");
                    tabs.add("近10年运势");
                    com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(tabs, "喜神用神", "滴天神髓", "三命通会", "神峰通考");
                    com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(tabs, "天元巫咸", "五行精纪", "穷通宝鉴", "虚中命书");
                    
                    fragment.tabAdapter.setItems(tabs);
                    fragment.tabAdapter.selected = 0;
                    fragment.tabAdapter.notifyDataSetChanged();
                    
                    // Three numbered sources are requested one after another through loadShuji,
                    // always in this order.
                    fragment.loadShuji("http://content.example:8182/m/zysm/shuji/guji5_1.json");
                    fragment.loadShuji("http://content.example:8182/m/zysm/shuji/guji5_2.json");
                    fragment.loadShuji("http://content.example:8182/m/zysm/shuji/guji5_3.json");
                    
                    // A no-argument Solar is the current moment in the calendar library, and it is
                    // the base for the ten years below. getFieldTexts receives the raw,
                    // uncorrected string fields rather than the corrected integers.
                    fragment.solar = new Solar();
                    String[] fiveElems = ZodiacUtils.getFieldTexts(fragment.year, fragment.month, fragment.day, fragment.hour, fragment.minute);
                    // Only index 1 of the returned texts is used. If it contains "强" the label is
                    // "身强"; an empty value or any other text keeps "身弱".
                    String fiveElem = fiveElems[1];
                    String fiveElemResult = "身弱";
                    if (!TextUtils.isEmpty(fiveElem)) {
                        if (fiveElem.contains("强")) {
                            fiveElemResult = "身强";
                        }
                    }
                    
                    // Sex defaults to "男" and becomes "女" only when the field contains "女", so an
                    // empty field yields "男".
                    String sexStr = "男";
                    if (!TextUtils.isEmpty(fragment.sex)) {
                        if (fragment.sex.contains("女")) {
                            sexStr = "女";
                        }
                    }
                    
                    // i runs from 0 to 9, so the map covers the current year and the next nine.
                    // The ten-god result compares the chart's day stem with each year's lunar year
                    // stem. Each key is the year, "年:", the strength label, the sex and that
                    // result joined by "-", for example the year then "年:身弱-男-" and the result.
                    // The value is the result alone.
                    for (int i = 0; i < 10; i++) {
                        Solar futureSolar = fragment.solar.nextYear(i);
                        String tenGodResult = android.support.v4.media.session.BaziThemeHelpers.tenGod(
                                fragment.bazi.getDayGan(),
                                futureSolar.getLunar().getYearGan()
                        );
                        
                        StringBuffer sb = new StringBuffer();
                        sb.append(futureSolar.getYear() + "年:");
                        sb.append(fiveElemResult + "-");
                        sb.append(sexStr + "-");
                        sb.append(tenGodResult);
                        
                        fragment.resultMap.put(sb.toString(), tenGodResult);
                    }
                }
                break;
            }
            case 22: {
                BaziResultFragment2 fragment = (BaziResultFragment2) target;
                // Defaults to the first chip. An empty infoTitle, or any title other than the six
                // literals, keeps that default.
                int checkedId = R.id.cpXinxi01;
                
                if (!TextUtils.isEmpty(fragment.infoTitle)) {
                    String title = fragment.infoTitle;
                    switch (title) {
                        case "信息":
                            checkedId = R.id.cpXinxi01;
                            break;
                        case "称骨":
                            checkedId = R.id.cpXinxi02;
                            break;
                        case "宫度":
                            checkedId = R.id.cpXinxi03;
                            break;
                        case "健康":
                            checkedId = R.id.cpXinxi04;
                            break;
                        case "事业":
                            checkedId = R.id.cpXinxi05;
                            break;
                        case "情感":
                            checkedId = R.id.cpXinxi06;
                            break;
                    }
                }
                
                // The chip check and switchTab both use the same id, which keeps the selected chip
                // and the shown content in step.
                fragment.chipGroup.check(checkedId);
                fragment.switchTab(checkedId);
                break;
            }
            case 23: {
                // A login id of 0 skips the user-info request. Any other id is passed as both
                // arguments, and the reply goes to LoginFragmentCallback for this fragment.
                int loginId = app.AppContext.instance.getLoginId();
                ResultYearFragment fragment = (ResultYearFragment) target;
                
                if (loginId != 0) {
                    ApiClient.getInstance().getUserInfo(loginId, loginId, new LoginFragmentCallback(fragment));
                }
                
                // The rest of the case needs years to be set, with the same unchecked parsing of
                // the other fields and the same null-sex failure as case 21.
                if (!TextUtils.isEmpty(fragment.years)) {
                    int year = Integer.parseInt(fragment.years);
                    int month = Integer.parseInt(fragment.months);
                    int day = Integer.parseInt(fragment.days);
                    int hour = Integer.parseInt(fragment.hours);
                    int minute = Integer.parseInt(fragment.minutes);
                    fragment.sex.equals("男");
                    
                    if (!TextUtils.isEmpty(fragment.lon)) {
                        int[] corrected = LocalTimeCorrector.applyDstLonOnly(year, month, day, hour, minute, fragment.lon);
                        year = corrected[0];
                        month = corrected[1];
                        day = corrected[2];
                        hour = corrected[3];
                        minute = corrected[4];
                    }
                    
                    // Despite its name, fragment.lunar holds the EightChar here. Each of the four
                    // pillar strings below is its stem text followed by its branch text.
                    Solar lunarCal = new Solar(year, month, day, hour, minute, 0);
                    fragment.lunar = lunarCal.getLunar().getEightChar();
                    
                    String yearPillar = fragment.lunar.getYearGan() + fragment.lunar.getYearZhi();
                    String monthPillar = fragment.lunar.getMonthGan() + fragment.lunar.getMonthZhi();
                    String dayPillar = fragment.lunar.getDayGan() + fragment.lunar.getDayZhi();
                    String hourPillar = fragment.lunar.getTimeGan() + fragment.lunar.getTimeZhi();
                    
                    // endYear counts from the corrected birth year. year itself is the loop
                    // counter, so after the loop it no longer holds the birth year. Both ends are
                    // included, which makes 101 iterations.
                    int endYear = year + 100;
                    // stemInfo maps a stem character to a String array. Entry [0] is compared as
                    // the element, and entry [1] is compared between the natal and flow stems in
                    // the strength formula. A stem missing from the map throws
                    // NullPointerException.
                    HashMap elementInfo = FourPillars.stemInfo;
                    // Keys go in as ascending years, and every year gets an entry even when its
                    // list stays empty. The display loop skips the empty ones.
                    LinkedHashMap<Integer, List<StrengthNote>> result = new LinkedHashMap<>();
                    // Find, for each of the next 100 years, the pillars whose stem is overcome and branch clashed
                    for (; year <= endYear; year++) {
                        // flowYear is the year-pillar string for the counter year. validatePillar
                        // runs on it and on each natal pillar before charAt reads positions 0 and
                        // 1.
                        String flowYear = FourPillars.yearPillar(year);
                        FourPillars.validatePillar(flowYear);
                        Arrays.asList(new String[]{"\u5927\u8fd0", "\u6d41\u5e74", "\u6d41\u6708", "\u6d41\u65e5"})
                                .contains("\u6d41\u5e74");
                        // Index i of FourPillars.pillarNames names pillars.get(i). pillars has
                        // four entries, so a longer pillarNames would make get throw
                        // IndexOutOfBoundsException.
                        List<String> pillars = Arrays.asList(new String[]{yearPillar, monthPillar, dayPillar, hourPillar});
                        ArrayList<StrengthNote> yearNotes = new ArrayList<>();
                        int index = 0;
                        while (true) {
                            List pillarNames = FourPillars.pillarNames;
                            if (index >= pillarNames.size()) {
                                break;
                            }
                            String pillarName = (String) pillarNames.get(index);
                            String pillar = pillars.get(index);
                            FourPillars.validatePillar(pillar);
                            FourPillars.validatePillar(flowYear);
                            char stem = pillar.charAt(0);
                            char branch = pillar.charAt(1);
                            char flowStem = flowYear.charAt(0);
                            char flowBranch = flowYear.charAt(1);
                            String flowElement = ((String[]) elementInfo.get(flowStem))[0];
                            String pillarElement = ((String[]) elementInfo.get(stem))[0];
                            // overcomes is true for exactly five ordered pairs of flow element and
                            // natal element. The reverse of a pair does not count.
                            boolean overcomes = "\u91d1".equals(flowElement) && "\u6728".equals(pillarElement)
                                    || "\u6728".equals(flowElement) && "\u571f".equals(pillarElement)
                                    || "\u571f".equals(flowElement) && "\u6c34".equals(pillarElement)
                                    || "\u6c34".equals(flowElement) && "\u706b".equals(pillarElement)
                                    || "\u706b".equals(flowElement) && "\u91d1".equals(pillarElement);
                            // branchClash must hold every branch that can appear in a natal
                            // pillar, since a missing key unboxes null and throws
                            // NullPointerException.
                            boolean clashes = ((Character) FourPillars.branchClash.get(Character.valueOf(branch))).charValue()
                                    == flowBranch;
                            // A note is recorded only when the stem test and the branch clash both
                            // hold for that pillar.
                            if (overcomes && clashes) {
                                // Worked example with a pillar weight of 3: a branch pair from the
                                // first four-pair group adds 2.0, giving 5.0. Matching [1] entries
                                // add 1.5 for 6.5, and times 1.5 that is 9.75. With the second
                                // group (1.5) and unequal entries (1.2), 3 + 1.5 + 1.2 = 5.7,
                                // times 1.5 gives 8.55. Any pair outside both groups adds 1.0, and
                                // results above 10 are cut to 10.
                                double base = ((Integer) FourPillars.pillarWeights.get(pillarName)).intValue() + 0.0;
                                String branchPair = "" + pillar.charAt(1) + flowYear.charAt(1);
                                double withBranch = base + (!"\u5b50\u5348".equals(branchPair) && !"\u5348\u5b50".equals(branchPair)
                                        && !"\u536f\u9149".equals(branchPair) && !"\u9149\u536f".equals(branchPair)
                                        ? !"\u5bc5\u7533".equals(branchPair) && !"\u7533\u5bc5".equals(branchPair)
                                        && !"\u5df3\u4ea5".equals(branchPair) && !"\u4ea5\u5df3".equals(branchPair) ? 1.0 : 1.5
                                        : 2.0);
                                String[] pillarInfo = (String[]) elementInfo.get(pillar.charAt(0));
                                String[] flowInfo = (String[]) elementInfo.get(flowYear.charAt(0));
                                double strength = Math.min((withBranch + (pillarInfo[1].equals(flowInfo[1]) ? 1.5 : 1.2)) * 1.5, 10.0);
                                HashMap domains = FourPillars.pillarDescriptions;
                                String detail;
                                // A pillar name with no entry in pillarDescriptions gets a fixed
                                // message as its detail instead of the analysis text.
                                if (!domains.containsKey(pillarName)) {
                                    detail = "\u65e0\u6548\u67f1\u4f4d\uff01\u53ef\u9009\u67f1\u4f4d\uff1a\u5e74\u67f1/\u6708\u67f1/\u65e5\u67f1/\u65f6\u67f1";
                                } else {
                                    // The detail is built as lines that start with two spaces and
                                    // a dash, separated by newline characters that the display
                                    // loop later turns into <br>.
                                    StringBuilder builder = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("  - \u3010\u51b2\u514b\u8be6\u60c5\u3011\uff1a",
                                            pillar, " \u2190 ", flowYear, "\n  - \u3010\u4e94\u884c\u5206\u6790\u3011\uff1a");
                                    char pillarStem = pillar.charAt(0);
                                    char flowYearStem = flowYear.charAt(0);
                                    char pillarBranch = pillar.charAt(1);
                                    char flowYearBranch = flowYear.charAt(1);
                                    String stemElement = ((String[]) elementInfo.get(pillarStem))[0];
                                    builder.append("\u5929\u5e72" + flowYearStem
                                            + ((String[]) elementInfo.get(Character.valueOf(flowYearStem)))[0] + "\u514b"
                                            + pillarStem + stemElement + "\uff0c\u5730\u652f" + pillarBranch + flowYearBranch
                                            + "\u76f8\u51b2");
                                    builder.append("\n  - \u3010\u51b2\u514b\u5f3a\u5ea6\u3011\uff1a");
                                    builder.append(String.format("%.1f/10\u5206", Double.valueOf(strength)));
                                    // Three strength bands each append a different note: 8.0 and
                                    // above, 5.0 up to 8.0, and below 5.0. Both 9.75 and 8.55 from
                                    // the example above fall in the first band.
                                    if (strength >= 8.0) {
                                        builder.append("\uff08\u91cd\u5ea6\u51b2\u514b\uff0c\u9700\u7279\u522b\u5173\u6ce8\uff09");
                                    } else if (strength >= 5.0) {
                                        builder.append("\uff08\u4e2d\u5ea6\u51b2\u514b\uff0c\u9700\u505a\u597d\u51c6\u5907\uff09");
                                    } else {
                                        builder.append("\uff08\u8f7b\u5ea6\u51b2\u514b\uff0c\u4fdd\u6301\u8b66\u60d5\uff09");
                                    }
                                    StringBuilder domainBuilder = builder.append("\n  - \u3010\u5f71\u54cd\u9886\u57df\u3011\uff1a")
                                            .append((String) domains.get(pillarName))
                                            .append("\n  - \u3010\u5177\u4f53\u8868\u73b0\u3011\uff1a");
                                    // effects is rebuilt for every note, and a pillar name absent
                                    // from it gives a null effect text.
                                    HashMap<String, String> effects = new HashMap<>();
                                    effects.put("\u5e74\u67f1",
                                            "\u5bb6\u65cf\u53d8\u52a8\u3001\u957f\u8f88\u5065\u5eb7\u3001\u6839\u57fa\u52a8\u6447");
                                    effects.put("\u6708\u67f1",
                                            "\u4e8b\u4e1a\u8c03\u6574\u3001\u4eba\u9645\u5173\u7cfb\u3001\u73af\u5883\u53d8\u5316");
                                    effects.put("\u65e5\u67f1",
                                            "\u81ea\u8eab\u5065\u5eb7\u3001\u611f\u60c5\u5a5a\u59fb\u3001\u91cd\u5927\u51b3\u7b56");
                                    effects.put("\u65f6\u67f1",
                                            "\u5b50\u5973\u53d8\u52a8\u3001\u665a\u5e74\u89c4\u5212\u3001\u6700\u7ec8\u7ed3\u679c");
                                    String effect = effects.get(pillarName);
                                    // The same three strength bands, with the same 8.0 and 5.0
                                    // cut-offs, choose which closing phrase is joined to the
                                    // effect text.
                                    StringBuilder adviceBuilder = domainBuilder.append(strength >= 8.0
                                            ? com.tencent.mm.opensdk.modelbiz.AppUtils.concat(effect,
                                            "\uff0c\u53ef\u80fd\u51fa\u73b0\u91cd\u5927\u8f6c\u6298")
                                            : strength >= 5.0
                                            ? com.tencent.mm.opensdk.modelbiz.AppUtils.concat(effect,
                                            "\uff0c\u9700\u8981\u8c28\u614e\u5e94\u5bf9")
                                            : com.tencent.mm.opensdk.modelbiz.AppUtils.concat(effect,
                                            "\uff0c\u4fdd\u6301\u89c2\u5bdf\u5373\u53ef"))
                                            .append("\n  - \u3010\u5e94\u5bf9\u5efa\u8bae\u3011\uff1a");
                                    // Advice starts with two general items, gains two for a
                                    // recognised pillar name and one for a recognised stem
                                    // element, so it holds two to five items.
                                    ArrayList<String> advice = new ArrayList<>();
                                    advice.add("\u4fdd\u6301\u51b7\u9759");
                                    advice.add("\u8c28\u614e\u51b3\u7b56");
                                    switch (pillarName) {
                                        case "\u5e74\u67f1":
                                            advice.add("\u591a\u5173\u5fc3\u957f\u8f88");
                                            advice.add("\u6ce8\u610f\u5bb6\u65cf\u4e8b\u52a1");
                                            break;
                                        case "\u65e5\u67f1":
                                            advice.add("\u5173\u6ce8\u5065\u5eb7");
                                            advice.add("\u611f\u60c5\u6c9f\u901a");
                                            break;
                                        case "\u65f6\u67f1":
                                            advice.add("\u5b50\u5973\u6559\u80b2");
                                            advice.add("\u665a\u5e74\u89c4\u5212");
                                            break;
                                        case "\u6708\u67f1":
                                            advice.add("\u804c\u573a\u8c28\u614e");
                                            advice.add("\u6ce8\u610f\u4eba\u9645\u5173\u7cfb");
                                            break;
                                        default:
                                            break;
                                    }
                                    String pillarStemElement = ((String[]) elementInfo.get(pillar.charAt(0)))[0];
                                    switch (pillarStemElement) {
                                        case "\u571f":
                                            advice.add("\u6ce8\u610f\u813e\u80c3\u6d88\u5316");
                                            break;
                                        case "\u6728":
                                            advice.add("\u6ce8\u610f\u809d\u80c6\u5065\u5eb7");
                                            break;
                                        case "\u6c34":
                                            advice.add("\u6ce8\u610f\u80be\u810f\u6ccc\u5c3f");
                                            break;
                                        case "\u706b":
                                            advice.add("\u6ce8\u610f\u5fc3\u810f\u773c\u775b");
                                            break;
                                        case "\u91d1":
                                            advice.add("\u6ce8\u610f\u547c\u5438\u7cfb\u7edf");
                                            break;
                                        default:
                                            break;
                                    }
                                    // The separator goes only between items, so the first item is
                                    // written without a leading one.
                                    StringBuilder joined = new StringBuilder();
                                    Iterator<String> iterator = advice.iterator();
                                    if (iterator.hasNext()) {
                                        joined.append(iterator.next());
                                        while (iterator.hasNext()) {
                                            joined.append("\uff0c");
                                            joined.append(iterator.next());
                                        }
                                    }
                                    detail = adviceBuilder.append(joined.toString())
                                            .append("\n  - \u3010\u5409\u51f6\u63d0\u793a\u3011\uff1a\u6700\u7ec8\u5e94\u7ed3\u5408\u547d\u5c40\u6574\u4f53\u683c\u5c40\u548c\u4e94\u884c\u559c\u5fcc\u7efc\u5408\u5224\u65ad")
                                            .toString();
                                }
                                // The display loop below reads label, source, target, strength and
                                // detail from these notes.
                                yearNotes.add(new StrengthNote(pillarName, pillar, flowYear, strength, detail));
                            }
                            index++;
                        }
                        result.put(year, yearNotes);
                    }
                    
                    // All children are removed before rows are added, so running this case again
                    // replaces the rows instead of appending. Clash rows come first, then decade
                    // rows.
                    fragment.contentLayout.removeAllViews();
                    for (Map.Entry<Integer, List<StrengthNote>> entry : result.entrySet()) {
                        List<StrengthNote> notes = entry.getValue();
                        if (notes != null && !notes.isEmpty()) {
                            StringBuffer header = new StringBuffer();
                            StringBuffer details = new StringBuffer();
                            
                            // Each year with findings gets one TextView: a header line, then one
                            // line per note with its strength to one decimal, so 9.75 shows as
                            // 9.8.
                            header.append("★ " + entry.getKey() + "年：天克地冲\n");
                            for (StrengthNote note : notes) {
                                header.append(note.label + " " + note.source + " ← " + "流年" + note.target + " (强度:" + String.format("%.1f", note.strength) + ")    查看详情》\n");
                                // The details of every note in that year go into one buffer, with
                                // newlines turned into <br>.
                                details.append(note.detail.replace("\n", "<br>"));
                            }
                            
                            Context ctx = fragment.getContext();
                            TextView tv = new TextView(ctx);
                            tv.setText(header.toString());
                            tv.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                            // The listener receives this runner, the whole year's details buffer
                            // and the number 24.
                            tv.setOnClickListener(new ClickRouter(this, details, 24));
                            fragment.contentLayout.addView(tv);
                        }
                    }
                    
                    // getYun's first argument is 1 for an exact "男" and 0 otherwise, and the
                    // second is 2 in both calls. The decades come from the EightChar, so they rest
                    // on the corrected birth time.
                    DaYun[] daYunItems = (fragment.sex.equals("男")) ? fragment.lunar.getYun(1, 2).getDaYun() : fragment.lunar.getYun(0, 2).getDaYun();
                    for (int i = 0; i < daYunItems.length; i++) {
                        DaYun daYunItem = daYunItems[i];
                        // A decade whose GanZhi is empty is skipped entirely.
                        if (!TextUtils.isEmpty(daYunItem.getGanZhi())) {
                            int daYunStartYear = daYunItem.getStartYear();
                            int daYunEndYear = daYunItem.getEndYear();
                            
                            String dayPillarFull = fragment.lunar.getDayGan() + fragment.lunar.getDayZhi();
                            String decadePillar = daYunItem.getGanZhi();
                            FourPillars.validatePillar(dayPillarFull);
                            FourPillars.validatePillar(decadePillar);
                            // A decade whose start year is after its end year throws
                            // IllegalArgumentException. That ends run() and leaves the rows
                            // already added in place.
                            if (daYunStartYear > daYunEndYear) {
                                throw new IllegalArgumentException("\u5f00\u59cb\u5e74\u4efd\u4e0d\u80fd\u5927\u4e8e\u7ed3\u675f\u5e74\u4efd");
                            }
                            
                            // Years in this decade whose year pillar equals the decade pillar
                            LinkedHashMap<Integer, FortuneForecast> fortuneResult = new LinkedHashMap<>();
                            for (int y = daYunStartYear; y <= daYunEndYear; y++) {
                                String flowYear = FourPillars.yearPillar(y);
                                if (decadePillar.equals(flowYear)) {
                                    FourPillars.validatePillar(decadePillar);
                                    FourPillars.validatePillar(flowYear);
                                    FourPillars.validatePillar(dayPillarFull);
                                    boolean sameGanZhi = decadePillar.equals(flowYear);
                                    double strength;
                                    String detail;
                                    String verdict;
                                    if (sameGanZhi) {
                                        double score;
                                        // Scores start at 7 when the stems are equal and 5
                                        // otherwise, and equal branches add 2. With differing stem
                                        // and branch plus a 1.5 label, the score is 6.5. With both
                                        // equal plus a 1.5 label, it is 10.5, which is capped to
                                        // 10.
                                        if (decadePillar.charAt(0) == dayPillarFull.charAt(0)) {
                                            score = 7.0;
                                        } else {
                                            score = 5.0;
                                        }
                                        if (decadePillar.charAt(1) == dayPillarFull.charAt(1)) {
                                            score += 2.0;
                                        }
                                        String[] dayInfo = (String[]) elementInfo.get(dayPillarFull.charAt(0));
                                        String[] decadeInfo = (String[]) elementInfo.get(decadePillar.charAt(0));
                                        // The ten-god label from the two stems' elements adjusts
                                        // the score: the first two labels add 0.5, the next two
                                        // add 1.5, the fifth adds 1.0, and any other adds nothing.
                                        switch (FourPillars.tenGod(dayInfo[0], decadeInfo[0])) {
                                            case "\u5370\u661f":
                                            case "\u6bd4\u52ab":
                                                score += 0.5;
                                                break;
                                            case "\u5b98\u6740":
                                            case "\u8d22\u661f":
                                                score += 1.5;
                                                break;
                                            case "\u98df\u4f24":
                                                score += 1.0;
                                                break;
                                            default:
                                                break;
                                        }
                                        strength = Math.min(score, 10.0);
                                        String[] dayInfoAgain = (String[]) elementInfo.get(dayPillarFull.charAt(0));
                                        String[] decadeInfoAgain = (String[]) elementInfo.get(decadePillar.charAt(0));
                                        // The same lookup is repeated to pick the verdict. The
                                        // first two labels share one verdict, the third and fourth
                                        // each have their own, the fifth has another, and any
                                        // other label gets a default.
                                        switch (FourPillars.tenGod(dayInfoAgain[0], decadeInfoAgain[0])) {
                                            case "\u5370\u661f":
                                            case "\u6bd4\u52ab":
                                                verdict = "\u5409\u591a\u51f6\u5c11";
                                                break;
                                            case "\u5b98\u6740":
                                                verdict = "\u5927\u51f6";
                                                break;
                                            case "\u8d22\u661f":
                                                verdict = "\u51f6\u591a\u5409\u5c11";
                                                break;
                                            case "\u98df\u4f24":
                                                verdict = "\u5409\u51f6\u53c2\u534a";
                                                break;
                                            default:
                                                verdict = "\u4e2d\u6027";
                                                break;
                                        }
                                        StringBuilder builder = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("\u3010\u5c81\u8fd0\u5e76\u4e34\u5206\u6790\u3011\n  - \u3010\u73b0\u8c61\u63cf\u8ff0\u3011\uff1a\u5927\u8fd0",
                                                decadePillar, "\u4e0e\u6d41\u5e74", flowYear,
                                                "\u5b8c\u5168\u76f8\u540c\uff0c\u6784\u6210'\u5c81\u8fd0\u5e76\u4e34'\n  - \u3010\u4f20\u7edf\u8bf4\u6cd5\u3011\uff1a\u2018\u5c81\u8fd0\u5e76\u4e34\uff0c\u559c\u5fe7\u5e76\u89c1\u2019\uff08\u9700\u7ed3\u5408\u547d\u5c40\u4e0e\u5b9e\u9645\u60c5\u51b5\u5ba1\u614e\u5224\u65ad\uff09\n  - \u3010\u5b9e\u9645\u5f71\u54cd\u3011\uff1a\u8fd0\u52bf\u529b\u91cf\u52a0\u500d\u653e\u5927\uff0c");
                                        builder.append(verdict);
                                        builder.append("\n  - \u3010\u5f71\u54cd\u5f3a\u5ea6\u3011\uff1a");
                                        builder.append(String.format("%.1f/10\u5206", Double.valueOf(strength)));
                                        builder.append("\n");
                                        // These bands are 8.0 and above, 6.0 up to 8.0, and below
                                        // 6.0. The 6.5 example falls in the middle band and the
                                        // capped 10 in the top one.
                                        if (strength >= 8.0) {
                                            builder.append("  - \u3010\u5177\u4f53\u8868\u73b0\u3011\uff1a\u53ef\u80fd\u51fa\u73b0\u4eba\u751f\u91cd\u5927\u8f6c\u6298\uff0c\u73af\u5883\u5267\u53d8\uff0c\u9700\u7279\u522b\u8c28\u614e\n");
                                        } else if (strength >= 6.0) {
                                            builder.append("  - \u3010\u5177\u4f53\u8868\u73b0\u3011\uff1a\u91cd\u8981\u4eba\u751f\u9886\u57df\u53d1\u751f\u663e\u8457\u53d8\u5316\uff0c\u673a\u9047\u4e0e\u6311\u6218\u5e76\u5b58\n");
                                        } else {
                                            builder.append("  - \u3010\u5177\u4f53\u8868\u73b0\u3011\uff1a\u8fd0\u52bf\u6ce2\u52a8\u660e\u663e\uff0c\u9700\u505a\u597d\u5fc3\u7406\u51c6\u5907\n");
                                        }
                                        StringBuilder adviceBuilder = builder.append("  - \u3010\u5e94\u5bf9\u5efa\u8bae\u3011\uff1a");
                                        // Four fixed items always open the advice. The verdict for
                                        // the first two labels adds two items, the verdicts for
                                        // the third and fourth labels add two different ones, and
                                        // other verdicts add none.
                                        ArrayList<String> advice = new ArrayList<>();
                                        advice.add("\u4fdd\u6301\u51b7\u9759\u5fc3\u6001");
                                        advice.add("\u91cd\u5927\u51b3\u7b56\u4e09\u601d");
                                        advice.add("\u6ce8\u610f\u8eab\u4f53\u5065\u5eb7");
                                        advice.add("\u5173\u6ce8\u5bb6\u4eba\u5e73\u5b89");
                                        if (!"\u5927\u51f6".equals(verdict) && !"\u51f6\u591a\u5409\u5c11".equals(verdict)) {
                                            if ("\u5409\u591a\u51f6\u5c11".equals(verdict)) {
                                                advice.add("\u628a\u63e1\u6709\u5229\u65f6\u673a");
                                                advice.add("\u79ef\u6781\u8fdb\u53d6");
                                            }
                                        } else {
                                            advice.add("\u907f\u514d\u98ce\u9669\u6295\u8d44");
                                            advice.add("\u8c28\u8a00\u614e\u884c");
                                        }
                                        StringBuilder joined = new StringBuilder();
                                        Iterator<String> iterator = advice.iterator();
                                        if (iterator.hasNext()) {
                                            joined.append(iterator.next());
                                            while (iterator.hasNext()) {
                                                joined.append("\uff0c");
                                                joined.append(iterator.next());
                                            }
                                        }
                                        detail = adviceBuilder.append(joined.toString())
                                                .append("\n  - \u3010\u4e13\u4e1a\u63d0\u793a\u3011\uff1a\u6700\u7ec8\u5409\u51f6\u9700\u7ed3\u5408\u547d\u5c40\u6574\u4f53\u683c\u5c40\u3001\u4e94\u884c\u559c\u5fcc\u53ca\u795e\u715e\u7efc\u5408\u5224\u65ad")
                                                .toString();
                                    } else {
                                        strength = 0.0;
                                        verdict = "";
                                        detail = "";
                                    }
                                    // Keyed by year, so each matching year in the decade has one
                                    // forecast. The map is rebuilt for every decade.
                                    fortuneResult.put(y, new FortuneForecast(sameGanZhi, decadePillar, flowYear, verdict, strength, detail));
                                }
                            }
                            
                            // Walking the decade's years in order and looking each one up emits
                            // rows in ascending year order, and years without a forecast are
                            // passed over.
                            for (int j = daYunStartYear; j <= daYunEndYear; j++) {
                                FortuneForecast forecast = fortuneResult.get(j);
                                if (forecast != null) {
                                    double strength = forecast.strength;
                                    String decadeLuck = forecast.decadeLuck;
                                    
                                    // The row shows the short verdict; the detail text is passed
                                    // to the click handler.
                                    String displayText = String.format("★%s 年：岁运并临\n大运%s = 流年%s (%s, 强度:%.1f)    查看详情》\n", 
                                            j, decadeLuck, forecast.yearLuck, forecast.description, strength);
                                    
                                    Context ctx = fragment.getContext();
                                    TextView tv = new TextView(ctx);
                                    tv.setText(displayText);
                                    tv.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
                                    // Decade rows use 15 dip text, one size below the 16 dip clash
                                    // rows above.
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                                    // The listener receives this runner, the forecast object and
                                    // the number 25.
                                    tv.setOnClickListener(new ClickRouter(this, forecast, 25));
                                    fragment.contentLayout.addView(tv);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 24: {
                // As in case 2, target is an ActionDispatcher wrapping the fragment, and only the
                // refresh indicator is stopped.
                LifuListFragment fragment = (LifuListFragment) ((ActionDispatcher) target).target;
                fragment.refreshLayout.setRefreshing(false);
                break;
            }
            case 26: {
                // The cast is inside the try, so a wrong target type is caught along with any
                // failure in renderChart, and the case then does nothing.
                try {
                    ActivityXtmpResult activity = (ActivityXtmpResult) target;
                    activity.renderChart();
                } catch (Exception e) {
                    // Ignore
                }
                break;
            }
            default: {
                // Every id without its own case lands here and needs an EmuiActivitySign target.
                // The sign list is requested for the activity's stored user, year and month, with
                // false as the last argument.
                EmuiActivitySign activity = (EmuiActivitySign) target;
                activity.requestSignList(activity.userId, activity.currentYear, activity.currentMonth, false);
                break;
            }
        }
    }

}
