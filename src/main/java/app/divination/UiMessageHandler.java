/*
 * Routes main-thread messages for four kinds of owner, picked by the type fixed at construction: a
 * core tab activity (0), a dialog (1), a home activity (2) and an auto-scrolling pager (any other
 * value). The owner is held weakly, and each branch reads it again with get() when a message
 * arrives. For the core tab screen, message 1001 reads the birth data, starts requests, builds
 * eleven argument-carrying fragments and wires tabs to a pager. Only when isSave is "是" does it
 * then queue 1002 one second later, which posts a record built from the fields 1001 left on the
 * activity. For the home screen, 1001 builds five pages, 1002 requests three ad slots and 1003
 * places a floating button; the pager branch advances one page and schedules the next tick.
 */
package app.divination;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;

import android.view.View;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.base.FragmentTabAdapter;
import app.bazi.PaipanFragment;
import app.home.AlmanacFragment;
import app.home.MineFragment;
import app.user.UserSession;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import com.github.demono.AutoScrollViewPager;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.FindTabFragment;
import com.torlevo.five.ui.HomeRemindFragment;
import com.torlevo.five.ui.PageCallback;
import com.torlevo.five.ui.ShiguangTabFragment;
import com.torlevo.five.ui.TabTextStyler;
import com.torlevo.five.ui.ZiweiChartFragment;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.MingTabFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import home.AdFilterCallback;
import home.AdListCallback;
import home.RandomAdCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public final class UiMessageHandler extends Handler {
    // 0: core tab activity, 1: dialog, 2: home activity, other: auto-scroll pager
    public final int type;
    /**
     * Weak reference to the activity, dialog or pager this handler serves, so a queued message
     * does not keep a closed screen alive. It is cleared once the object is collected. The int
     * constructor leaves it null, so it has to be assigned before any message reaches a branch
     * that reads it.
     */
    public WeakReference owner;

    /**
     * Without a looper argument, Handler binds to the looper of the thread calling this
     * constructor. That thread must already have a looper. The owner field is left unset.
     */
    public UiMessageHandler(int type) {
        super();
        this.type = type;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even when messages are sent
     * from other threads. It uses type 0, so handleMessage takes the core tab branch.
     */
    public UiMessageHandler(ActivityZysmCoreTab activity) {
        super(Looper.getMainLooper());
        this.type = 0;
        this.owner = new WeakReference(activity);
    }

    /**
     * Bound to the main looper with type 2, which selects the home-screen branch. Messages 1001,
     * 1002 and 1003 are handled there.
     */
    public UiMessageHandler(ActivityHome home) {
        super(Looper.getMainLooper());
        this.type = 2;
        this.owner = new WeakReference(home);
    }

    @Override
    public final void handleMessage(Message msg) {
        int i = this.type;
        switch (i) {
            case 0: {
                ActivityZysmCoreTab activity = (ActivityZysmCoreTab) this.owner.get();
                if (activity != null) {
                    // Handling stops while the activity is finishing or destroyed, so neither the
                    // views nor the fragment manager of a screen being torn down are used.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (msg.what == 1001) {
                            int login_id;
                            String[] titles = ActivityZysmCoreTab.menuTitles;
                            Intent intent = activity.getIntent();
                            // getExtras is null when the intent carries no extras. That case is
                            // the reason for the null checks below.
                            Bundle bundle = intent.getExtras();
                            // Birth data comes from the plain extras unless cflag is
                            // non-empty and extras exist; in that case it comes from the
                            // serialized "baziUser" record. With no extras at all, year, month and
                            // the other fields keep whatever the activity already held.
                            if (TextUtils.isEmpty(activity.cflag) || (bundle == null)) {
                                if (bundle != null) {
                                    // Missing string keys yield null, so absent fields become null
                                    // here and are later passed on as null. A missing "danfu"
                                    // becomes 0.
                                    activity.year = bundle.getString("syear");
                                    activity.day = bundle.getString("sday");
                                    activity.month = bundle.getString("smonth");
                                    activity.hour = bundle.getString("shour");
                                    activity.minute = bundle.getString("sminute");
                                    activity.lon = bundle.getString("mName");
                                    activity.sex = bundle.getString("mSex");
                                    activity.tabIndex = bundle.getInt("danfu");
                                }
                            } else {
                                // The cast assumes the "baziUser" extra is a SmRecode. It is null
                                // when absent, and then the activity fields are left untouched.
                                RespSmRecode.SmRecode sm = (RespSmRecode.SmRecode) intent.getSerializableExtra("baziUser");
                                activity.smRecord = sm;
                                if (sm != null) {
                                    String birthday = sm.getBirthday();
                                    if (!TextUtils.isEmpty(birthday)) {
                                        // Each character of the delimiter set splits the string on
                                        // its own, and runs of delimiters produce no empty tokens.
                                        // For example, "1990年5月3日12时30分" yields [1990, 5, 3, 12,
                                        // 30]. The character 点 is accepted in the hour position as
                                        // well as 时.
                                        StringTokenizer st = new StringTokenizer(birthday, "年月日点时分");
                                        int capacity = 5;
                                        ArrayList list = new ArrayList(capacity);
                                        while (st.hasMoreTokens()) {
                                            String nextToken = st.nextToken();
                                            list.add(nextToken);
                                        }
                                        // The tokens are handed over in the order they appear in
                                        // the birthday string.
                                        activity.applyDateParts(list);
                                        activity.lon = activity.smRecord.getName();
                                        activity.sex = activity.smRecord.getSex();
                                        // parseInt throws NumberFormatException when getIsf is
                                        // null or not a plain integer. Name, sex and tabIndex are
                                        // only taken from the record when its birthday is
                                        // non-empty.
                                        activity.tabIndex = Integer.parseInt(activity.smRecord.getIsf());
                                    }
                                }
                            }
                            // tempField is cleared before it is copied into every fragment below
                            // under the key "lon". The activity's lon value travels under "mName"
                            // instead.
                            activity.tempField = "";
                            // The login id is kept in loginState because message 1002 sends it
                            // with the record. The same id fills both parameters of getUserInfo,
                            // and the reply goes to CoreTabLoginCallback, which holds the
                            // activity.
                            login_id = UserSession.session.getLoginId();
                            activity.loginState = login_id;
                            activity.showLoadingDelayed("");
                            ApiClient client = ApiClient.getInstance();
                            CoreTabLoginCallback callback = new CoreTabLoginCallback(activity);
                            client.getUserInfo(login_id, login_id, callback);
                            String s5 = activity.selectPos2;
                            String str2 = activity.year;
                            String str3 = activity.month;
                            String str4 = activity.day;
                            String str5 = activity.hour;
                            String str6 = activity.minute;
                            int danfu = activity.tabIndex;
                            String str7 = activity.lon;
                            String str8 = activity.sex;
                            String str9 = activity.tempField;
                            // Each fragment gets its own Bundle holding a copy of the activity's
                            // field values as they are at this point. Only this one receives
                            // "selectPos2".
                            BaziResultFragment2 f = new BaziResultFragment2();
                            Bundle args = new Bundle();
                            args.putSerializable("selectPos2", s5);
                            args.putSerializable("years", str2);
                            args.putSerializable("months", str3);
                            args.putSerializable("days", str4);
                            args.putSerializable("hours", str5);
                            args.putSerializable("minutes", str6);
                            args.putSerializable("mName", str7);
                            args.putInt("danfu", danfu);
                            args.putSerializable("mSex", str8);
                            args.putSerializable("lon", str9);
                            // fixedField is read once and reused as "lat" in every bundle that
                            // follows.
                            String str11 = activity.fixedField;
                            args.putSerializable("lat", str11);
                            f.setArguments(args);
                            // The fragment is stored in a field whose name does not describe it.
                            // The array built further down reads these fields, so which field
                            // receives which fragment sets its page position.
                            activity.recordRepo = f;
                            String str13 = activity.year;
                            String str14 = activity.month;
                            String str15 = activity.day;
                            String str16 = activity.hour;
                            String str17 = activity.minute;
                            int number = activity.tabIndex;
                            String str18 = activity.lon;
                            String str19 = activity.sex;
                            String str20 = activity.tempField;
                            // This bundle alone carries "isALL" set to true.
                            BaziResultFragment f1 = new BaziResultFragment();
                            Bundle a1ll = new Bundle();
                            Boolean isall = true;
                            a1ll.putSerializable("isALL", isall);
                            a1ll.putSerializable("years", str13);
                            a1ll.putSerializable("months", str14);
                            a1ll.putSerializable("days", str15);
                            a1ll.putSerializable("hours", str16);
                            a1ll.putSerializable("minutes", str17);
                            a1ll.putInt("danfu", number);
                            a1ll.putSerializable("mName", str18);
                            a1ll.putSerializable("mSex", str19);
                            a1ll.putSerializable("lon", str20);
                            a1ll.putSerializable("lat", str11);
                            f1.setArguments(a1ll);
                            activity.recordHolder = f1;
                            String str27 = activity.year;
                            String str28 = activity.month;
                            String str29 = activity.day;
                            String str30 = activity.hour;
                            String str31 = activity.minute;
                            String ll = activity.lon;
                            String sex1 = activity.sex;
                            String ll1 = activity.tempField;
                            // Unlike most of the others, this bundle has no "danfu" entry.
                            ResultCateFragment f2 = new ResultCateFragment();
                            Bundle b2ll = new Bundle();
                            b2ll.putSerializable("years", str27);
                            b2ll.putSerializable("months", str28);
                            b2ll.putSerializable("days", str29);
                            b2ll.putSerializable("hours", str30);
                            b2ll.putSerializable("minutes", str31);
                            b2ll.putSerializable("mName", ll);
                            b2ll.putSerializable("mSex", sex1);
                            b2ll.putSerializable("lon", ll1);
                            b2ll.putSerializable("lat", str11);
                            f2.setArguments(b2ll);
                            activity.tabState = f2;
                            // This page is created without arguments.
                            FindTabFragment a3a = new FindTabFragment();
                            activity.tabAdapter = a3a;
                            String str38 = activity.year;
                            String str39 = activity.month;
                            String str40 = activity.day;
                            String str41 = activity.hour;
                            String str42 = activity.minute;
                            int i61 = activity.tabIndex;
                            String ll2 = activity.lon;
                            String s01 = activity.sex;
                            String s11 = activity.tempField;
                            ResultMingshiFragment f4 = new ResultMingshiFragment();
                            Bundle a3ll = new Bundle();
                            a3ll.putSerializable("years", str38);
                            a3ll.putSerializable("months", str39);
                            a3ll.putSerializable("days", str40);
                            a3ll.putSerializable("hours", str41);
                            a3ll.putSerializable("minutes", str42);
                            a3ll.putSerializable("mName", ll2);
                            a3ll.putInt("danfu", i61);
                            a3ll.putSerializable("mSex", s01);
                            a3ll.putSerializable("lon", s11);
                            a3ll.putSerializable("lat", str11);
                            f4.setArguments(a3ll);
                            activity.dataSource = f4;
                            String str50 = activity.year;
                            String str51 = activity.month;
                            String str52 = activity.day;
                            String str53 = activity.hour;
                            String str54 = activity.minute;
                            int i72 = activity.tabIndex;
                            String ll3 = activity.lon;
                            String s02 = activity.sex;
                            String s12 = activity.tempField;
                            ResultShujiFragment f5 = new ResultShujiFragment();
                            Bundle a4ll = new Bundle();
                            a4ll.putSerializable("years", str50);
                            a4ll.putSerializable("months", str51);
                            a4ll.putSerializable("days", str52);
                            a4ll.putSerializable("hours", str53);
                            a4ll.putSerializable("minutes", str54);
                            a4ll.putSerializable("mName", ll3);
                            a4ll.putInt("danfu", i72);
                            a4ll.putSerializable("mSex", s02);
                            a4ll.putSerializable("lon", s12);
                            a4ll.putSerializable("lat", str11);
                            f5.setArguments(a4ll);
                            activity.pagerAdapter = f5;
                            String str62 = activity.year;
                            String str63 = activity.month;
                            String str64 = activity.day;
                            String str65 = activity.hour;
                            String str66 = activity.minute;
                            int i81 = activity.tabIndex;
                            String ll4 = activity.lon;
                            String s03 = activity.sex;
                            String s13 = activity.tempField;
                            LiuyaoResultFragment f6 = new LiuyaoResultFragment();
                            Bundle a5ll = new Bundle();
                            a5ll.putSerializable("years", str62);
                            a5ll.putSerializable("months", str63);
                            a5ll.putSerializable("days", str64);
                            a5ll.putSerializable("hours", str65);
                            a5ll.putSerializable("minutes", str66);
                            a5ll.putSerializable("mName", ll4);
                            a5ll.putInt("danfu", i81);
                            a5ll.putSerializable("mSex", s03);
                            a5ll.putSerializable("lon", s13);
                            a5ll.putSerializable("lat", str11);
                            f6.setArguments(a5ll);
                            activity.presenter = f6;
                            String str74 = activity.year;
                            String str75 = activity.month;
                            String str76 = activity.day;
                            String str77 = activity.hour;
                            String str78 = activity.minute;
                            int i91 = activity.tabIndex;
                            String ll5 = activity.lon;
                            String s06 = activity.sex;
                            String s15 = activity.tempField;
                            MeihuaResultFragment f7 = new MeihuaResultFragment();
                            Bundle f7ll = new Bundle();
                            f7ll.putSerializable("years", str74);
                            f7ll.putSerializable("months", str75);
                            f7ll.putSerializable("days", str76);
                            f7ll.putSerializable("hours", str77);
                            f7ll.putSerializable("minutes", str78);
                            f7ll.putSerializable("mName", ll5);
                            f7ll.putInt("danfu", i91);
                            f7ll.putSerializable("mSex", s06);
                            f7ll.putSerializable("lon", s15);
                            f7ll.putSerializable("lat", str11);
                            f7.setArguments(f7ll);
                            activity.recordRepository = f7;
                            String str86 = activity.year;
                            String str87 = activity.month;
                            String str88 = activity.day;
                            String str89 = activity.hour;
                            String str90 = activity.minute;
                            int i01 = activity.tabIndex;
                            String ll6 = activity.lon;
                            String s08 = activity.sex;
                            String s18 = activity.tempField;
                            PaipanFragment f8ll = new PaipanFragment();
                            Bundle alll = new Bundle();
                            alll.putSerializable("years", str86);
                            alll.putSerializable("months", str87);
                            alll.putSerializable("days", str88);
                            alll.putSerializable("hours", str89);
                            alll.putSerializable("minutes", str90);
                            alll.putSerializable("mName", ll6);
                            alll.putInt("danfu", i01);
                            alll.putSerializable("mSex", s08);
                            alll.putSerializable("lon", s18);
                            alll.putSerializable("lat", str11);
                            f8ll.setArguments(alll);
                            activity.paipanFragment = f8ll;
                            String str101 = activity.year;
                            String str102 = activity.month;
                            String str103 = activity.day;
                            String str104 = activity.hour;
                            String str105 = activity.minute;
                            String ll7 = activity.lon;
                            String s111 = activity.sex;
                            String s121 = activity.tempField;
                            // This bundle also leaves out "danfu".
                            ZiweiChartFragment f9 = new ZiweiChartFragment();
                            Bundle f9a = new Bundle();
                            f9a.putSerializable("years", str101);
                            f9a.putSerializable("months", str102);
                            f9a.putSerializable("days", str103);
                            f9a.putSerializable("hours", str104);
                            f9a.putSerializable("minutes", str105);
                            f9a.putSerializable("mName", ll7);
                            f9a.putSerializable("mSex", s111);
                            f9a.putSerializable("lon", s121);
                            f9a.putSerializable("lat", str11);
                            f9.setArguments(f9a);
                            activity.tabFragmentHolder = f9;
                            String str129 = activity.year;
                            String str130 = activity.month;
                            String str131 = activity.day;
                            String str132 = activity.hour;
                            String str133 = activity.minute;
                            int i121 = activity.tabIndex;
                            String ll8 = activity.lon;
                            String s141 = activity.sex;
                            String s151 = activity.tempField;
                            // This fragment reads its data under other keys ("year", "name",
                            // "gender", "longitude", "latitude"). The values are the same ones the
                            // other fragments receive.
                            AiFragment f10ll = new AiFragment();
                            Bundle a7ll = new Bundle();
                            a7ll.putString("year", str129);
                            a7ll.putString("month", str130);
                            a7ll.putString("day", str131);
                            a7ll.putString("hour", str132);
                            a7ll.putString("minute", str133);
                            a7ll.putString("name", ll8);
                            a7ll.putInt("danfu", i121);
                            a7ll.putString("gender", s141);
                            a7ll.putString("longitude", s151);
                            a7ll.putString("latitude", str11);
                            f10ll.setArguments(a7ll);
                            activity.tabPresenter = f10ll;
                            // Existing tabs are cleared first, so handling 1001 again rebuilds the
                            // strip instead of adding a second set.
                            activity.tabLayout.removeAllTabs();
                            int i141 = 0;
                            while (true) {
                                String[] strings = ActivityZysmCoreTab.menuTitles;
                                // Exactly eleven tabs are created, one for each page below.
                                // menuTitles must have at least eleven entries, or indexing throws
                                // ArrayIndexOutOfBoundsException.
                                int len = 11;
                                if (i141 >= len) {
                                    break;
                                }
                                Tab tab = activity.tabLayout.newTab();
                                String stringg = strings[i141];
                                tab.setCustomView(activity.createLineTab(i141, stringg));
                                activity.tabLayout.addTab(tab);
                                i141++;
                            }
                            // A new adapter is attached each time 1001 runs, and it uses the
                            // activity's support fragment manager.
                            FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
                            activity.viewPager.setAdapter(adapter);
                            Fragment f1ll = activity.recordRepo;
                            Fragment f2ll = activity.recordHolder;
                            Fragment f3ll = activity.pagerAdapter;
                            Fragment f4a11 = activity.tabPresenter;
                            Fragment f5a11 = activity.tabState;
                            Fragment f6a11 = activity.tabAdapter;
                            Fragment f7a11 = activity.tabFragmentHolder;
                            Fragment f8a11 = activity.presenter;
                            Fragment f9a11 = activity.recordRepository;
                            Fragment f10a11 = activity.paipanFragment;
                            Fragment f11ll = activity.dataSource;
                            // Page i sits under tab i, which shows menuTitles[i]. The order is:
                            // BaziResultFragment2, BaziResultFragment, ResultShujiFragment,
                            // AiFragment, ResultCateFragment, FindTabFragment, ZiweiChartFragment,
                            // LiuyaoResultFragment, MeihuaResultFragment, PaipanFragment,
                            // ResultMingshiFragment. Reordering this array without reordering the
                            // titles mislabels the pages.
                            adapter.setFragments(new Fragment[]{f1ll, f2ll, f3ll, f4a11, f5a11, f6a11, f7a11, f8a11, f9a11, f10a11, f11ll});
                            int len = 11;
                            // The offscreen limit equals the page count, so all eleven pages stay
                            // alive while the user switches between them.
                            activity.viewPager.setOffscreenPageLimit(len);
                            // Swipes move the tab indicator through this listener. Tab taps reach
                            // the pager through the dispatcher added next, which is handed the
                            // pager.
                            TabLayoutOnPageChangeListener listener = new TabLayoutOnPageChangeListener(activity.tabLayout);
                            activity.viewPager.addOnPageChangeListener(listener);
                            int i23 = 0;
                            TabActionDispatcher action = new TabActionDispatcher(i23, activity.viewPager);
                            activity.tabLayout.addOnTabSelectedListener(action);
                            int i25 = 2;
                            // A second selection listener is added alongside the dispatcher, so
                            // each tab selection notifies both.
                            TabTextStyler l = new TabTextStyler(i25);
                            activity.tabLayout.addOnTabSelectedListener(l);
                            String[] strings2 = ActivityZysmCoreTab.menuTitles;
                            List list2 = Arrays.asList(strings2);
                            String s30 = activity.selectPos;
                            // selectPos is matched against the titles. When there is no match,
                            // including when it is null or not a title at all, page 1 is shown
                            // instead. For example, a title found at index 4 opens the
                            // ResultCateFragment page.
                            int ii = list2.indexOf(s30);
                            if (ii == -1) {
                                ii = 1;
                            }
                            activity.viewPager.setCurrentItem(ii);
                            ApiClient client2 = ApiClient.getInstance();
                            CoreTabPopupCallback popup = new CoreTabPopupCallback(activity);
                            // Two ad slots are requested with separate callbacks, each holding the
                            // activity.
                            client2.getAdverts("zysmttad_emui", popup);
                            ApiClient client3 = ApiClient.getInstance();
                            CoreTabAdCallback cb = new CoreTabAdCallback(activity);
                            client3.getAdverts("zysmttad2", cb);
                            String save = activity.isSave;
                            if (!TextUtils.isEmpty(save)) {
                                String save1 = activity.isSave;
                                // Only the exact string "是" triggers the record post. 1002 is sent
                                // after 1000 ms to the activity's handler, and by then 1001 has
                                // filled every field that 1002 reads.
                                if (save1.equals("是")) {
                                    int l1 = 1000;
                                    long lll = (long) l1;
                                    activity.handler.sendEmptyMessageDelayed(1002, lll);
                                }
                            }
                        }
                        // This is a separate if rather than else-if, but one message carries a
                        // single what, so at most one of the two blocks runs.
                        if (msg.what == 1002) {
                            String[] string1 = ActivityZysmCoreTab.menuTitles;
                            StringBuilder sb = new StringBuilder();
                            String year = activity.year;

                            sb.append(year);
                            sb.append("年");
                            String month = activity.month;
                            sb.append(month);
                            sb.append("月");
                            String day = activity.day;
                            sb.append(day);
                            sb.append("日");
                            String hour = activity.hour;
                            sb.append(hour);
                            sb.append("时");
                            String minute = activity.minute;
                            // StringBuilder writes null fields as "null". For example, year 1990,
                            // month 5, day 3 and hour 12 build "1990年5月3日12时" before the minute
                            // and 分 are added by appendTwo.
                            String date = AppUtils.appendTwo(sb, minute, "分");
                            // Inverted flag: 1 when membership is not activated, 0 when it is.
                            int valid = !MemberUtils.isActivated() ? 1 : 0;
                            int loginState = activity.loginState;
                            String lon1 = activity.lon;
                            int tabIndex = activity.tabIndex;
                            String sex1 = activity.sex;
                            String str2 = activity.tempField;
                            String fixedFiel = activity.fixedField;
                            String emptyed;
                            String emptyField = activity.emptyField;
                            emptyed = emptyField;

                            ApiClient client4 = ApiClient.getInstance();
                            // A newly constructed ApiClient, not the shared instance, is passed in
                            // the callback position of addSmRecord.
                            ApiClient _cb = new ApiClient();
                            // The record carries the loginState saved by 1001, the name in lon,
                            // tabIndex, sex and the built date string. It also carries the
                            // activation flag, emptyField, tempField (cleared to "" by 1001) and
                            // fixedField.
                            client4.addSmRecord(loginState, lon1, tabIndex, sex1, date, valid, emptyed, str2, fixedFiel, _cb);
                        }
                    }
                }
                return;
            }
            case 1: {
                int what = msg.what;
                // -1, -2 and -3 are the DialogInterface button ids (positive, negative, neutral).
                // For these, msg.obj must be a click listener. what 1 carries the dialog itself to
                // dismiss, and any other value is ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        DialogInterface dialog = (DialogInterface) msg.obj;
                        dialog.dismiss();
                        break;
                    }
                    return;
                }
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
                // get() returns null once the dialog is collected, and then null is what the
                // listener receives. owner itself must be set, or this line throws
                // NullPointerException.
                DialogInterface target = (DialogInterface) this.owner.get();
                listener.onClick(target, what);
                return;
            }
            case 2: {
                ActivityHome home = (ActivityHome) this.owner.get();
                if (home != null) {
                    if (!home.isFinishing()) {
                        int what = msg.what;
                        switch (what) {
                            case 1001: {
                                int login_id2 = ActivityHome.DEFAULT_INDEX;
                                boolean strue = MemberUtils.canAccessZysm();
                                // This flag decides the third page, its tab label and the text
                                // under the day number further down.
                                home.dragging = strue;
                                int ci = 5;
                                // Five pages, used both as the offscreen limit and as the
                                // exclusive upper bound for a saved start position.
                                home.maxTabs = ci;
                                home.mingLayout.setVisibility(View.VISIBLE);
                                AlmanacFragment f = new AlmanacFragment();
                                home.homeFragment = f;
                                ShiguangTabFragment a1f001 = new ShiguangTabFragment();
                                Bundle aa = new Bundle();
                                // Each of these two pages receives its slot key under "url".
                                aa.putString("url", "jzcs1_emui");
                                a1f001.setArguments(aa);
                                home.drawerFragment = a1f001;
                                HomeRemindFragment a2f001 = new HomeRemindFragment();
                                Bundle b2 = new Bundle();
                                b2.putString("url", "homeremind_emui");
                                a2f001.setArguments(b2);
                                home.remindFragment = a2f001;
                                MineFragment ff = new MineFragment();
                                home.menuFragment = ff;
                                boolean tt = home.dragging;
                                // Only one of sideMenu and calendarFragment is assigned here. The
                                // list built below tests the same flag, so it always picks the
                                // field that was just set.
                                if (tt) {
                                    String s41 = "排盘起名";
                                    home.mingLabel.setText(s41);
                                    MingTabFragment l = new MingTabFragment();
                                    home.sideMenu = l;
                                } else {
                                    String s4i1 = "365小时光";
                                    home.mingLabel.setText(s4i1);
                                    DanganFragment fdl = new DanganFragment();
                                    fdl.statusVisible = true;
                                    home.calendarFragment = fdl;
                                }
                                FragmentTabAdapter a8a = new FragmentTabAdapter(home.getSupportFragmentManager());
                                home.viewPager.setAdapter(a8a);
                                // Page order 0 to 4 is home, drawer, the third page, remind and
                                // menu. This matches the layouts syLayout, sgLayout, mingLayout,
                                // reLayout and myLayout that the saved position maps to below.
                                List list2 = new ArrayList();
                                list2.add(home.homeFragment);
                                list2.add(home.drawerFragment);
                                Fragment f1ll = home.dragging ? home.sideMenu : home.calendarFragment;
                                list2.add(f1ll);
                                list2.add(home.remindFragment);
                                list2.add(home.menuFragment);
                                Fragment[] f2ll = (Fragment[]) list2.toArray(new Fragment[0]);
                                a8a.setFragments(f2ll);
                                home.viewPager.setOffscreenPageLimit(home.maxTabs);
                                // Page changes are reported to PageCallback, which is given the
                                // value 3 and the activity.
                                PageCallback p = new PageCallback(3, home);
                                home.viewPager.addOnPageChangeListener(p);
                                // The same click listener call covers all five bottom layouts,
                                // with the activity passed first.
                                AppUtils.setClickListeners(home, home.syLayout, home.sgLayout, home.mingLayout, home.reLayout, home.myLayout);
                                Solar calendar = new Solar();
                                Lunar date1 = calendar.getLunar();
                                int ll2i21 = calendar.getDay();
                                String s41i1 = Integer.toString(ll2i21);
                                // The day number shown is the one from the Solar built on the
                                // previous lines.
                                home.syDayText.setText(s41i1);
                                // With the flag set, the label is the lunar day's stem-branch name
                                // followed by 日. Otherwise it is a fixed text.
                                home.syLabel.setText(home.dragging ? date1.getDayInGanZhi() + "日" : "每日先知");
                                home.currentTab = home.syLayout;
                                int mPos = UserSession.session.getHomepos();
                                // A saved position is used only inside 0 to 4. For example, 3
                                // selects page 3 and reLayout, while -1 or 7 leaves the pager
                                // where it is and keeps syLayout as the current tab.
                                if (mPos >= 0 && mPos < home.maxTabs) {
                                    home.viewPager.setCurrentItem(mPos);
                                    switch (mPos) {
                                        case 0:
                                            home.currentTab = home.syLayout;
                                            break;
                                        case 1:
                                            home.currentTab = home.sgLayout;
                                            break;
                                        case 2:
                                            home.currentTab = home.mingLayout;
                                            break;
                                        case 3:
                                            home.currentTab = home.reLayout;
                                            break;
                                        case 4:
                                            home.currentTab = home.myLayout;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // The tab highlight is refreshed for whichever layout was chosen,
                                // including the syLayout default.
                                home.refreshTabs(home.currentTab);
                                break;
                            }
                            case 1002: {
                                int login_id1 = ActivityHome.DEFAULT_INDEX;
                                // Each of the three slot keys calls canAccessZysm again, then
                                // picks the zysm or emui variant. The three requests go out in the
                                // order list, filter, random, each with its own callback holding
                                // the activity.
                                String adFilter = MemberUtils.canAccessZysm() ? "mainad_zysm" : "mainad_emui";
                                String randomAd = MemberUtils.canAccessZysm() ? "mainad3_zysm" : "mainad3_emui";
                                String adList = MemberUtils.canAccessZysm() ? "maintab_zysm" : "maintab_emui";
                                ApiClient client = ApiClient.getInstance();
                                AdListCallback cb = new AdListCallback(home);
                                client.getAdverts(adList, cb);
                                client = ApiClient.getInstance();
                                AdFilterCallback a2cb = new AdFilterCallback(home);
                                client.getAdverts(adFilter, a2cb);
                                client = ApiClient.getInstance();
                                RandomAdCallback a3cb = new RandomAdCallback(home);
                                client.getAdverts(randomAd, a3cb);
                                break;
                            }
                            case 1003: {
                                int login_id = ActivityHome.DEFAULT_INDEX;
                                CallbackAdapter2 a1 = UserSession.session;
                                Float ff0i = -1.0f;
                                // -1 is the default when nothing is stored. The stored value is
                                // cast to Float and unboxed, so a null result throws
                                // NullPointerException.
                                float x = (Float) ((ConfigStore) a1.store).get(ff0i, "float_btn_x");
                                Float ff0ii = -1.0f;
                                float y = (Float) ((ConfigStore) a1.store).get(ff0ii, "float_btn_y");
                                // A saved point is used only if both coordinates are strictly
                                // positive, not -1, and strictly inside the screen. For example,
                                // on a 1080-wide screen, x = 1080 or x = 0 falls back to the
                                // default position.
                                boolean isInvalid = !(x != -1.0f && y != -1.0f && x > 0.0f && y > 0.0f
                                        && x < home.screenWidth && y < home.screenHeight);
                                if (!isInvalid) {
                                    // floatBtnLocked is true only while the restored coordinates
                                    // are applied, and it is reset right after.
                                    home.floatBtnLocked = true;
                                    home.floatButton.setX(x);
                                    home.floatButton.setY(y);
                                    home.floatBtnLocked = false;
                                    break;
                                }
                                // Default position: right edge minus the button width and a 16px
                                // margin, then 100dp above the bottom margin. Example: width 1080,
                                // height 1920, button 150, margin 48 and density 3 give x = 882
                                // and y = max(0, 1920 - 150 - 48 - 300) = 1422. A button not yet
                                // laid out reports width and height 0.
                                float xx = (home.screenWidth - home.floatButton.getWidth()) - home.margin16Px;
                                // applyDimension converts 100dp to pixels using the display
                                // density, and the result is truncated to int.
                                int y1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, home.getResources().getDisplayMetrics());
                                float defaultY = Math.max(0.0f, (home.screenHeight - home.floatButton.getHeight()) - home.margin16Px - y1);
                                home.floatButton.setX(xx);
                                home.floatButton.setY(defaultY);
                                // This runs only on the default path. Restoring a valid saved
                                // point does not call it.
                                home.saveFloatButtonPosition();

                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            }

            default: {
                // In this branch the owner must be an AutoScrollViewPager, or the cast throws
                // ClassCastException. If it has been collected, nothing happens and no further
                // tick is scheduled.
                AutoScrollViewPager target3 = (AutoScrollViewPager) this.owner.get();
                if (target3 != null) {
                    AutoScrollViewPager self = target3;
                    // Without an adapter the pager does not move, but the next tick is still scheduled
                    // below.
                    if (self.getAdapter() != null) {
                        int count = self.getAdapter().getCount();
                        // With zero or one page there is nowhere to move, so only the rescheduling
                        // below runs.
                        if (count > 1) {
                            int dir = self.getDirection();
                            int i27 = self.getCurrentItem();
                            // A direction of 1 steps forward from the current page; any other value steps back.
                            if (dir == 1) {
                                dir = i27 + 1;
                            } else {
                                dir = i27 - 1;
                            }
                            // With cycle set, the step wraps. For count 4, moving forward from 3
                            // gives 4, which goes to page 0, and moving back from 0 gives -1,
                            // which goes to page 3. Without it, the raw target is passed on.
                            if (self.isCycle()) {
                                if (dir < 0) {
                                    self.setCurrentItem(count - 1, true);
                                } else if (dir == count) {
                                    self.setCurrentItem(0, true);
                                } else {
                                    self.setCurrentItem(dir, true);
                                }
                            } else {
                                // Without cycle, the target may be -1 or count, and it is passed
                                // to setCurrentItem unchanged.
                                self.setCurrentItem(dir, true);
                            }
                        }
                    }
                    // The long interval is narrowed to int, so a value above Integer.MAX_VALUE
                    // would wrap around.
                    long ll = self.getSlideInterval();
                    // A pending tick is replaced, so at most one stays queued. The loop then repeats every
                    // slide interval.
                    self.startAutoScroll((int) ll);
                }
                break;
            }
        }
    }
}
