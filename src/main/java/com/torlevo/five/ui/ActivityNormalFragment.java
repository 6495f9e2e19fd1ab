/*
 * Hosts a single screen-filling fragment chosen by the "flag" string extra of the launching
 * intent. onCreate reads the extras, fills in default values, picks and configures one fragment in
 * a large switch, and hands any unknown flag to AdMsgRouter. It then adds or shows that fragment
 * in the R.id.fragment container through a FragmentState, hiding the one recorded as previously
 * shown. setTitleBar starts a WeChatShareTask whose content depends on the same flag. onStop
 * removes the fragment again and drops it from the FragmentState list.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespAuthorList;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.emui.EmuiFragmentWish;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.FragmentState;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Lunar;

import almanac.AlmanacFragment;
import almanac.HourFortuneFragment;
import almanac.NineStarFragment;
import almanac.OrganClockFragment;
import almanac.SanFuFragment;
import almanac.ShuJiuFragment;
import almanac.WealthDirectionFragment;
import almanac.ZeriFragment;
import almanac.ZodiacClashFragment;
import almanac.ZodiacMessageFragment;
import app.AppContext;
import app.divination.LifuListFragment;
import app.authors.AuthorNewsFragment;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.home.EventHomeFragment;
import com.torlevo.five.ui.emui.EmuiFragmentHomeJieri;
import ad.home.HomeAdFragment;
import app.home.EveryDayFragment;
import com.torlevo.five.ui.emui.EmuiFragmentHomeVote;
import home.HomeZhouyiFragment;
import app.home.WeatherCardFragment;
import app.horoscope.StarDayFragment3;
import app.horoscope.StarChoiceFragment;
import com.torlevo.five.ui.starluckTx.StarLuckFragment;
import dalroza.DalrozaFragment;
import app.user.profile.MessageListFragment;
import app.mole.MoleFragment;
import ad.home.HomeModuleFragment;
import ad.home.ResultAdFragment;
import ad.home.HomeModulesFragment;
import naming.JiemingFragment;
import naming.NamingFragment;
import app.notes.ThemeListFragment;
import app.notes.NoteListFragment2;
import surname.SurnameOriginFragment;
import test.TestListFragment;
import app.ad.AttentionListFragment;
import app.ad.UserDetailFragment;
import app.vote.VoteListFragment;
import app.wish.WishPublishFragment;
import app.wish.CollectTabFragment;
import app.wish.WishTabFragment;
import app.lorletro.LifeBodyDetailFragment;

import java.util.ArrayList;

/**
 * The lint suppression covers the whole class. The public fields below are filled in onCreate from
 * the intent, and setTitleBar and onStop read them later.
 */
@SuppressLint("NewApi")
public class ActivityNormalFragment extends BaseActivity {
    /**
     * Holds this activity, the container id and the list of fragments added through it. Its
     * callback field records the fragment most recently shown, so the next switch can hide it. It
     * is built in onCreate only while still null.
     */
    public FragmentState fragmentSwitcher;
    /**
     * The initial value survives only when getIntent() returns null. Otherwise the "flag" extra
     * replaces it, and an empty or missing extra then becomes "黄历".
     */
    public String flag = "粉丝";
    /**
     * The logged-in user's id, read from AppContext in onCreate. It fills in uid when none was
     * passed and is compared with uid in the "他发布的投票" case.
     */
    public int myUid;
    /**
     * Target user for the profile, fans, notes, votes and collection pages. An absent "uid" extra
     * reads as 0 and is then replaced by myUid, so those pages show the current user.
     */
    public int uid;
    /**
     * Free-form extra whose meaning depends on flag. It is a date for "黄历", a sign for the star
     * pages, a zodiac name for "生肖详解" and a dash-separated value for "生日密码". The intent value can
     * be null, and onCreate overwrites the initial empty string.
     */
    public String param = "";
    /**
     * Deserialized from the "mBaziUser" extra. Only the "易解名"/"姓名测试" branch reads it, and passes
     * it on as the JiemingFragment's smRecode when present.
     */
    public RespSmRecode.SmRecode baziUser;
    /**
     * Made visible in onCreate, then hidden again by the calendar, weather, memo and similar
     * branches that supply their own header.
     */
    public TintLinearLayout toolbar;
    /**
     * In setTitleBar, this view is what gets shared for every page except "生日密码".
     */
    public TintLinearLayout swipeContainer;
    /**
     * Set by the switch in onCreate and read by onStop. When it is null, the attach block adds
     * nothing.
     */
    public BaseFragment currentFragment;

    /**
     * Picks what to share when the title bar action fires. "生日密码" shares a text link built from
     * param, and every other flag shares the swipeContainer view.
     */
    @Override
    public final void setTitleBar(TitleBar titleBar) {
        switch (flag) {
            case "生日密码":
                if (!TextUtils.isEmpty(param)) {
                    String[] s = param.split("-");
                    // The link needs the month and day parts. For example, a param of "1990-05-12"
                    // splits into three parts, and s[1]="05" and s[2]="12" become month=05&day=12
                    // after the param text.
                    if (s != null && s.length > 2) {
                        new WeChatShareTask(ActivityNormalFragment.this, param + "生日密码，点击查看：http://h5.share.example:8091/brithday/birthdayPassword.html?month=" + s[1] + "&day=" + s[2]).execute("");
                    } else {
                        new WeChatShareTask(ActivityNormalFragment.this, "生日密码，点击查看：http://h5.share.example:8091/brithday/birthdayPassword.html?").execute("");
                    }
                } else {
                    // An empty or null param takes the same query-less link as the short case
                    // above.
                    new WeChatShareTask(ActivityNormalFragment.this, "生日密码，点击查看：http://h5.share.example:8091/brithday/birthdayPassword.html?").execute("");
                }
                break;
            default:
                // Every other flag shares the content container view, which the field comment
                // describes.
                new WeChatShareTask(ActivityNormalFragment.this, swipeContainer).execute("");
                break;
        }
    }

    /**
     * Intentionally empty: any click routed to the activity is ignored here.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * The steps run in order. Views are looked up, the FragmentState is prepared, and extras are
     * read before the uid and flag defaults apply. The title is set from flag before the switch,
     * where some branches replace it. The chosen fragment is attached only after the switch ends.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeContainer = (TintLinearLayout) findViewById(R.id.swipe_container);
        toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        FrameLayout fragment = (FrameLayout) findViewById(R.id.fragment);
        // The FragmentState is built once. Its fragment and a nonzero index are exactly what the
        // attach block and onStop check before they touch the fragment manager. The list starts
        // empty and receives the chosen fragment below.
        if (fragmentSwitcher == null) {
            FragmentState state = new FragmentState();
            state.fragment = this;
            state.index = R.id.fragment;
            state.items = new ArrayList<>();
            fragmentSwitcher = state;
        }
        // getStringExtra returns null for a missing key, so flag and param can become null here.
        // Only flag is defaulted right away, and param is defaulted per case where needed.
        if (getIntent() != null) {
            flag = getIntent().getStringExtra("flag");
            uid = getIntent().getIntExtra("uid", 0);
            param = getIntent().getStringExtra("param");
            baziUser = (RespSmRecode.SmRecode) getIntent().getSerializableExtra("mBaziUser");
        }
        // A uid of 0 means no user was passed. Falling back to myUid makes the "粉丝" page, for
        // example, list the logged-in user's fans.
        myUid = AppContext.instance.getUserId();
        if (uid == 0)
            uid = myUid;
        if (TextUtils.isEmpty(flag))
            flag = "黄历";
        // The flag doubles as the default title. The "择日", "专家资讯", "生日密码", "生肖详解", "解梦详情" and
        // "他发布的投票" cases may call setTitle again.
        setTitle(flag);
        toolbar.setVisibility(View.VISIBLE);
        // The share icon is set for every page before the switch runs. A branch that hides the
        // toolbar does not change this call.
        setTitleBarBackground(R.drawable.icon_share2);
        //根据flag选择要显示的Fragment
        switch (flag) {
            // Each case only builds and configures currentFragment, sometimes also hiding the
            // toolbar or changing the title. Several labels share one case. The int given to
            // EventFragment.newInstance is 3 here, 2 for "纪念日备忘" and 1 for "生日备忘".
            case "倒数日备忘":
                currentFragment = EventFragment.newInstance(3);
                break;
            case "黄历九宫飞星": {
                // The date comes from AppUtils.getToday(). When that result is empty, getToday()
                // is simply called a second time, and the same pattern repeats in the other
                // almanac cases.
                String mTypeJgfx = AppUtils.getToday();
                NineStarFragment jgfxFragment = new NineStarFragment();
                if (TextUtils.isEmpty(mTypeJgfx)) {
                    jgfxFragment.date = (AppUtils.getToday());
                } else {
                    jgfxFragment.date = (mTypeJgfx);
                }
                currentFragment = jgfxFragment;
                break;
            }
            // Both labels open StarChoiceFragment. Its sign is set only for a non-empty param, so
            // otherwise the fragment keeps its own default.
            case "星座每日运势":
            case "星座运":
                currentFragment = new StarChoiceFragment();
                if (!TextUtils.isEmpty(param)) {
                    ((StarChoiceFragment) currentFragment).sign = param;
                }
                break;
            case "黄历时辰养生":
                currentFragment = OrganClockFragment.create(AppUtils.getToday());
                break;
            case "黄历时辰宜忌":
            case "时辰宜忌":
                currentFragment = HourFortuneFragment.newInstance(AppUtils.getToday());
                break;
            case "黄历民俗相关": {
                String key = AppUtils.getToday();
                AlmanacFragment mAlmanacFragment = new AlmanacFragment();
                if (TextUtils.isEmpty(key)) {
                    mAlmanacFragment.date = (AppUtils.getToday());
                } else {
                    mAlmanacFragment.date = (key);
                }
                currentFragment = mAlmanacFragment;
                break;
            }
            case "黄历生肖冲煞": {
                String mTypeJc = AppUtils.getToday();
                ZodiacClashFragment jcFragment = new ZodiacClashFragment();
                if (TextUtils.isEmpty(mTypeJc)) {
                    jcFragment.date = (AppUtils.getToday());
                } else {
                    jcFragment.date = (mTypeJc);
                }
                currentFragment = jcFragment;
                break;
            }
            case "黄历编辑模块": {
                HomeModuleFragment moduleEditFragment = new HomeModuleFragment();
                moduleEditFragment.setArguments(new Bundle());
                currentFragment = moduleEditFragment;
                break;
            }
            case "黄历财喜方位": {
                String mTypeBwsx = AppUtils.getToday();
                WealthDirectionFragment bwsxFragment = new WealthDirectionFragment();
                if (TextUtils.isEmpty(mTypeBwsx)) {
                    bwsxFragment.date = (AppUtils.getToday());
                } else {
                    bwsxFragment.date = (mTypeBwsx);
                }
                currentFragment = bwsxFragment;
                break;
            }
            // Hides the shared toolbar, as the other calendar and tool pages below also do, before
            // creating the fragment.
            case "佛历":
                toolbar.setVisibility(View.GONE);
                currentFragment = new HomeCalendarFragment2();
                break;
            case "农历":
                currentFragment = new LunarCalendarFragment();
                break;
            case "关注": {
                AttentionListFragment attentionFragment = new AttentionListFragment();
                attentionFragment.uid = uid;
                attentionFragment.type = 0;
                currentFragment = attentionFragment;
                break;
            }
            case "古历": {
                // The year of the current lunar date, taken from the no-argument Lunar, is passed
                // to TaiSuiFragment under the "year" argument key.
                int year = new Lunar().getYear();
                TaiSuiFragment ancientFragment = new TaiSuiFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("year", year);
                ancientFragment.setArguments(bundle2);
                currentFragment = ancientFragment;
                break;
            }
            case "发现":
                currentFragment = new FindTabFragment();
                break;
            // MemberUtils.isCaiyunShown() chooses between WeatherFragment2 and WeatherFragment.
            // Both receive isShowBack=true in their arguments, and the toolbar is hidden either
            // way.
            case "天气":
            case "每日天气":
                toolbar.setVisibility(View.GONE);
                if (MemberUtils.isCaiyunShown()) {
                    WeatherFragment2 mWeFragment = new WeatherFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowBack", true);
                    mWeFragment.setArguments(bundle);
                    currentFragment = mWeFragment;
                } else {
                    WeatherFragment mWeatherFragment = new WeatherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isShowBack", true);
                    mWeatherFragment.setArguments(bundle);
                    currentFragment = mWeatherFragment;
                }
                break;
            case "待办":
                currentFragment = new TodoFragment();
                break;
            case "择日":
                setTitle("择日");
                currentFragment = new ZeriFragment();
                break;
            case "投票":
                // Passes uid 0 and true. The "他参与的投票" and "他发布的投票" cases pass the target uid and
                // false instead.
                currentFragment = VoteListFragment.newInstance("http://api.service.example/api/News/GetVoteList.action?", 0, true);
                break;
            case "搜索":
                currentFragment = new SearchFragment();
                break;
            case "档案":
            case "送祝福":
                currentFragment = new DanganFragment();
                break;
            case "粉丝": {
                AttentionListFragment fansFragment = new AttentionListFragment();
                fansFragment.uid = uid;
                fansFragment.type = 1;
                currentFragment = fansFragment;
                break;
            }
            case "道历":
                toolbar.setVisibility(View.GONE);
                currentFragment = new CalendarHomeFragment();
                break;
            case "首页":
                currentFragment = new HomeAdFragment();
                break;
            // An empty param is replaced by today's date, and this writes the field itself, so
            // later reads of param see the date. The local variable then shadows the field.
            // showStatus is true here and false for "老黄历".
            case "黄历": {
                toolbar.setVisibility(View.GONE);
                if (TextUtils.isEmpty(param))
                    param = AppUtils.getToday();
                String param = this.param;
                YellowCalendarFragment fragment1 = new YellowCalendarFragment();
                if (!TextUtils.isEmpty(param))
                    fragment1.selectedDate = param;
                fragment1.showStatus = true;
                currentFragment = fragment1;
                break;
            }
            // mTypeSf is the empty string, so the isEmpty test always holds and the date is always
            // AppUtils.getToday(). "数九天" below follows the same shape.
            case "三伏天": {
                String mTypeSf = "";
                SanFuFragment sfFragment = new SanFuFragment();
                if (TextUtils.isEmpty(mTypeSf)) {
                    sfFragment.date = AppUtils.getToday();
                } else {
                    sfFragment.date = mTypeSf;
                }
                currentFragment = sfFragment;
                break;
            }
            case "个人历":
                toolbar.setVisibility(View.GONE);
                currentFragment = new HomeCalendarFragment();
                break;
            case "工具箱":
                currentFragment = new HomeGridAdFragment();
                break;
            case "数九天": {
                String mTypeSj = "";
                ShuJiuFragment sjFragment = new ShuJiuFragment();
                if (TextUtils.isEmpty(mTypeSj)) {
                    sjFragment.date = (AppUtils.getToday());
                } else {
                    sjFragment.date = (mTypeSj);
                }
                currentFragment = sjFragment;
                break;
            }
            // isPrepared is set before the fragment is attached, so it is already true when the
            // fragment first runs.
            case "易友圈": {
                ThemeListFragment circleFragment = new ThemeListFragment();
                circleFragment.isPrepared = true;
                currentFragment = circleFragment;
                break;
            }
            case "易解名":
            case "姓名测试":
                // The deserialized archive user is attached only when the intent carried one.
                // Otherwise a bare JiemingFragment is used.
                if (baziUser != null) {
                    JiemingFragment jiemingFragment = new JiemingFragment();
                    jiemingFragment.smRecode = baziUser;
                    currentFragment = jiemingFragment;
                } else {
                    currentFragment = new JiemingFragment();
                }
                break;
            case "易起名":
            case "好名精选":
                currentFragment = new NamingFragment();
                break;
            case "老黄历": {
                YellowCalendarFragment fragment2 = new YellowCalendarFragment();
                fragment2.showStatus = false;
                currentFragment = fragment2;
                break;
            }
            case "记事本": {
                EventListFragment noteBookFragment = new EventListFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("notetype", 4);
                noteBookFragment.setArguments(bundle1);
                currentFragment = noteBookFragment;
                break;
            }
            case "许愿墙":
            case "许愿广场":
                currentFragment = new WishTabFragment();
                break;
            case "我参与的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyReplyNotes");
                break;
            case "我发布的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyAddNotes");
                break;
            // Five labels share one PaipanFragment without any arguments, so they all open the
            // same page.
            case "个人运势":
            case "一生报告":
            case "八字排盘":
            case "周易算命":
            case "运势解读":
                currentFragment = new PaipanFragment();
                break;
            // Prefers a serialized Author object, using its name for the title. Without it, the
            // author id, remark and head path are read as separate extras, and the title uses the
            // "name" extra.
            case "专家资讯": {
                int authorId = getIntent().getIntExtra("authorId", 0);
                String remark = getIntent().getStringExtra("remark");
                String name = getIntent().getStringExtra("name");
                String headPath = getIntent().getStringExtra("headPath");
                RespAuthorList.Author author = (RespAuthorList.Author) getIntent()
                        .getSerializableExtra("author");
                if (author != null) {
                    setTitle("" + author.getName());
                    AuthorNewsFragment authorFragment = new AuthorNewsFragment();
                    authorFragment.author = author;
                    currentFragment = authorFragment;
                } else {
                    setTitle("" + name);
                    AuthorNewsFragment authorFragment = new AuthorNewsFragment();
                    authorFragment.authorId = authorId;
                    authorFragment.authorName = remark;
                    authorFragment.headPath = headPath;
                    currentFragment = authorFragment;
                }
                break;
            }
            case "习惯打卡": {
                HabitTabFragment habitFragment = new HabitTabFragment();
                habitFragment.setArguments(new Bundle());
                currentFragment = habitFragment;
                break;
            }
            case "人生进度":
                currentFragment = new LifeProgressFragment();
                break;
            case "他的资料": {
                UserDetailFragment userDetailFragment = new UserDetailFragment();
                userDetailFragment.userId = uid;
                currentFragment = userDetailFragment;
                break;
            }
            case "纪念日备忘":
                currentFragment = EventFragment.newInstance(2);
                break;
            case "周公解梦":
                currentFragment = new JiemengFragment();
                break;
            case "我收藏的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyCollectionNotes");
                break;
            case "填写愿望":
                currentFragment = new WishPublishFragment();
                break;
            case "姓名起源":
                currentFragment = new SurnameOriginFragment();
                break;
            case "我的会员":
                currentFragment = new VipFragment();
                break;
            case "我的备忘":
                toolbar.setVisibility(View.GONE);
                currentFragment = new EventTabFragment();
                break;
            case "我的家谱":
                currentFragment = new FamilyTreeActivity();
                break;
            case "我的收藏": {
                CollectTabFragment collectFragment = new CollectTabFragment();
                collectFragment.uid = uid;
                currentFragment = collectFragment;
                break;
            }
            case "我的测算":
            case "测算记录":
                toolbar.setVisibility(View.GONE);
                currentFragment = new FragmentBaziUser();
                break;
            case "我的私信":
                currentFragment = new MessageListFragment();
                break;
            case "星座运势":
                currentFragment = new StarLuckFragment();
                break;
            case "日期推算":
                currentFragment = new DateCalcFragment();
                break;
            case "更多测算":
                currentFragment = new JzcsMoreFragment();
                break;
            case "档案管理":
                currentFragment = new BaziUserFragment();
                break;
            case "每日一卦":
                currentFragment = new FragmentQianGua();
                break;
            case "每日一签":
                currentFragment = new FragmentQian();
                break;
            case "每日灵签":
                currentFragment = new QianTabFragment();
                break;
            case "每日提醒":
            case "首页备忘":
                currentFragment = new EventHomeFragment();
                break;
            case "测算折扣":
                currentFragment = new ResultAdFragment();
                break;
            case "测试专区": {
                TestListFragment testListFragment = new TestListFragment();
                testListFragment.inActivity = true;
                currentFragment = testListFragment;
                break;
            }
            case "生日备忘":
                currentFragment = EventFragment.newInstance(1);
                break;
            case "生日密码": {
                // param goes into the title and into the "day" argument without an empty check.
                // setTitleBar later splits the same value.
                setTitle(param + " 生日密码 ");
                // This case also sets the title bar action text, which pairs with the share branch
                // for this flag in setTitleBar.
                setTitleBarText("分享");
                String day = param;
                BirthdayPwdFragment fragment3 = new BirthdayPwdFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("day", day);
                fragment3.setArguments(bundle3);
                currentFragment = fragment3;
                break;
            }
            case "生日贺卡":
                currentFragment = new CardListFragment();
                break;
            case "生肖大全":
                currentFragment = new ZodiacMessageFragment();
                break;
            case "生肖推算":
                currentFragment = new ZodiacFragment();
                break;
            case "生肖详解": {
                // A missing zodiac defaults to "鼠". The field param is updated too, and the same
                // value goes to LifeBodyDetailFragment.zodiacName.
                if (TextUtils.isEmpty(param))
                    param = "鼠";
                setTitle("生肖详解");
                String zodiac = param;
                LifeBodyDetailFragment zodiacFragment = new LifeBodyDetailFragment();
                zodiacFragment.zodiacName = zodiac;
                currentFragment = zodiacFragment;
                break;
            }
            case "痣相图解":
                currentFragment = new MoleFragment();
                break;
            case "祈福开运":
                currentFragment = DalrozaFragment.newInstance(53);
                break;
            case "精准测算":
            case "精品测算":
                currentFragment = new FortuneTabFragment();
                break;
            case "紫微斗数":
                currentFragment = new ZiweiChartFragment();
                break;
            case "编辑模块": {
                HomeModulesFragment editFragment = new HomeModulesFragment();
                editFragment.setArguments(new Bundle());
                currentFragment = editFragment;
                break;
            }
            case "联系我们":
                currentFragment = new ContactFragment();
                break;
            case "解梦查询": {
                // The "cate" extra may be null, and the fragment's category is assigned as-is.
                String cate = getIntent().getStringExtra("cate");
                DreamSearchFragment dreamSearchFragment = new DreamSearchFragment();
                dreamSearchFragment.category = cate;
                currentFragment = dreamSearchFragment;
                break;
            }
            case "解梦详情": {
                // The title is "梦到" followed by the "key" extra, and the same keyword is handed to
                // DreamResultFragment.
                String key1 = getIntent().getStringExtra("key");
                setTitle("梦到" + key1);
                DreamResultFragment dreamDetailFragment = new DreamResultFragment();
                dreamDetailFragment.keyword = key1;
                currentFragment = dreamDetailFragment;
                break;
            }
            case "阳宅化煞":
                toolbar.setVisibility(View.GONE);
                currentFragment = new YzhsFragment();
                break;
            case "随喜捐赠":
                currentFragment = new RewardWishFragment();
                break;
            case "首页周易":
                currentFragment = new HomeZhouyiFragment();
                break;
            case "首页圈子":
                currentFragment = new app.home.ThemeListFragment();
                break;
            case "首页天气":
                currentFragment = new WeatherCardFragment();
                break;
            case "首页工具":
                currentFragment = new HomeGridAdFragment();
                break;
            case "首页心理":
                currentFragment = new TestListFragment();
                break;
            case "首页择日":
            case "黄历择日":
                currentFragment = new ZeriFragment();
                break;
            case "首页投票":
                currentFragment = new EmuiFragmentHomeVote();
                break;
            case "首页星座": {
                String time = AppUtils.getToday();
                StarDayFragment3 starFragment = new StarDayFragment3();
                Bundle bundle4 = new Bundle();
                bundle4.putString("time", time);
                starFragment.setArguments(bundle4);
                currentFragment = starFragment;
                break;
            }
            case "首页箴言":
                currentFragment = new EveryDayFragment();
                break;
            case "首页节日":
                currentFragment = new EmuiFragmentHomeJieri();
                break;
            case "首页许愿":
                currentFragment = new EmuiFragmentWish();
                break;
            case "他参与的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyReplyNotes");
                break;
            case "他参与的投票":
                currentFragment = VoteListFragment.newInstance("http://api.service.example/api/News/GetMyVoteList.action?", uid, false);
                break;
            case "他发布的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyAddNotes");
                break;
            case "他发布的投票":
                // The title changes only when the target is the logged-in user, including when no
                // uid extra was passed, because uid then equals myUid.
                if (uid == myUid) {
                    setTitle("我发布的投票");
                }
                currentFragment = VoteListFragment.newInstance("http://api.service.example/api/News/GetVoteList.action?", uid, false);
                break;
            case "他收藏的帖子":
                currentFragment = NoteListFragment2.newInstance(uid, "MyCollectionNotes");
                break;
            case "他收藏的文章": {
                CollectTabFragment collectFragment = new CollectTabFragment();
                collectFragment.uid = uid;
                currentFragment = collectFragment;
                break;
            }
            case "节日祝福语":
                currentFragment = new WishFragment();
                break;
            case "易学图解宝典":
                currentFragment = new LifuListFragment();
                break;
            case "让365小时光更好":
                currentFragment = new RewardFragment();
                break;
            // Any flag not listed above becomes the code of an AdMsg, and AdMsgRouter builds the
            // fragment from it. AdMsg is an inner class, so it is created through a new RespAd
            // instance.
            default: {
                RespAd.AdMsg msg = new RespAd().new AdMsg();
                msg.setCode(flag);
                currentFragment = AdMsgRouter.createAdFragment(msg);
                break;
            }
        }
        //添加并显示所选Fragment，同时隐藏之前显示的Fragment
        BaseFragment selected = currentFragment;
        // A null fragment from any branch, including the router, skips the whole attach step.
        if (selected != null) {
            FragmentState fs = fragmentSwitcher;
            if (fs != null) {
                // The fragment is appended to items before the contains test, so that test passes
                // whenever items is non-null. A fragment that is already listed gets added a
                // second time.
                if (fs.fragment != null && fs.index != 0) {
                    if (fs.items != null) {
                        fs.items.add(selected);
                    }
                }
                if (fs.fragment != null && fs.index != 0) {
                    if (fs.items != null && fs.items.contains(selected)) {
                        // One transaction both hides the fragment recorded in callback and adds or
                        // shows the new one, so the two changes apply together.
                        FragmentTransaction ft = fs.fragment.getSupportFragmentManager().beginTransaction();
                        BaseFragment previous = fs.callback;
                        if (previous != null) {
                            ft.hide(previous);
                        }
                        // If flag is false, the fragment is added into the container id
                        // held in fs.index. If it is true, the fragment is only shown. The
                        // fragment manager rejects adding an already added fragment a second time.
                        if (!selected.flag) {
                            ft.add(fs.index, selected);
                        } else {
                            ft.show(selected);
                        }
                        // commitAllowingStateLoss does not throw when the activity state has
                        // already been saved, but this change may then be missing after a restore.
                        ft.commitAllowingStateLoss();
                        // Recording the fragment as callback lets the next switch through this
                        // FragmentState hide it.
                        fs.callback = selected;
                    }
                }
            }
        }
    }

    /**
     * Detaches the current fragment in its own transaction before calling super.onStop. The same
     * fragment and activity checks as onCreate guard it.
     */
    @Override
    public final void onStop() {
        FragmentState fs = fragmentSwitcher;
        if (fs != null) {
            BaseFragment f = currentFragment;
            if (f != null) {
                FragmentActivity activity = fs.fragment;
                // The activity, a nonzero container id and a list must all be present, matching
                // what onCreate set up in fragmentSwitcher.
                if (activity != null && fs.index != 0 && fs.items != null) {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    // The manager removes the fragment only when flag is set. The flag is
                    // then cleared and the fragment leaves items, so a later pass through the
                    // onCreate block would add it again rather than show it.
                    if (f.flag) {
                        ft.remove(f);
                    }
                    f.flag = false;
                    fs.items.remove(f);
                    // The commit tolerates state loss because onStop can run after the activity's
                    // state has been saved.
                    ft.commitAllowingStateLoss();
                }
            }
        }
        super.onStop();
    }

    /**
     * The layout supplies the swipe_container, ll_toolbar and fragment views that onCreate looks
     * up.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.normalfragment;
    }
}
