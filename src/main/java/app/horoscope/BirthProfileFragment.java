/*
 * Shows the logged-in user's birth profile (name, sex, avatar and birth date) above a tab strip of
 * fortune pages, and starts a bazi reading from that profile. The first time the fragment becomes
 * visible, it requests adverts and reads the profile from UserSession. loadUserInfo parses the
 * stored birthday text into a Solar date, and refreshView then paints the header from the shared
 * name, sex, avatarUrl and date fields. setupTabs builds one child fragment per AdMsg, and
 * loadAdMessages feeds it a fixed list of five periods. Header clicks open the user detail screen
 * or the login screen, and a login result reloads the profile.
 */
package app.horoscope;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base2.TextFormatter;
import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;
import app.event.BirthdayEvent;
import app.event.ThemeChangedEvent;
import app.event.ValueHolder;
import app.base.FragmentTabAdapter;
import app.base.LazyLoadFragment;
import app.api.ApiClient;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.TaggedValue;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintAppBarLayout;
import com.jolky.magicasakurax.widgets.TintToolbar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.toast.ToastUtil;
import app.user.UserSession;
import org.greenrobot.eventbus.Subscribe;
import theme.ColorUtils;

import java.util.ArrayList;

import net.csdn.roundview.RoundTextView;

public class BirthProfileFragment extends LazyLoadFragment {

    public TintAppBarLayout appBar;
    public CollapsingToolbarLayout collapsingToolbar;

    public ImageView imgHead;
    public ImageView imgSex;
    public TextView tvRealName;
    public TextView tvSelect;
    public TextView tvBirth;
    public TextView tvMore;

    public TintToolbar toolbar;
    public ImageView toolbarImg;
    public TextView toolbarTitle;
    public TextView toolbarRight;

    public TabLayout tabs;
    public ViewPager pager;

    public TextView tvMoreStar;
    public RoundTextView tvMoreShengxiao;

    /**
     * One child fragment per tab, in the same order as titles; filled by setupTabs.
     */
    public Fragment[] fragments;
    public String name = "";
    /**
     * These string defaults stand until a parsed birthday overwrites them; hour and minute stay
     * "0" when the stored text carries no time.
     */
    public String sex = "男";
    public final String avatar = "";
    public final String place = "";
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "0";
    public String minute = "0";
    public String shengxiao;
    public String xingzuo;
    public String avatarUrl = "";
    /**
     * Holds a Solar (Gregorian) date, not a Lunar one. Its default 2017-10-18 00:00 matches the
     * string defaults above, and refreshView derives the zodiac animal and star sign from it.
     */
    public Solar lunar = new Solar(2017, 10, 18, 0, 0, 0);

    public int pageIndex;
    /**
     * Built fresh on each submitBaziRecord call and passed to the reading screen under the extra
     * "baziUser".
     */
    public RespSmRecode.SmRecode smRecord;

    /**
     * Empty until setupTabs sizes it to the item count.
     */
    public String[] titles = new String[0];

    public BirthProfileFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.left2;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        CoordinatorLayout contentView = (CoordinatorLayout) getViewById(R.id.main_content);
        appBar = (TintAppBarLayout) getViewById(R.id.appbar);
        collapsingToolbar = (CollapsingToolbarLayout) getViewById(R.id.toolbarLayout);

        RelativeLayout llToolBar = (RelativeLayout) getViewById(R.id.ll_left);
        RelativeLayout rlHead = (RelativeLayout) getViewById(R.id.rl_head);
        imgHead = (ImageView) getViewById(R.id.img_head);
        imgSex = (ImageView) getViewById(R.id.img_sex);
        tvRealName = (TextView) getViewById(R.id.tv_realName);
        tvSelect = (TextView) getViewById(R.id.tvSelect);
        tvBirth = (TextView) getViewById(R.id.tv_brith);
        tvMore = (TextView) getViewById(R.id.tv_more);
        toolbar = (TintToolbar) getViewById(R.id.toolbar);
        toolbarImg = (ImageView) getViewById(R.id.toolbar_img);
        toolbarTitle = (TextView) getViewById(R.id.toolbar_title);
        toolbarRight = (TextView) getViewById(R.id.toolbar_right);
        tabs = (TabLayout) getViewById(R.id.tabs);
        pager = (ViewPager) getViewById(R.id.pager);

        tvMoreStar = (TextView) getViewById(R.id.tv_moreStar);
        tvMoreShengxiao = (RoundTextView) getViewById(R.id.tv_moreShengxiao);

        // These four views go through this fragment's onClick; the toolbar and "more" views below
        // use StarActionClickListener with modes 0 to 5 instead.
        tvRealName.setOnClickListener(this);
        tvBirth.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        toolbar.setTitleTextColor(Color.WHITE);
        // The collapsing layout's own title is turned off; the name appears through toolbarTitle,
        // which refreshView sets.
        collapsingToolbar.setTitleEnabled(false);
        toolbarRight.setText("八字精批");

        toolbarTitle.setOnClickListener(new StarActionClickListener(this, 0));
        toolbarImg.setOnClickListener(new StarActionClickListener(this, 1));
        toolbarRight.setOnClickListener(new StarActionClickListener(this, 2));

        appBar.addOnOffsetChangedListener(new TaggedValue(3, this));
        tvMoreStar.setOnClickListener(new StarActionClickListener(this, 3));
        tvMoreShengxiao.setOnClickListener(new StarActionClickListener(this, 4));
        tvSelect.setOnClickListener(new StarActionClickListener(this, 5));
    }


    @Override
    public final void onLazyVisible(boolean isFirstTime) {
        // Runs only on the first visibility, so later visits keep the loaded profile and tab
        // adverts rather than requesting them again.
        if (isFirstTime) {
            ApiClient.getInstance().getAdverts("jzcs2_emui", new StarYearCallback2(this));
            loadUserInfo();
        }
    }

    /**
     * Copies name, avatar and sex from the session, then parses the birthday. refreshView runs in
     * every case, so a logged-out user or an unparseable birthday still repaints the header with
     * whatever the fields already hold.
     */
    public final void loadUserInfo() {
        // A login id of 0 skips the session entirely and keeps the current field values.
        if (UserSession.current.getLoginId() != 0) {
            try {
                String birthdaynew = UserSession.current.getBirthday();
                String realNamenew = UserSession.current.getRealName();
                String headurlnew = UserSession.current.getHeadUrl();
                String sexnew = UserSession.current.getSex();

                name = realNamenew;
                avatarUrl = headurlnew;
                sex = sexnew;

                String birthday = birthdaynew;

                // The text must contain the 年, 月 and 日 markers; otherwise year through minute keep
                // their previous values.
                if (!TextUtils.isEmpty(birthday) && birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                    String birthNew;
                    if (birthday.contains("公历")) {
                        birthNew = AppUtils.normalize(birthday);
                        // The normalized text is split on dashes as year, month, day, then
                        // optional hour and minute. For example, "1990-5-3-8-30" gives five parts
                        // and lunar becomes Solar(1990, 5, 3, 8, 30, 0).
                        String[] datas = birthNew.split("-");

                        if (datas != null && datas.length > 2) {
                            String yyyy = datas[0];
                            String mm = datas[1];
                            String dd = datas[2];

                            // With only three parts, hour and minute keep their previous values,
                            // which start as "0".
                            if (datas.length > 3) {
                                hour = datas[3];
                            }

                            if (datas.length > 4) {
                                minute = datas[4];
                            }
                            // A non-numeric part throws NumberFormatException into the empty catch
                            // below. At that point name, avatar, sex and possibly hour are already
                            // overwritten, while the date fields are not.
                            lunar = new Solar(Integer.parseInt(yyyy), Integer.parseInt(mm), Integer.parseInt(dd), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        }
                    } else if (birthday.contains("农历")) {
                        // The leap marker is read from the raw text, before normalizing.
                        boolean isLeap = birthday.contains("闰");
                        birthNew = AppUtils.normalize(birthday);
                        String[] datas = birthNew.split("-");
                        if (!TextUtils.isEmpty(birthday) && datas != null && datas.length > 2) {
                            String yyyy = datas[0];
                            String mm = datas[1];
                            String dd = datas[2];
                            if (datas.length > 3) {
                                hour = datas[3];
                            }
                            if (datas.length > 4) {
                                minute = datas[4];
                            }
                            Lunar lunarDate;
                            // a leap month is passed as a negative month
                            if (isLeap) {
                                lunarDate = new Lunar(Integer.parseInt(yyyy), -Integer.parseInt(mm), Integer.parseInt(dd), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                            } else {
                                lunarDate = new Lunar(Integer.parseInt(yyyy), Integer.parseInt(mm), Integer.parseInt(dd), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                            }
                            // Converting to the solar equivalent means both branches leave lunar
                            // holding a Solar date.
                            lunar = lunarDate.getSolar();
                        }
                    }
                    // The fields are re-read from the Solar date, so a lunar birthday is stored as
                    // its Gregorian year, month and day. This also runs when neither 公历 nor 农历
                    // matched, and then it simply restates the previous date.
                    year = lunar.getYear() + "";
                    month = lunar.getMonth() + "";
                    day = lunar.getDay() + "";
                    hour = lunar.getHour() + "";
                    minute = lunar.getMinute() + "";
                }
            } catch (Exception ignored) {
            }
        }
        refreshView();
    }

    /**
     * 开始排 （先获取必要数据）
     */
    public final void submitBaziRecord() {
        // The checks run in order (numeric year, then name, then sex). The first failure shows its
        // toast, routes to the profile screen or the login screen, and stops.
        if (!AppUtils.isNumber(year)) {
            ToastUtil.show("请先修改下出生日期");
            openUserDetail();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请先修改下姓名");
            openUserDetail();
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.show("请先修改下性别");
            openUserDetail();
            return;
        }

        // Month, day and hour are used as stored, without zero padding, e.g. 1990年5月3日8时 ahead of
        // the minute part.
        String birthday = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(year).append("年").append(month)
                .append("月").append(day).append("日").append(hour).append("时"), minute, "分");

        smRecord = new RespSmRecode().new SmRecode();
        smRecord.setBirthday(birthday);
        smRecord.setName("" + name);
        smRecord.setSex("" + sex);
        smRecord.setIsf("0");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The reading screen receives the flag "record" in a bundle, with the record object as a
        // separate extra.
        bundle.putString("cflag", "record");
        intent.putExtras(bundle);
        intent.putExtra("baziUser", smRecord);
        intent.setClass(getActivity(), ActivityZysmCoreTab.class);
        getActivity().startActivity(intent);
    }

    public final void openUserDetail() {
        // A logged-in user goes to the detail editor. Otherwise the login screen is started with
        // request code 1000, which onActivityResult matches to reload the profile.
        if (UserSession.current.getLoginId() != 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ActivityMyDetail2.class);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
        }
    }

    public final void refreshView() {
        // Both values come from the lunar field, so they reflect the last successful parse or the
        // 2017-10-18 default.
        this.shengxiao = this.lunar.getLunar().getYearShengXiaoExact();
        this.xingzuo = this.lunar.getXingZuo() + "座";

        // An empty name shows the same prompt text in both the header and the toolbar.
        if (!TextUtils.isEmpty(this.name)) {
            tvRealName.setText(name);
            toolbarTitle.setText(name);
        }
        else {
            tvRealName.setText("输入姓名");
            toolbarTitle.setText("输入姓名");
        }

        // Any sex value other than 男 or 女 leaves the icon unchanged.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("男")) {
                imgSex.setBackgroundResource(R.drawable.icon_sexman);
            } else if (sex.equals("女")) {
                imgSex.setBackgroundResource(R.drawable.icon_sexwomen);
            }
        }

        // With no avatar URL only imgHead is reset to the default; toolbarImg keeps whatever image
        // it had.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadHeadImage(avatarUrl, imgHead);
            ImageLoader.loadHeadImage(avatarUrl, toolbarImg);
        } else {
            imgHead.setImageDrawable(getResources().getDrawable(R.drawable.default_head_head));
        }

        // Only year, month and day are checked as numbers; hour and minute are appended as they
        // are.
        if (AppUtils.isNumber(year) && AppUtils.isNumber(month) && AppUtils.isNumber(day)) {
            TextFormatter.appendAndSet(new StringBuilder("公历").append(year).append("年").append(month).append("月").append(day)
                    .append("日").append(hour).append("时"), minute, "分", tvBirth);
        } else {
            tvBirth.setText("输入生日轻松掌握运势");
        }

    }

    /**
     * Rebuilds the tab strip from items, so index i lines up across titles, fragments and tabs. A
     * null title becomes the text "null" through the string concatenation.
     */
    public final void setupTabs(ArrayList<RespAd.AdMsg> items) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager());
        // 初始化
        tabs.removeAllTabs();
        tabs.setBackgroundColor(ColorUtils.getThemeColor(hostActivity, R.color.theme_color_primary));

        titles = new String[items.size()];
        fragments = new Fragment[items.size()];

        for (int i = 0; i < items.size(); i++) {
            titles[i] = "" + items.get(i).getTitle();
            fragments[i] = AdMsgRouter.createAdFragment(items.get(i));
        }

        // 添加tab
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(createTabView(i, titles[i]));
            tabs.addTab(tab);
        }

        // The pager and the tabs are linked both ways: swiping selects the tab, and tab selection
        // goes through a TabActionDispatcher tagged 0 holding the pager.
        pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabActionDispatcher(0, pager));
        // The limit equals the tab count, so every page stays alive once it has been created.
        pager.setOffscreenPageLimit(titles.length);
        pager.setAdapter(adapter);
        adapter.setFragments(fragments);
    }

    /**
     * The event text is loaded as the head image URL. It updates only imgHead, not toolbarImg or
     * avatarUrl.
     */
    @Subscribe
    public void onEventMainThread(ValueHolder param) {
        ImageLoader.loadHeadImage(param.text, imgHead);
    }

    /**
     * Recolors the tab strip with the current theme's primary color, the same color setupTabs
     * applies.
     */
    @Subscribe
    public void onEventMainThread(ThemeChangedEvent param) {
        tabs.setBackgroundColor(ColorUtils.getThemeColor(getContext(), R.color.theme_color_primary));
    }


    /**
     * Only request code 1000, from the login screen, is handled. The result code is not checked,
     * so the profile reloads even when login was cancelled.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:
                loadUserInfo();
                break;
            default:
                break;

        }
    }

    /**
     * Avatar, birth text and name open the profile screen or the login screen; the "more" text
     * starts a reading.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head:
            case R.id.tv_brith:
            case R.id.tv_realName:
                openUserDetail();
                break;
            case R.id.tv_more:
                submitBaziRecord();
                break;
            default:
                break;
        }
    }

    /**
     * The event text is shown as it is and is not parsed into year through minute, so
     * submitBaziRecord still uses the earlier date.
     */
    @Subscribe
    public void onEventMainThread(BirthdayEvent param) {
        String birthday = param.birthday;
        tvBirth.setText("" + birthday);
    }

    /**
     * Builds five fixed entries with ids 1 to 5 (today, tomorrow, week, month and year) and
     * installs them as tabs on the given fragment.
     */
    public static void loadAdMessages(BirthProfileFragment fragment) {
        ArrayList<RespAd.AdMsg> adlist = new ArrayList<>();
        adlist.clear();

        RespAd.AdMsg adj = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(adj, 1, "今日", "今日运势");
        adlist.add(adj);
        adj = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(adj, 2, "明日", "明日运势");
        adlist.add(adj);
        adj = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(adj, 3, "本周", "本周运势");
        adlist.add(adj);
        adj = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(adj, 4, "本月", "本月运势");
        adlist.add(adj);
        adj = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(adj, 5, "年度", "年度运势");
        adlist.add(adj);

        fragment.setupTabs(adlist);
    }

}
