/*
 * Routes a RespAd.AdMsg to whatever it points at, and builds the inline fragment for a message's
 * code. handleAdClick normalises the code and applies membership and login gates based on
 * getNeedAmout. It then opens a dialog, an activity, a web page, or ActivityNormalFragment with
 * the code as the "flag" extra. handleAdWithParams puts two remark-based special cases in front of
 * handleAdClick. createAdFragment maps a code to a fresh BaseFragment and falls back to a web or
 * ad fragment for unknown codes. All members are static, and the only shared state is the cache
 * field used for loading indicators.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.AdWebFragment;
import com.torlevo.five.ui.ActivityAbout;
import com.torlevo.five.ui.ActivityDown;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityLuoPan;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityNoteTab;
import com.torlevo.five.ui.ActivityWeb2;
import com.torlevo.five.ui.ActivityWeb2Native;
import com.torlevo.five.ui.ActvityMyVoteTab;
import com.torlevo.five.ui.ActvityRank;
import com.torlevo.five.ui.WishFragment;
import com.torlevo.five.ui.HomeCalendarFragment2;
import com.torlevo.five.ui.YellowCalendarFragment;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.CardListFragment;
import com.torlevo.five.ui.ContactFragment;
import com.torlevo.five.ui.DateCalcFragment;
import com.torlevo.five.ui.FragmentQian;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.FamilyTreeActivity;
import com.torlevo.five.ui.FindTabFragment;
import com.torlevo.five.ui.BaziUserFragment;
import com.torlevo.five.ui.FragmentBaziUser;
import com.torlevo.five.ui.FragmentQianGua;
import com.torlevo.five.ui.HabitTabFragment;
import com.torlevo.five.ui.HomeGridAdFragment;
import com.torlevo.five.ui.JiemengFragment;
import com.torlevo.five.ui.JzcsMoreFragment;
import com.torlevo.five.ui.LifeProgressFragment;
import com.torlevo.five.ui.LunarCalendarFragment;
import com.torlevo.five.ui.EventTabFragment;
import com.torlevo.five.ui.PaipanFragment;
import com.torlevo.five.ui.FortuneTabFragment;
import com.torlevo.five.ui.RewardFragment;
import com.torlevo.five.ui.SearchFragment;
import com.torlevo.five.ui.TaiSuiFragment;
import com.torlevo.five.ui.TodoFragment;
import com.torlevo.five.ui.VipFragment;
import com.torlevo.five.ui.YzhsFragment;
import com.torlevo.five.ui.ZodiacFragment;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.emui.EmuiFragmentWish;
import com.torlevo.five.ui.mianxiang.ActivityZY_Mianxiang;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;

import com.nlf.calendar.Lunar;

import app.user.UserSession;

import app.almanac.ui.ChoiceTabFragment;
import almanac.AlmanacFragment;
import almanac.HourFortuneFragment;
import almanac.NineStarFragment;
import almanac.OrganClockFragment;
import almanac.SanFuFragment;
import almanac.ShuJiuFragment;
import almanac.WealthDirectionFragment;
import almanac.ZodiacClashFragment;
import almanac.ZodiacMessageFragment;

import app.api.ApiClient;
import app.authors.AuthorListFragment;
import app.base.BaseFragment;
import app.base.LazyLoadFragment;
import app.notes.ThemeListFragment;
import app.alert.AlertBuilder;
import app.divination.LifuListFragment;

import app.home.AdFragment;
import app.home.EveryDayFragment;
import com.torlevo.five.ui.emui.EmuiFragmentHomeJieri;
import ad.home.HomeAdFragment;
import com.torlevo.five.ui.emui.EmuiFragmentQian;
import com.torlevo.five.ui.emui.EmuiFragmentHomeVote;
import home.HomeZhouyiFragment;
import app.home.EventHomeFragment;
import app.home.WeatherCardFragment;
import app.home.WeatherFragment;

import app.horoscope.StarChoiceFragment;
import app.horoscope.StarDayDetailFragment;
import app.horoscope.StarDayFragment;
import app.horoscope.StarDayFragment3;
import com.torlevo.five.ui.starluckTx.StarLuckFragment;
import app.horoscope.StarMonthFragment;
import app.horoscope.StarWeekFragment;
import app.horoscope.StarYearFragment;

import dalroza.DalrozaFragment;
import app.mole.MoleFragment;

import ad.home.AdModuleFragment;
import ad.home.HomeModuleFragment;
import ad.home.ResultAdFragment;
import ad.home.HomeModulesFragment;

import naming.JiemingFragment;
import naming.NamingFragment;

import app.ui2.AlertDialogView;
import app.ui2.AlmanacDialog;
import app.ui2.ChoiceDialog;
import app.ui2.InfoDialog;
import app.ui2.SettingsDialog;
import app.ui2.ShareDialog2;

import test.TestListFragment;
import test.TestTabFragment;
import app.adapter.ThemePickerDialog;
import app.toast.ToastUtil;
import app.ui.VideoTypeFragment;
import app.vote.VoteListFragment;
import app.wish.WishPublishFragment;
import app.wish.WishTabFragment;
import almanac.ZeriFragment;
import app.lorletro.LifeBodyDetailFragment;

/**
 * Declared abstract but only holds static members, so it is never instantiated and every entry
 * point is called through the class name.
 */
abstract public class AdMsgRouter {

    /**
     * One AlertBuilder shared by every caller for the whole process. The two question-and-answer
     * cases in handleAdClick call showLoading on it before starting a theme-list request, so the
     * handler passed to that request is the only place that can dismiss it.
     */
    public static final AlertBuilder cache = new AlertBuilder(5);

    /**
     * Navigation happens as a side effect and nothing is returned. The activity is used both as
     * the Context for explicit intents and, in several cases, cast to FragmentActivity for
     * dialogs. A null adMsg only shows a toast.
     */
    public static void handleAdClick(final Activity activity, RespAd.AdMsg adMsg) {
        if (adMsg != null) {
            String url = adMsg.getUrl();
            // Concatenating with "" turns a null code into the text "null" instead of a null
            // reference, so the switch below cannot throw on it. Such a code reaches the default
            // branch.
            String code = adMsg.getCode() + "";
            Intent intent = new Intent();
            // Codes may carry extra parts after '&'; only the first part selects the target
            if (code.contains("&")) {
                // The length check matters for codes made only of separators. For example,
                // "&&&".split("&") drops all trailing empty strings and returns an empty array, so
                // code stays "&&&". "&abc" yields ["", "abc"], so code becomes "" and ends up in
                // the default branch.
                String[] split = code.split("&");
                if (split != null && split.length > 0) {
                    code = split[0];
                }
            }
            // The gates below are skipped entirely for activated members. Otherwise a need amount
            // of 200 or more always redirects to the member page. Any positive amount below that
            // only requires a non-zero uid. For example, 150 with uid 0 opens login and returns,
            // while 150 with uid 42 falls through to the switch. Zero or negative amounts never
            // block.
            int needAmount = adMsg.getNeedAmout();
            if (!MemberUtils.isActivated()) {
                if (needAmount >= 200) {
                    ToastUtil.show("会员专享模块");
                    // Returning here means the requested code is never opened for non-members,
                    // even if they are logged in.
                    startNormalFragment(activity, "我的会员");
                    return;
                }
                if (needAmount > 0) {
                    // A uid of 0 is treated as "not logged in" throughout this method.
                    if (UserSession.instance.getUid() == 0) {
                        ToastUtil.show("请先登录");
                        Intent intent2 = new Intent();
                        intent2.setClass(activity, ActivityLogin.class);
                        activity.startActivity(intent2);
                        return;
                    }
                }
            }
            // Switching on a String compares with equals, so labels must match the code exactly,
            // including any text that the '&' split above has removed. Several labels share one
            // body through fall-through. Many bodies pass a flag to startNormalFragment whose
            // value also appears as a label in createAdFragment.
            switch (code) {
                case "分享APP":
                    new ShareDialog2(activity).show();
                    break;
                case "星座每日运势":
                case "星座运":
                    startNormalFragment(activity, "星座每日运势");
                    break;
                // This code is deliberately a no-op, so the tap is swallowed instead of reaching
                // the default branch and opening a URL or a fragment.
                case "无":
                    break;
                case "主题":
                case "切换主题":
                    // Unlike the 字体 case below, this one checks the activity type first, so on a
                    // plain Activity nothing happens.
                    if (activity instanceof FragmentActivity) {
                        new ThemePickerDialog((FragmentActivity) activity).show();
                    }
                    break;
                case "分享": {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, ActivityDown.class);
                    activity.startActivity(intent2);
                    break;
                }
                case "圈子":
                case "易友圈":
                    startNormalFragment(activity, "易友圈");
                    break;
                case "字体":
                    new ThemePickerDialog((FragmentActivity) activity).show();
                    break;
                case "好评":
                    AppUtils.openMarket(activity);
                    break;
                case "微信": {
                    ChoiceDialog dialog = new ChoiceDialog(activity, "是否跳转到微信发送", "");
                    // The dialog only stores this listener. Any jump that follows depends on
                    // WeChatJumpListener, which receives both the activity and the full message.
                    dialog.callback = new WeChatJumpListener(activity, adMsg);
                    dialog.build().show();
                    break;
                }
                case "择日":
                    startNormalFragment(activity, "择日");
                    break;
                case "投票":
                    startNormalFragment(activity, "投票");
                    break;
                case "搜索":
                    startNormalFragment(activity, "搜索");
                    break;
                case "短信":
                    AppUtils.sendSms(activity, "", adMsg.getRemark());
                    break;
                case "跳转":
                    AppUtils.jumpTo(activity, adMsg.getTitle(), adMsg.getRemark());
                    break;
                case "三伏天":
                    startNormalFragment(activity, "三伏天");
                    break;
                case "个人历":
                    startNormalFragment(activity, "个人历");
                    break;
                case "公告板":
                    new AlertDialogView((FragmentActivity) activity).show();
                    break;
                case "数九天":
                    startNormalFragment(activity, "数九天");
                    break;
                case "排行榜":
                    // Logged-in users reuse the shared intent from the top of the method. Each
                    // case uses it at most once, so extras from one case never leak into another.
                    if (UserSession.instance.getUid() != 0) {
                        intent.setClass(activity, ActvityRank.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent4 = new Intent();
                        // Started for a result with request code 1000, so the login outcome comes
                        // back to this activity's onActivityResult under that code. Cases that use
                        // plain startActivity for login get no such callback.
                        activity.startActivityForResult(intent4.setClass(activity, ActivityLogin.class), 1000);
                    }
                    break;
                case "许愿墙":
                    startNormalFragment(activity, "许愿墙");
                    break;
                case "专业择日": {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, ActivityJiriDetailVip.class);
                    activity.startActivity(intent2);
                    break;
                }
                case "个人运势":
                case "专属运势":
                case "一生报告":
                case "八字排盘":
                case "周易算命":
                case "运势解读":
                    // These six codes all reach ActivityNormalFragment with the code itself as the
                    // flag, so each keeps its own label. createAdFragment maps all six to
                    // PaipanFragment.
                    startNormalFragment(activity, code);
                    break;
                case "传统罗盘": {
                    Intent intent6 = new Intent();
                    intent6.setClass(activity, ActivityLuoPan.class);
                    activity.startActivity(intent6);
                    break;
                }
                case "我的备忘": {
                    if (UserSession.instance.getUid() != 0) {
                        // This branch does not go through startNormalFragment, so no "param" extra
                        // is added. Only "flag" is set, and no uid is passed, unlike the 我的收藏 and
                        // 我的私信 cases.
                        intent.putExtra("flag", "我的备忘");
                        intent.setClass(activity, ActivityNormalFragment.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(activity, ActivityLogin.class);
                        activity.startActivity(intent2);
                    }
                    break;
                }
                case "我的家谱":
                    startNormalFragment(activity, "我的家谱");
                    break;
                case "我的帖子": {
                    // The uid is read once and reused, so the value checked is the same one put
                    // into the extras.
                    int uid = UserSession.instance.getUid();
                    if (uid != 0) {
                        intent.setClass(activity, ActivityNoteTab.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("currentPos", 0);
                        activity.startActivity(intent);
                    } else {
                        Intent intent4 = new Intent();
                        activity.startActivityForResult(intent4.setClass(activity, ActivityLogin.class), 1000);
                    }
                    break;
                }
                case "我的投票": {
                    int uid = UserSession.instance.getUid();
                    if (uid != 0) {
                        intent.setClass(activity, ActvityMyVoteTab.class);
                        intent.putExtra("uid", uid);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivityForResult(new Intent().setClass(activity, ActivityLogin.class), 1000);
                    }
                    break;
                }
                case "我的收藏": {
                    int uid = UserSession.instance.getUid();
                    if (uid != 0) {
                        intent.putExtra("flag", "我的收藏");
                        intent.putExtra("uid", uid);
                        intent.setClass(activity, ActivityNormalFragment.class);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivityForResult(new Intent().setClass(activity, ActivityLogin.class), 1000);
                    }
                    break;
                }
                case "我的测算":
                case "测算记录":
                    // 测算记录 is folded into 我的测算 here, so the target always receives the flag 我的测算
                    // whichever of the two codes was used.
                    if (UserSession.instance.getUid() == 0) {
                        activity.startActivityForResult(new Intent().setClass(activity, ActivityLogin.class), 1000);
                    } else {
                        startNormalFragment(activity, "我的测算");
                    }
                    break;
                case "我的私信": {
                    int uid = UserSession.instance.getUid();
                    if (uid != 0) {
                        intent.putExtra("flag", "我的私信");
                        intent.putExtra("uid", uid);
                        intent.setClass(activity, ActivityNormalFragment.class);
                        activity.startActivity(intent);
                    } else {
                        activity.startActivityForResult(new Intent().setClass(activity, ActivityLogin.class), 1000);
                    }
                    break;
                }
                case "我的许愿":
                    if (UserSession.instance.getUid() == 0) {
                        activity.startActivityForResult(new Intent().setClass(activity, ActivityLogin.class), 1000);
                    } else {
                        // Logged-in users get the same flag as the plain 许愿墙 code. The only
                        // difference is the login requirement.
                        startNormalFragment(activity, "许愿墙");
                    }
                    break;
                case "日历设置":
                    if (activity instanceof FragmentActivity) {
                        new SettingsDialog((FragmentActivity) activity).show();
                    }
                    break;
                case "星座详解": {
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, ActivityStarDetail.class);
                    activity.startActivity(intent1);
                    break;
                }
                case "星座运势":
                case "每日运势":
                    startNormalFragment(activity, "星座运势");
                    break;
                case "星座配对": {
                    Intent intent5 = new Intent();
                    intent5.setClass(activity, ActivityLorletro.class);
                    activity.startActivity(intent5);
                    break;
                }
                case "星座问答": {
                    // The loading indicator is shown before the request starts. QaDialogHandler
                    // gets the code, so the same request serves both this case and 解梦问答.
                    cache.showLoading(activity);
                    ApiClient.getInstance();
                    // getAllThemeList is called statically. The getInstance call just before it
                    // has its result discarded, so it matters only for whatever getInstance itself
                    // does.
                    ApiClient.getAllThemeList(new QaDialogHandler(activity, code));
                }
                break;
                case "档案管理":
                    startNormalFragment(activity, "档案管理");
                    break;
                case "检查更新":
                    UpdateChecker.checkUpdate(activity);
                    break;
                case "每日一卦":
                    startNormalFragment(activity, "每日一卦");
                    break;
                case "每日一签":
                    startNormalFragment(activity, "每日一签");
                    break;
                case "每日签到": {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, EmuiActivitySign.class);
                    activity.startActivity(intent2);
                    break;
                }
                case "每日箴言": {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, EmuiActivityEveryDay.class);
                    activity.startActivity(intent2);
                    break;
                }
                case "祈福开运":
                    startNormalFragment(activity, "祈福开运");
                    break;
                case "系统设置": {
                    Intent intent2 = new Intent();
                    intent2.setClass(activity, ActivityAbout.class);
                    activity.startActivity(intent2);
                    break;
                }
                case "编辑模块":
                    startNormalFragment(activity, "编辑模块");
                    break;
                case "联系客服":
                    new InfoDialog((FragmentActivity) activity, 0).show();
                    break;
                case "联系我们":
                    startNormalFragment(activity, "联系我们");
                    break;
                case "解梦问答": {
                    cache.showLoading(activity);
                    ApiClient.getInstance();
                    ApiClient.getAllThemeList(new QaDialogHandler(activity, code));
                }
                break;
                case "面相分析": {
                    Intent intent3 = new Intent();
                    intent3.setClass(activity, ActivityZY_Mianxiang.class);
                    activity.startActivity(intent3);
                    break;
                }
                case "黄历运势":
                    new AlmanacDialog((FragmentActivity) activity, "").build().show();
                    break;
                // Codes that match no label go to a web page when the message has a URL. Otherwise
                // the raw code is passed on as a flag.
                default:
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("url", url);
                        // The title is passed as-is, so a null title becomes a null extra rather
                        // than a missing one.
                        intent2.putExtra("title", adMsg.getTitle());
                        intent2.setClass(activity, ActivityWeb2.class);
                        activity.startActivity(intent2);
                    } else {
                        // The code reaches ActivityNormalFragment unchanged here, so an unknown
                        // code with no URL is handled entirely by how that activity interprets its
                        // flag.
                        startNormalFragment(activity, code);
                    }
                    break;
            }
        } else {
            // Reached only when adMsg itself is null. A message with an unknown code and no URL
            // still goes to ActivityNormalFragment rather than here.
            ToastUtil.show("敬请期待");
        }
    }

    /**
     * Delegating with an empty param means ActivityNormalFragment always receives a "param" extra
     * from this path, never a missing one.
     */
    public static void startNormalFragment(Activity activity, String flag) {
        if (activity == null) {
            return;
        }
        startNormalFragmentWithParam(activity, flag, "");
    }

    /**
     * A null activity returns silently here as well, so callers may pass an activity that is
     * already gone without checking. Both extras are always written, even when param is empty or
     * null.
     */
    public static void startNormalFragmentWithParam(Activity activity, String flag, String param) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        intent.putExtra("param", param);
        intent.setClass(activity, ActivityNormalFragment.class);
        activity.startActivity(intent);
    }

    /**
     * This method does not check adMsg for null before calling getUrl. Only four outcomes exist: a
     * 每日百科 web page, the 黄历 fragment with param, handleAdClick, or nothing at all.
     */
    public static void handleAdWithParams(Activity activity, RespAd.AdMsg adMsg, String param, String param2) {
        String url = adMsg.getUrl();
        String remark = adMsg.getRemark();
        // The URL decides which remark check applies. 每日百科 only counts when a URL exists, and 黄历
        // only counts when it does not.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(remark) && remark.contains("每日百科")) {
                // When param2 is empty, nothing is opened at all. The message is not passed on to
                // handleAdClick either, so the tap has no visible effect.
                if (!TextUtils.isEmpty(param2)) {
                    Intent intent2 = new Intent();
                    // param2 is appended directly, with no separator. For example, url "A?d=" and
                    // param2 "5" give "A?d=5", so the stored URL must already end where the
                    // parameter belongs.
                    intent2.putExtra("url", url + param2);
                    intent2.putExtra("title", "每日百科");
                    intent2.setClass(activity, ActivityWeb2.class);
                    activity.startActivity(intent2);
                }
            } else {
                handleAdClick(activity, adMsg);
            }
        } else {
            // contains() matches any remark that includes 黄历 anywhere, not only the exact word.
            if (!TextUtils.isEmpty(remark) && remark.contains("黄历")) {
                // Unlike the 每日百科 branch, param is forwarded even when empty, because
                // startNormalFragmentWithParam writes it unconditionally.
                startNormalFragmentWithParam(activity, "黄历", param);
            } else {
                handleAdClick(activity, adMsg);
            }
        }
    }

    /**
     * Every branch assigns baseFragment before the single return, which the compiler enforces
     * through definite assignment. A fresh instance is created on each call, so callers own it and
     * may attach it once. The code is used without the '&' normalisation that handleAdClick
     * applies.
     */
    public static BaseFragment createAdFragment(RespAd.AdMsg adMsg) {
        String url = adMsg.getUrl();
        String template_id = adMsg.getCode();
        AdFragment.newInstance(adMsg);
        BaseFragment baseFragment;
        switch (template_id) {
            case "倒数日备忘":
                baseFragment = EventFragment.newInstance(2);
                break;
            // These date-driven fragments take selectTime when present. An empty or null
            // selectTime makes them use AppUtils.getToday(), so they always receive some date
            // string.
            case "黄历九宫飞星": {
                String date = adMsg.getSelectTime();
                baseFragment = new NineStarFragment();
                if (TextUtils.isEmpty(date)) {
                    ((NineStarFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((NineStarFragment) baseFragment).date = date;
                }
            }
            break;
            case "星座每日运势":
                baseFragment = new StarChoiceFragment();
                break;
            case "黄历时辰养生":
                // This factory and the next one receive selectTime as-is. Any fallback for an
                // empty value is left to them, unlike the cases that substitute today's date here.
                baseFragment = OrganClockFragment.create(adMsg.getSelectTime());
                break;
            case "黄历时辰宜忌":
            case "时辰宜忌":
                baseFragment = HourFortuneFragment.newInstance(adMsg.getSelectTime());
                break;
            case "黄历民俗相关": {
                String date = adMsg.getSelectTime();
                baseFragment = new AlmanacFragment();
                if (TextUtils.isEmpty(date)) {
                    ((AlmanacFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((AlmanacFragment) baseFragment).date = date;
                }
            }
            break;
            case "黄历生肖冲煞": {
                String date = adMsg.getSelectTime();
                baseFragment = new ZodiacClashFragment();
                if (TextUtils.isEmpty(date)) {
                    ((ZodiacClashFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((ZodiacClashFragment) baseFragment).date = date;
                }
            }
            break;
            case "黄历编辑模块":
                baseFragment = new HomeModuleFragment();
                // An empty Bundle is attached so that getArguments() returns a non-null object
                // inside the fragment.
                baseFragment.setArguments(new Bundle());
                break;
            case "黄历财喜方位": {
                String date = adMsg.getSelectTime();
                baseFragment = new WealthDirectionFragment();
                if (TextUtils.isEmpty(date)) {
                    ((WealthDirectionFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((WealthDirectionFragment) baseFragment).date = date;
                }
            }
            break;
            case "佛历":
                baseFragment = new HomeCalendarFragment2();
                ((HomeCalendarFragment2) baseFragment).headerVisible = false;
                break;
            case "主题":
            case "圈子":
            case "易友圈": {
                baseFragment = new ThemeListFragment();
                ThemeListFragment fragment = (ThemeListFragment) baseFragment;
                // isPrepared is set before the fragment is handed back, so the fragment starts
                // with that flag already true.
                fragment.isPrepared = true;
            }
            break;
            case "农历":
                baseFragment = new LunarCalendarFragment();
                break;
            case "古历": {
                // The year put into the arguments is the lunar year of a default-constructed Lunar
                // from the nlf calendar library, not a Gregorian year.
                int year = new Lunar().getYear();
                baseFragment = new TaiSuiFragment();
                Bundle param = new Bundle();
                param.putInt("year", year);
                baseFragment.setArguments(param);
            }
            break;
            case "发现":
                baseFragment = new FindTabFragment();
                break;
            case "待办":
                baseFragment = new TodoFragment();
                break;
            case "择日":
                baseFragment = new ZeriFragment();
                break;
            case "投票":
                baseFragment = VoteListFragment.newInstance("http://api.calendar.example/YQKJ/News/GetVoteList.action?", 0, true);
                break;
            case "搜索":
                baseFragment = new SearchFragment();
                break;
            case "档案":
            case "送祝福": {
                baseFragment = new DanganFragment();
            }
            break;
            case "解梦":
            case "周公解梦":
            case "首页解梦": {
                baseFragment = new JiemengFragment();
            }
            break;
            case "道历":
                baseFragment = new CalendarHomeFragment();
                ((CalendarHomeFragment) baseFragment).statusVisible = false;
                break;
            case "首页":
                baseFragment = new HomeAdFragment();
                break;
            case "黄历":
            case "老黄历": {
                baseFragment = new YellowCalendarFragment();
                ((YellowCalendarFragment) baseFragment).showStatus = false;
            }
            break;
            case "三伏天": {
                String date = "";
                baseFragment = new SanFuFragment();
                if (TextUtils.isEmpty(date)) {
                    ((SanFuFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((SanFuFragment) baseFragment).date = date;
                }
            }
            break;
            case "工具箱":
                baseFragment = new HomeGridAdFragment();
                break;
            case "数九天": {
                String date = "";
                baseFragment = new ShuJiuFragment();
                if (TextUtils.isEmpty(date)) {
                    ((ShuJiuFragment) baseFragment).date = AppUtils.getToday();
                } else {
                    ((ShuJiuFragment) baseFragment).date = date;
                }
            }
            break;
            case "易学堂": {
                baseFragment = new TestListFragment();
            }
            break;
            case "易解名":
            case "姓名测试":
                baseFragment = new JiemingFragment();
                break;
            case "易起名":
            case "好名精选":
                baseFragment = new NamingFragment();
                break;
            case "记事本": {
                baseFragment = new EventFragment();
                Bundle bundle = new Bundle();
                // notetype 4 is read by EventFragment from its arguments. Other cases create
                // EventFragment through newInstance with 1 or 2 instead.
                bundle.putInt("notetype", 4);
                baseFragment.setArguments(bundle);
            }
            break;
            case "许愿墙":
            case "许愿广场":
                baseFragment = new WishTabFragment();
                break;
            case "个人运势":
            case "专属运势":
            case "一生报告":
            case "八字排盘":
            case "周易算命":
            case "运势解读":
                baseFragment = new PaipanFragment();
                break;
            case "专栏文章": {
                baseFragment = new AuthorListFragment();
            }
            break;
            case "习惯打卡":
                baseFragment = new HabitTabFragment();
                baseFragment.setArguments(new Bundle());
                break;
            case "今日提醒":
            case "每日提醒":
            case "首页备忘":
                baseFragment = new EventHomeFragment();
                break;
            case "今日运势": {
                String date = AppUtils.getToday();
                baseFragment = new StarDayDetailFragment();
                ((StarDayDetailFragment) baseFragment).date = date;
            }
            break;
            case "人生进度": {
                baseFragment = new LifeProgressFragment();
            }
            break;
            case "纪念日备忘":
                baseFragment = EventFragment.newInstance(2);
                break;
            case "填写愿望":
                baseFragment = new WishPublishFragment();
                break;
            case "年度运势": {
                String date = AppUtils.getToday();
                baseFragment = new StarYearFragment();
                ((StarYearFragment) baseFragment).birthDay = date;
            }
            break;
            case "心理测试": {
                baseFragment = new TestTabFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", 0);
                baseFragment.setArguments(bundle);
            }
            break;
            case "我的会员":
                baseFragment = new VipFragment();
                break;
            case "我的备忘":
                baseFragment = new EventTabFragment();
                ((EventTabFragment) baseFragment).statusHidden = true;
                break;
            case "我的家谱":
                baseFragment = new FamilyTreeActivity();
                break;
            case "我的测算":
            case "测算记录":
                baseFragment = new FragmentBaziUser();
                break;
            case "星座运势":
                baseFragment = new StarLuckFragment();
                break;
            case "日期推算":
                baseFragment = new DateCalcFragment();
                break;
            case "明日运势": {
                String tomorrowDate = AppUtils.getTomorrow();
                // The field named today is given tomorrow's date here, so this fragment renders
                // the following day.
                baseFragment = new StarDayFragment();
                ((StarDayFragment) baseFragment).today = tomorrowDate;
            }
            break;
            case "更多测算": {
                baseFragment = new JzcsMoreFragment();
            }
            break;
            case "本周运势": {
                String date = AppUtils.getToday();
                baseFragment = new StarWeekFragment();
                ((StarWeekFragment) baseFragment).today = date;
            }
            break;
            case "本月运势": {
                String date = AppUtils.getToday();
                baseFragment = new StarMonthFragment();
                ((StarMonthFragment) baseFragment).today = date;
            }
            break;
            case "档案管理":
                baseFragment = new BaziUserFragment();
                break;
            case "每日一卦":
                baseFragment = new FragmentQianGua();
                break;
            case "每日一签":
                baseFragment = new FragmentQian();
                break;
            case "测算折扣":
                baseFragment = new ResultAdFragment();
                break;
            case "生日备忘":
                baseFragment = EventFragment.newInstance(1);
                break;
            case "生日贺卡":
                baseFragment = new CardListFragment();
                break;
            case "生肖大全":
                baseFragment = new ZodiacMessageFragment();
                break;
            case "生肖推算":
                baseFragment = new ZodiacFragment();
                break;
            case "生肖详解": {
                baseFragment = new LifeBodyDetailFragment();
                ((LifeBodyDetailFragment) baseFragment).zodiacName = "鼠";
            }
            break;
            case "痣相图解":
                baseFragment = new MoleFragment();
                break;
            case "祈福开运":
                baseFragment = DalrozaFragment.newInstance(53);
                break;
            case "精准测算":
            case "精品测算":
                baseFragment = new FortuneTabFragment();
                break;
            case "编辑模块":
                baseFragment = new HomeModulesFragment();
                baseFragment.setArguments(new Bundle());
                break;
            case "联系我们":
                baseFragment = new ContactFragment();
                break;
            case "视频专区":
                baseFragment = new VideoTypeFragment();
                break;
            case "阳宅化煞": {
                baseFragment = new YzhsFragment();
            }
            break;
            case "随喜捐赠":
                baseFragment = new RewardFragment();
                break;
            case "首页一签": {
                baseFragment = new EmuiFragmentQian();
                Bundle bundle = new Bundle();
                // The whole message travels in the arguments as a Serializable, so RespAd.AdMsg
                // must implement Serializable for putSerializable to accept it.
                bundle.putSerializable("adMsg", adMsg);
                baseFragment.setArguments(bundle);
            }
            break;
            case "首页周易":
                baseFragment = new HomeZhouyiFragment();
                break;
            case "首页圈子":
                baseFragment = new app.home.ThemeListFragment();
                break;
            case "首页天气":
                // The card variant is chosen only when MemberUtils.isCaiyunShown() returns true.
                // The inner break exits the switch, so the WeatherFragment assignment below runs
                // only when it returns false.
                if (MemberUtils.isCaiyunShown()) {
                    baseFragment = new WeatherCardFragment();
                    break;
                }
                baseFragment = new WeatherFragment();
                break;
            case "首页工具":
                baseFragment = new HomeGridAdFragment();
                break;
            case "首页心理":
                baseFragment = new TestListFragment();
                break;
            case "首页择日":
            case "黄历择日":
                baseFragment = new ChoiceTabFragment();
                break;
            case "首页投票":
                baseFragment = new EmuiFragmentHomeVote();
                break;
            case "首页星座": {
                String date = AppUtils.getToday();
                baseFragment = new StarDayFragment3();
                Bundle bundle2 = new Bundle();
                bundle2.putString("time", date);
                baseFragment.setArguments(bundle2);
            }
            break;
            case "首页箴言":
                baseFragment = new EveryDayFragment();
                break;
            case "首页节日":
                baseFragment = new EmuiFragmentHomeJieri();
                break;
            case "首页许愿":
                baseFragment = new EmuiFragmentWish();
                break;
            case "节日祝福语":
                baseFragment = new WishFragment();
                break;
            case "易学图解宝典":
                baseFragment = new LifuListFragment();
                break;
            case "让365小时光更好":
                baseFragment = new RewardFragment();
                break;
            default: {
                // Unknown codes without a URL always get AdFragment. With a URL, the decision
                // depends on getToApp and getPicUrl.
                if (!TextUtils.isEmpty(url)) {
                    String toApp = adMsg.getToApp();
                    // Operator precedence groups this as (toApp matches one of the six names) OR
                    // (picUrl is empty). For example, a message with a URL, toApp "ming_zysm" and
                    // a picture gets AdWebFragment. toApp "x" with a picture gets AdFragment. Any
                    // toApp with no picture gets AdWebFragment.
                    if (!TextUtils.isEmpty(toApp)
                            && (toApp.equals("home2_emui") || toApp.equals("jzcs_emui") || toApp.equals("jzcs1_emui") || toApp.equals("jzcs2_emui") || toApp.equals("homeremind_emui") || toApp.equals("ming_zysm"))
                            || TextUtils.isEmpty(adMsg.getPicUrl())) {
                        // The message is passed whole as a Serializable argument, matching the
                        // 首页一签 case, so the fragment reads its URL and other data from there.
                        baseFragment = new AdWebFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("adMsg", adMsg);
                        baseFragment.setArguments(bundle);
                        break;
                    } else {
                        baseFragment = AdFragment.newInstance(adMsg);
                    }
                } else {
                    baseFragment = AdFragment.newInstance(adMsg);
                }
            }
            break;
        }
        return baseFragment;
    }

    /**
     * Shows a URL inside the container id of the given fragment's own layout. Replace removes
     * whatever is already in that container, so repeated calls swap the module instead of stacking
     * them.
     */
    public static void addWebFragment(LazyLoadFragment fragment, int id, String url) {
        FragmentManager fm;
        // The child manager is preferred, so the new fragment lives and dies with the passed
        // fragment instead of its host activity.
        if (fragment.getChildFragmentManager() != null) {
            fm = fragment.getChildFragmentManager();
        } else {
            fm = fragment.getFragmentManager();
        }
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // The URL goes only into the "url" argument of a new AdModuleFragment, so that fragment
        // must read it from getArguments.
        Fragment baseFragment = new AdModuleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        baseFragment.setArguments(bundle);
        transaction.replace(id, baseFragment);
        // commitAllowingStateLoss lets the transaction run even after the host has saved its
        // state, without throwing IllegalStateException. The cost is that this change can be
        // missing after the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A null context returns quietly. The URL and title are put into the intent only when
     * non-empty, so the receiving activity may find either extra missing.
     */
    public static void openWebPage(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent it = new Intent();
        if (!TextUtils.isEmpty(url)) {
            it.putExtra("url", url);
        }
        if (!TextUtils.isEmpty(title)) {
            it.putExtra("title", title);
        }
        // Only these four fixed page addresses go to ActivityWeb2Native, and the match is exact,
        // so any added query or fragment sends the page to ActivityWeb2. An empty or null URL
        // always goes to ActivityWeb2.
        if (!TextUtils.isEmpty(url) &&
                (
                        url.equals("http://h5.calendar.example:8182/m/user/agreement-app.html")
                                ||
                                url.equals("http://h5.calendar.example:8182/m/user/privacy-app.html")
                                ||
                                url.equals("http://h5.calendar.example:8182/m/user/person-app.html")
                                ||
                                url.equals("http://h5.calendar.example:8182/m/user/third-app.html")
                )) {
            it.setClass(context, ActivityWeb2Native.class);
        } else {
            it.setClass(context, ActivityWeb2.class);
        }
        // The intent is explicit, so it always targets one of the two web activities in this app,
        // whichever branch chose the class.
        context.startActivity(it);
    }

}
