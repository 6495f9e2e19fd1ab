/*
 * Drives the profile tab: it binds the layout's views, fills the header from cached session
 * settings and from a user-info request, and routes taps on menu entries to activities, dialogs,
 * web pages or named fragments. Data arrives through request callbacks, EventBus events and
 * onActivityResult, and the shown handlers pass it to refreshLoginState, showUserInfo or
 * showBirthday. showUserInfo also writes the received profile back into UserSession settings and
 * ConfigStore before it redraws the header. userId and isVip are shared state. userId is re-read
 * from settings before each use. isVip is set in onResume and chooses both the advert key in
 * loadLeftAd and which menu groups are visible. Every login prompt is started with request code
 * 1000, so returning from it refreshes the header.
 */
package app.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.ActivityAbout;
import com.torlevo.five.ui.ActivityDown;
import com.torlevo.five.ui.ActivityFeedBack;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.ScrollBarColorListener;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AdViewCallback;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.UpdateChecker;
import com.torlevo.five.widget.NoshadowTextView;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.jolky.magicasakurax.widgets.TintView;

import java.util.ArrayList;

import net.csdn.roundview.RoundFrameLayout;
import net.csdn.roundview.RoundLinearLayout;

import org.json.JSONObject;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.api.ApiClient;
import app.http.HttpClient;
import network.RequestFactory;
import app.clicks.ClickRouter;
import app.base.LazyLoadFragment;
import app.adapter.ThemePickerDialog;
import app.ui2.AddCodeDialog;
import app.ui2.SettingsDialog;
import app.event.BirthdayEvent;
import app.event.LoginInfo;
import app.event.ThemeChangedEvent;
import org.greenrobot.eventbus.Subscribe;
import ad.home.AdHomeFragment;
import com.nlf.calendar.Solar;
import com.nlf.calendar.Lunar;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public class MineFragment extends LazyLoadFragment implements OnRefreshListener {
    /**
     * Shared by several onClick cases: the same Intent is re-targeted with setClass on each tap,
     * so extras put by an earlier case, such as pos or uid, stay on it for later launches. Only
     * the tvXz case swaps in a fresh Intent.
     */
    public Intent intent = new Intent();
    public TextView alertText;
    public TextView ageText;
    public TextView jishiText;
    public TextView luopanText;
    public TextView todoText;
    public TextView habitText;
    public TextView eventText;

    public TextView countTimeText;
    public TextView countShengxiaoText;
    public TextView lifeProgressText;
    public TextView familyText;
    public TextView calendarText;
    public TextView themeText;
    public TextView updateText;
    public TextView settingsText;
    public TextView contactText;
    public TextView shareText;
    public TextView donateText;
    public TextView agreementText;
    public TextView privacyText;
    public TextView beianText;
    public LinearLayout otherLayout;
    public TextView vipBadge;
    public TintImageView topImage;
    public LinearLayout headLayout;
    public TextView authText;
    public RoundFrameLayout headFrame;
    public ImageView headImage;
    public TextView usernameText;
    public ImageView vipImage;
    public TextView birthAgeText;
    public TextView birthText;
    public TextView starText;
    public TextView shengxiaoText;
    public RelativeLayout vipLayout;
    public NoshadowTextView vipText;
    public TintTextView signCountText;
    public TextView signText;
    public TextView userDetailText;
    public TextView integralTaskText;
    public TextView integralExchangeText;
    public RecyclerView leftAdList;
    public ThemeListAdapter leftAdAdapter;

    public RoundLinearLayout adLayout;
    public FlexboxLayout flexBoxLayout;
    public TintView topBackground;
    public TextView titleText;
    public ImageView settingsImage;
    public ImageView themeImage;
    public TintTextView updateBadge;
    public ImageView kefuImage;
    public LinearLayout addFriendsLayout;
    public LinearLayout addFriendsCodeLayout;
    public TintRelativeLayout topLayout;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Cached session user id, where 0 means logged out. Each entry point re-reads it from
     * UserSession settings before deciding, so an old value is overwritten rather than relied on.
     */
    public int userId;//用户id
    public NestedScrollView scrollView;
    // 用户信息
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    /**
     * Path of the custom header background, read from the ThemeBg preference in initView and in
     * the theme event handler. An empty value means no custom image.
     */
    public String themeBgPath;
    /**
     * Set from UserSession settings in onResume and false until then. Combined with
     * MemberUtils.canAccessZysm, it chooses the advert key in loadLeftAd, gates the vip tap in
     * onClick and toggles the extra menu groups.
     */
    public boolean isVip;
    public RoundLinearLayout threeLayout;
    public NoshadowTextView vipTimeText;
    public TextView wish2Text;
    public TextView sxText;
    public TextView xzText;
    public TextView widgetText;
    public TextView toolsText;


    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        // Only the visible case acts. The header is reset to the transparent background with a
        // 70dp avatar, the same size the non-activated branch of showUserInfo uses, so the
        // previous look is cleared while the user-info request is pending. showUserInfo switches
        // the avatar to 45dp for activated members.
        if (isVisibleToUser) {
            headLayout.setBackgroundResource(R.drawable.touming);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dip2px(getContext(), 70),
                    AppUtils.dip2px(getContext(), 70));
            headImage.setLayoutParams(layoutParams);
            userId = UserSession.settings.getUserId();
            // The profile is requested only for a logged-in user. The left advert, the banner
            // advert and the update badge below are requested whether or not anyone is logged in.
            if (userId != 0) {
                ApiClient.getInstance().getUserInfo(userId, userId, new LoginResultCallback(this));
            }
            loadLeftAd();//左广告
            ApiClient.getInstance().getAdverts("xuenews_emui", new AdBannerCallback(this));
            updateAlert(hostActivity, updateBadge);
        }
    }
    /**
     * 获取左广告
     */
    public final void loadLeftAd() {
        // The key comes from the same condition onResume uses for its layout. If canAccessZysm is
        // true or isVip is false, leftad_zysm is requested; otherwise leftad_emui is requested.
        // FragmentAdCallback receives the response together with this fragment.
        final String adKey;
        if (MemberUtils.canAccessZysm() || !isVip) {
            adKey = "leftad_zysm";
        } else {
            adKey = "leftad_emui";
        }
        ApiClient.getInstance().getAdverts(adKey, new FragmentAdCallback(this));
    }

    private void updateAlert(final FragmentActivity context, final TintTextView alert) {
        // AdViewCallback gets the host activity and the badge view, so this method itself never
        // changes the badge.
        ApiClient.getInstance().getAdverts("update_emui", new AdViewCallback(context, alert));
    }

    /**
     * 刷新用户状态
     */
    public final void refreshLoginState() {
        // Works from locally cached settings and sends no request. When logged out (id 0), it
        // stops the pull-to-refresh spinner and shows the login prompt with the default avatar.
        // When logged in, it only reloads the cached avatar path if one exists; that branch does
        // not stop the spinner, and any exception from the image load is swallowed so the caller
        // carries on.
        userId = UserSession.settings.getUserId();
        if (userId == 0) {
            refreshLayout.setRefreshing(false);
            usernameText.setText("点击登录");
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_fu));
        } else {
            try {
                String head_img = UserSession.settings.getHeadPath();
                if (!TextUtils.isEmpty(head_img))
                    ImageLoader.loadImageWithPlaceholder(head_img, headImage, R.drawable.ic_default_fu2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 更新个人信息
     */
    public final void showUserInfo(RespLogin.LoginBean loginBean) {
        // A null bean returns at once, so an absent profile never clears what the header already
        // shows.
        if (loginBean == null) {
            return;
        }
        // Everything below sits in one try block with an empty catch. If any step throws, the
        // settings and views already updated keep their new values and the rest is silently
        // skipped, including the advert fragments at the end.
        try {
            int pointsCount = loginBean.getPoints();
            int goldCoinCount = loginBean.getGoldCoin();
            String head_img = loginBean.getHeadPath();
            // The profile is persisted into UserSession settings and ConfigStore before any view
            // changes. Readers of the cached values, such as the avatar path used by
            // refreshLoginState, therefore see the new data even if a later view update throws.
            UserSession.settings.setNickName(loginBean.getNickName());
            ConfigStore configStore = (ConfigStore) UserSession.settings.store;
            UserSession.settings.setHeadPath(head_img);
            UserSession.settings.setStar(loginBean.getStar());
            UserSession.settings.setGoldCoin(goldCoinCount);
            UserSession.settings.setPoints(pointsCount);
            UserSession.settings.setAuth(loginBean.getAuth());

            configStore.putPreference(loginBean.getBirthday(), "Birthday");
            UserSession.settings.setSex(loginBean.getSex());
            configStore.putPreference(loginBean.getsCode(), "sCode");
            //是否认证，认证显示图标
            if(loginBean.getAuth()==1){
                authText.setVisibility(View.VISIBLE);
            }else {authText.setVisibility(View.GONE);}
            //用户名展示
            if (!TextUtils.isEmpty(loginBean.getNickName())) {
                usernameText.setText(loginBean.getNickName());
            } else {
                usernameText.setText("占友");
            }
            //头像

            if (!TextUtils.isEmpty(head_img)) {
                ImageLoader.loadImageWithPlaceholder(head_img, headImage, R.drawable.ic_default_fu2);
            }
            String birthday = loginBean.getBirthday();
            // useDays stays 0 when no register time is sent; otherwise AppUtils.dayDiff from the
            // register date to today fills it. A result of 0 is treated below the same as a
            // missing date and picks the first-meeting texts.
            int useDays = 0;
            String reg_date = loginBean.getRegisterTime();
            if (!TextUtils.isEmpty(reg_date)) {
                useDays = AppUtils.dayDiff(reg_date, AppUtils.getToday());
            }
            showBirthday(birthday);//处理展示生日等
            // The expiry flag is stored as a string: "0" while membership is active and "1" once
            // it has expired.
            if (MemberUtils.isMemberActive(loginBean)) {
                UserSession.settings.setVipExpired("0");//在有效期内
            } else {
                UserSession.settings.setVipExpired("1");//过期
            }
            // A positive issign shows the signed text with the count, so a sign count of 7 gives
            // the signed text with 7. Zero or below shows the tap-to-sign prompt instead.
            if (loginBean.getIssign() > 0) {
                signText.setText("已签到" + loginBean.getSignCount() + "天");
            } else {
                signText.setText("点击签到");
            }
            // Activated members get the member icon, the member background and a 45dp avatar;
            // everyone else gets the normal background and a 70dp avatar. The renewal badge
            // background changes only when the user is activated, useDays is non-zero and buyMonth
            // is non-zero.
            if (MemberUtils.isActivated()) {
                if (useDays != 0) {
                    vipText.setText("感谢支持，已使用" + useDays + "天");
                    if (loginBean.getBuyMonth() != 0) {
                        vipBadge.setBackgroundResource(R.drawable.icon_vip_open_xf);
                    }
                } else {
                    vipText.setText("尊贵会员，初次见面请多关照！");
                }
                vipImage.setBackgroundResource(R.drawable.icon_vip_yes);
                headLayout.setBackgroundResource(R.drawable.bg_user_vip2);//效果好些的会员
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dip2px(getContext(), 45),
                        AppUtils.dip2px(getContext(), 45));
                headImage.setLayoutParams(layoutParams);
            } else {
                if (useDays != 0) {
                    vipText.setText("感谢支持，已使用" + useDays + "天！");
                } else {
                    vipText.setText("感谢支持，努力成为更好的自己！");
                }
                vipImage.setBackgroundResource(R.drawable.icon_vip_no);
                headLayout.setBackgroundResource(R.drawable.yuan_bg_user_normal);//普通用户
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.dip2px(getContext(), 70),
                        AppUtils.dip2px(getContext(), 70));
                headImage.setLayoutParams(layoutParams);
            }
            //签到设置
            configStore.putPreference(loginBean.getSignCount(), "SignCount");
            String vipTime = MemberUtils.getMembershipText(loginBean);
            // An empty membership text hides the expiry line instead of leaving a blank row.
            if (TextUtils.isEmpty(vipTime)) {
                vipTimeText.setVisibility(View.GONE);
            } else {
                vipTimeText.setVisibility(View.VISIBLE);
                vipTimeText.setText(vipTime);
            }

            // The three advert containers are replaced on every call, keyed by myad_emui, the
            // user's own code and sCode. commitAllowingStateLoss lets this run even after the
            // activity has saved its state, where commit would throw, at the cost of losing the
            // transaction if the state is restored.
            FragmentManager fm = getFragmentManagerSafe();
            FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.adFragment, AdHomeFragment.newInstance("myad_emui"));
            ft.replace(R.id.adFragmentMyCode, AdHomeFragment.newInstance(loginBean.getMyCode()));
            ft.replace(R.id.adFragmentSCode, AdHomeFragment.newInstance(loginBean.getsCode()));
            ft.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * 处理生日信息
     */
    public final void showBirthday(String birthday) {
        // Only strings that contain the year, month and day characters together with a calendar
        // marker (公历 for Gregorian, 农历 for lunar) are parsed. Any other non-empty string makes the
        // three views visible but leaves their earlier text and listeners in place.
        if (!TextUtils.isEmpty(birthday)) {
            starText.setVisibility(View.VISIBLE);
            shengxiaoText.setVisibility(View.VISIBLE);
            birthAgeText.setVisibility(View.VISIBLE);
            if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                if (birthday.contains("公历")) {
                    // The normalized string is split on hyphens, and fewer than three parts skip
                    // the update. For example, parts 1990, 05 and 20 give Solar(1990, 5, 20) and
                    // birthText 5月20日, because parseInt drops the leading zero. The age is then
                    // computed from 1990-05-20 against today. A non-numeric part makes parseInt
                    // throw NumberFormatException.
                    final String[] arr = AppUtils.normalize(birthday).split("-");
                    if (arr != null && arr.length > 2) {
                        Solar zzwnl = new Solar(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
                        Lunar l = zzwnl.getLunar();
                        String today = AppUtils.getToday();
                        birthAgeText.setText("已出生" + AppUtils.getFullAge(arr[0] + "-" + arr[1] + "-" + arr[2], today));
                        // The zodiac animal is taken from the lunar year of the date, so a date
                        // early in the Gregorian year can fall into the previous lunar year and
                        // get that year's animal.
                        final String shengxiao = l.getYearShengXiaoExact();
                        final String xingzuo = zzwnl.getXingZuo() + "座";
                        birthText.setText((Integer.parseInt(arr[1]) + "月" + Integer.parseInt(arr[2]) + "日"));
                        shengxiaoText.setText("属" + shengxiao);
                        starText.setText(xingzuo + "");
                        // This Gregorian branch gives ClickRouter the raw split parts with code
                        // 29. The lunar branch below instead gives AdClickHandler the converted
                        // Solar with code 0.
                        birthText.setOnClickListener(new ClickRouter(this, arr,29));

                        // The solar branch passes codes 0 and 1 to StarClickListener and the lunar
                        // branch passes 2 and 3, so each listener can tell which calendar the
                        // value came from.
                        shengxiaoText.setOnClickListener(new StarClickListener(this, shengxiao,0));

                        starText.setOnClickListener(new StarClickListener(this, xingzuo,1));
                    }
                } else if (birthday.contains("农历")) {
                    // A leap marker makes the month negative, which is how the calendar library's
                    // Lunar constructor marks a leap month. For example, a leap fourth month of
                    // year Y becomes Lunar(Y, -4, day).
                    boolean isLeap = birthday.contains("闰");
                    final String[] arr = AppUtils.normalize(birthday).split("-");
                    if (arr != null && arr.length > 2 && !TextUtils.isEmpty(birthday)) {
                        if (arr != null && arr.length > 2) {
                            Lunar l = null;
                            if (isLeap)
                                l = new Lunar(Integer.parseInt(arr[0]), -Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
                            else
                                l = new Lunar(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
                            // The birthday text, the age and the star sign are all taken from the
                            // converted Gregorian date, so the month and day shown differ from the
                            // stored lunar ones.
                            final Solar zzwnl = l.getSolar();
                            final String shengxiao = l.getYearShengXiaoExact();
                            final String xingzuo = l.getSolar().getXingZuo() + "座";
                            birthText.setText((zzwnl.getMonth() + "月" + zzwnl.getDay() + "日"));
                            shengxiaoText.setText("属" + shengxiao);
                            starText.setText(xingzuo + "");
                            String today = AppUtils.getToday();
                            birthAgeText.setText("已出生" + AppUtils.getFullAge(zzwnl.getYear() + "-" + zzwnl.getMonth() + "-" + zzwnl.getDay(), today));
                            birthText.setOnClickListener(new AdClickHandler(this, zzwnl, 0));

                            shengxiaoText.setOnClickListener(new StarClickListener(this, shengxiao,2));

                            starText.setOnClickListener(new StarClickListener(this, xingzuo,3));
                        }
                    }
                }
            }

        } else {
            // With no birthday, the age, star and zodiac views are hidden and birthText becomes a
            // prompt. Its MenuClickListener with code 5 replaces the code 1 listener from initView
            // and any date listener set earlier.
            birthAgeText.setVisibility(View.GONE);
            birthText.setVisibility(View.VISIBLE);
            birthText.setText("请修改您的出生日期");
            birthText.setOnClickListener(new MenuClickListener(this, 5));

            starText.setVisibility(View.GONE);
            shengxiaoText.setVisibility(View.GONE);

        }

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The advert grid has three columns. It starts hidden, and within this class only this
        // method touches its visibility.
        leftAdList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        leftAdAdapter = new ThemeListAdapter(this, getActivity());
        leftAdList.setAdapter(leftAdAdapter);
        leftAdList.setVisibility(View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000, which every login launch in onClick uses, is handled. The header
        // is refreshed whatever the result code is, so a cancelled login just redraws the
        // logged-out state.
        switch (requestCode) {
            case 1000:
                refreshLoginState();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onClick(View v) {
        // userId is re-read on every tap, so a login or logout made elsewhere is honored before
        // the switch gates the login-only entries.
        userId = UserSession.settings.getUserId();
        switch (v.getId()) {
            case R.id.tv_integralExchange:
                if(userId!=0){
                    AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                } else {
                    // 未登录，先跳入登录
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
            break;
            case R.id.tv_integralTask:
                if(userId!=0){
                    intent.putExtra("pos", 0);
                    intent.setClass(getActivity(), EmuiIntegralTabExchange.class);
                    startActivity(intent);
                }else {
                    // 未登录，先跳入登录
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;
            //点击用户名称，编辑用户信息
            case R.id.username1:
                if (userId != 0) {
                    intent.setClass(getActivity(), ActivityMyDetail.class);
                    intent.putExtra("uid", userId);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;
            case R.id.head_img:
            case R.id.tvTitle:
            case R.id.tv_userdetail:
                if (userId != 0) {
                    intent.setClass(getActivity(), ActivityMyDetail.class);
                    startActivity(intent);
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;

            case R.id.tvTheme:
            case R.id.imgTheme:
                ThemePickerDialog dialog = new ThemePickerDialog(getActivity());
                dialog.show();
                break;

            case R.id.imgSet:
            case R.id.tvSet:
                intent.setClass(getActivity(), ActivityAbout.class);
                startActivity(intent);
                break;
            case R.id.tvContact:
            case R.id.imgKefu:
                AdMsgRouter.startNormalFragment(hostActivity, "联系我们");
                break;
            case R.id.addFriends:
                openActivity(ActivityDown.class);//分享APP

                break;
            case R.id.imgUserVip:
            case R.id.rlVip:
                // The membership page opens only under the same condition that loadLeftAd and
                // onResume use. Otherwise the tap does nothing, whether or not the user is logged
                // in.
                if (MemberUtils.canAccessZysm() || !isVip) {
                    if (userId != 0) {
                        AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                    } else {
                        startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                    }
                }
                break;
            case R.id.tvRili:
                SettingsDialog md = new SettingsDialog(hostActivity);
                md.show();
                break;
            case R.id.tvCountTime:
                AdMsgRouter.startNormalFragment(hostActivity, "日期推算");
                break;
            case R.id.tvCountShengxiao:
                AdMsgRouter.startNormalFragment(hostActivity, "生肖推算");
                break;
            case R.id.tvTodo:
                if (userId != 0) {
                    AdMsgRouter.startNormalFragment(hostActivity, "待办");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;
            case R.id.tvHabbit:
                if (userId != 0) {
                    AdMsgRouter.startNormalFragment(hostActivity, "习惯打卡");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;
            case R.id.tvEvent:
                if (userId != 0) {
                    AdMsgRouter.startNormalFragment(hostActivity, "我的备忘");
                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }
                break;
            case R.id.tvLifeProgress:
                AdMsgRouter.startNormalFragment(hostActivity, "档案");
                break;
            case R.id.tvMyFamily:
                AdMsgRouter.startNormalFragment(hostActivity, "我的家谱");
                break;
            case R.id.tvShare:
                openActivity(ActivityDown.class);//分享APP
                break;
            case R.id.tvDashang:
                AdMsgRouter.startNormalFragment(hostActivity, "让365小时光更好");//打赏
                break;
            case R.id.tvBottomAgreement:
                AdMsgRouter.openWebPage(hostActivity, "http://h5.app.example:8182/m/user/agreement-365xsg.html", "用户服务协议");
                break;
            case R.id.tvBottomPrivacyAgreement:
                AdMsgRouter.openWebPage(hostActivity, "http://h5.app.example:8182/m/user/privacy-365xsg.html", "隐私保护协议");
                break;
            case R.id.tvSign:

                // Signing needs both a login and a network connection. When offline, only a toast
                // is shown and no screen opens.
                userId = UserSession.settings.getUserId();
                if (userId != 0) {
                    if (AppUtils.isNetworkConnected(getActivity())) {
                        intent.setClass(getActivity(), EmuiActivitySign.class);
                        startActivity(intent);
                    } else {
                        ToastUtil.show("请检查网络状况是否正常");
                    }

                } else {
                    startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
                }

                break;
            case R.id.tvFeedback:
                openActivity(ActivityFeedBack.class);
                break;
            case R.id.tvUpdate:
                UpdateChecker.checkUpdate(hostActivity);
                break;
            case R.id.tvTools:
                AdMsgRouter.startNormalFragment(hostActivity, "工具箱");
                break;
            case R.id.tvSx:
                AdMsgRouter.startNormalFragment(hostActivity, "生肖详解");
                break;
            case R.id.tvXz:
                // Unlike the other cases, this one replaces the shared intent with a fresh one and
                // starts the activity from the host activity instead of the fragment.
                intent = new Intent();
                intent.setClass(hostActivity, ActivityStarDetail.class);
                hostActivity.startActivity(intent);
                break;
            case R.id.tvWidget:
                AdMsgRouter.openWebPage(hostActivity, "http://h5.app.example:8182/m/appwidget/appwidget-365xsg.html", "365桌面小组件");
                break;
            case R.id.tvWish2:
                AdMsgRouter.startNormalFragment(hostActivity, "节日祝福语");
                break;
            case R.id.addFriendsCode:
                AddCodeDialog dialogCode = new AddCodeDialog(hostActivity);
                dialogCode.create().show();
                break;


        }
    }

    @Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        // An event that carries a bean redraws the header directly. One without a bean triggers a
        // new user-info request when someone is logged in and is ignored when nobody is.
        if (null != loginInfo.loginBean) {
            showUserInfo(loginInfo.loginBean);
        } else {
            userId = UserSession.settings.getUserId();
            if (userId != 0) {
                ApiClient.getInstance().getUserInfo(userId, userId, new LoginResultCallback(this));
            }
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Runs on every resume. The header is redrawn from cached settings before the sign-day
        // request and the membership check, so the logged-out state shows immediately.
        refreshLoginState();
        //签到数量
        ApiClient.getInstance();
        // onRefresh sends this same request with the same ConfigStore and Dispatcher arguments, so
        // a change to one call should be made to both.
        ConfigStore signDayCallback = new ConfigStore(12, this);
        JSONObject params = new JSONObject();
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/service/reportsCatacory/SignNDay.action?"),
                new DispatchHolder(new Dispatcher(13, signDayCallback, BaseRespBean.class, false)));
        /*是否是vip展示信息*/
        isVip = UserSession.settings.isShow365();
        // The luopan entry is visible in both branches. Only the other menu group, the tools
        // entry, the vip icon, the three-item group and the vip badge depend on the condition.
        if (MemberUtils.canAccessZysm() || !isVip) {
            luopanText.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
            toolsText.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
            threeLayout.setVisibility(View.GONE);
            vipBadge.setVisibility(View.GONE);
        } else {
            luopanText.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.VISIBLE);
            toolsText.setVisibility(View.VISIBLE);
            vipImage.setVisibility(View.VISIBLE);
            threeLayout.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.emuimyfregment;
    }

    @Override
    public final void initView() {//view的初始化
        refreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        scrollView = (NestedScrollView) getViewById(R.id.content_main);
        headFrame = (RoundFrameLayout) getViewById(R.id.fl_head);
        topImage = (TintImageView) getViewById(R.id.imgTop);
        headLayout = (LinearLayout) getViewById(R.id.ll_head);
        headImage = (ImageView) getViewById(R.id.head_img);
        LinearLayout username2Layout = (LinearLayout) getViewById(R.id.ll_username2);
        usernameText = (TextView) getViewById(R.id.username1);
        vipImage = (ImageView) getViewById(R.id.imgUserVip);
        authText = (TextView) getViewById(R.id.img_renzheng);
        birthAgeText = (TextView) getViewById(R.id.tvAge);
        birthText = (TextView) getViewById(R.id.tvBirth);
        starText = (TextView) getViewById(R.id.tvStar);
        shengxiaoText = (TextView) getViewById(R.id.tvShengxiao);
        vipLayout = (RelativeLayout) getViewById(R.id.rlVip);
        vipText = (NoshadowTextView) getViewById(R.id.tvVip);
        vipBadge = (TextView) getViewById(R.id.tvVip2);
        signCountText = (TintTextView) getViewById(R.id.tv_signCount);
        signText = (TextView) getViewById(R.id.tvSign);
        userDetailText = (TextView) getViewById(R.id.tv_userdetail);
        integralTaskText = (TextView) getViewById(R.id.tv_integralTask);
        integralExchangeText = (TextView) getViewById(R.id.tv_integralExchange);
        leftAdList = (RecyclerView) getViewById(R.id.rcvLeftad);
        todoText = (TextView) this.getViewById(R.id.tvTodo);
        habitText = (TextView) this.getViewById(R.id.tvHabbit);
        eventText = (TextView) this.getViewById(R.id.tvEvent);
        lifeProgressText = (TextView) this.getViewById(R.id.tvLifeProgress);
        familyText = (TextView) this.getViewById(R.id.tvMyFamily);
        calendarText = (TextView) this.getViewById(R.id.tvRili);
        countTimeText = (TextView) this.getViewById(R.id.tvCountTime);//日期推算
        countShengxiaoText = (TextView) this.getViewById(R.id.tvCountShengxiao);//生肖推算
        themeText = (TextView) this.getViewById(R.id.tvTheme);
        updateText = (TextView) this.getViewById(R.id.tvUpdate);
        settingsText = (TextView) this.getViewById(R.id.tvSet);
        contactText = (TextView) this.getViewById(R.id.tvContact);
        shareText = (TextView) this.getViewById(R.id.tvShare);
        donateText = (TextView) this.getViewById(R.id.tvDashang);
        FrameLayout adLayout1 = (FrameLayout) getViewById(R.id.adFragment);
        adLayout = (RoundLinearLayout) getViewById(R.id.llAd2);
        flexBoxLayout = (FlexboxLayout) getViewById(R.id.fbl);
        //协议
        agreementText = (TextView) this.getViewById(R.id.tvBottomAgreement);
        privacyText = (TextView) this.getViewById(R.id.tvBottomPrivacyAgreement);
        topBackground = (TintView) getViewById(R.id.vTop1);
        topLayout = (TintRelativeLayout) getViewById(R.id.vTop2);
        titleText = (TextView) getViewById(R.id.tvTitle);
        settingsImage = (ImageView) getViewById(R.id.imgSet);
        themeImage = (ImageView) getViewById(R.id.imgTheme);
        updateBadge = (TintTextView) getViewById(R.id.tvUpdate2);
        ImageView versionTypeImage = (ImageView) getViewById(R.id.imgVersionType);
        kefuImage = (ImageView) getViewById(R.id.imgKefu);
        LinearLayout emuiMenusLayout = (LinearLayout) getViewById(R.id.llFriends);
        addFriendsLayout = (LinearLayout) getViewById(R.id.addFriends);
        addFriendsCodeLayout = (LinearLayout) getViewById(R.id.addFriendsCode);
         otherLayout = (LinearLayout) getViewById(R.id.llOther);
        ageText = (TextView)this.getViewById(R.id.tvZzwnl);
        FrameLayout adLayout2 = (FrameLayout) getViewById(R.id.adFragmentMyCode);//自己的邀请码
        FrameLayout adLayout3 = (FrameLayout) getViewById(R.id.adFragmentSCode);
        beianText = (TextView) this.getViewById(R.id.tvBeian);
        jishiText = (TextView) this.getViewById(R.id.jishi);
        luopanText = (TextView) getViewById(R.id.tvLuoPan);
        alertText = (TextView)this.getViewById(R.id.tvAlert);
        vipTimeText = (NoshadowTextView) getViewById(R.id.tvVipTime);
        wish2Text = (TextView) this.getViewById(R.id.tvWish2);
        sxText = (TextView) this.getViewById(R.id.tvSx);
        xzText = (TextView) this.getViewById(R.id.tvXz);
        widgetText = (TextView) this.getViewById(R.id.tvWidget);
        toolsText = (TextView) this.getViewById(R.id.tvTools);
        threeLayout = (RoundLinearLayout) this.getViewById(R.id.llMyThree);
        Solar zzwnl = new Solar();
        // A placeholder line is built from the current year of a fresh Solar followed by the wish
        // text, and it stays until showUserInfo writes the membership text.
        vipText.setText(zzwnl.getYear() + "，" + "愿你眼里有光，心中有爱，未来可期!");


        // Registers this fragment for every listed view, and their taps are handled in onClick.
        // ageText is in this list, but the MenuClickListener set on it further down replaces this
        // route, because a view keeps only its last click listener.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, new View[]{vipImage, vipLayout,
                usernameText, userDetailText,integralExchangeText,integralTaskText,
                settingsText, headImage,updateText,signText, shareText,
                themeText,themeImage, countTimeText,countShengxiaoText, lifeProgressText,settingsImage, todoText, habitText,
                eventText, familyText, calendarText,donateText,contactText,agreementText,privacyText,kefuImage, addFriendsLayout, addFriendsCodeLayout,ageText,wish2Text,sxText,xzText,widgetText,toolsText});

        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull runs onRefresh. The spinner is stopped in refreshLoginState only when the user is
        // logged out.
        this.refreshLayout.setOnRefreshListener(this);
        //判断是否设置主题背景图
        themeBgPath = (String) ((ConfigStore) UserSession.settings.store).getPreference("", "ThemeBg");
        // With no stored path, the header keeps the layout's own image. The theme event handler
        // below clears it explicitly instead.
        if (!TextUtils.isEmpty(themeBgPath)) {
            ImageLoader.loadImageWithPlaceholder(themeBgPath, topImage, 0);
        }
        //监听
        //----------------------头像---------------------
        headFrame.setOnClickListener(new MenuClickListener(this, 0));
        birthText.setOnClickListener(new MenuClickListener(this, 1));
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener on the content at all.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollBarColorListener(this, 2));
        }
        this.ageText.setOnClickListener(new MenuClickListener(this, 2));
        this.beianText.setOnClickListener(new MenuClickListener(this, 3));
        this.jishiText.setOnClickListener(new MenuClickListener(this, 4));
         this.luopanText.setOnClickListener(new CompassAdClickListener(this));
        this.alertText.setOnClickListener(new NoticeAdClickListener(this));

    }

    @Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {
        // Unlike initView, an empty path actively clears the header here. The image is loaded with
        // an empty path and the background falls back to the primary theme color.
        themeBgPath = (String) ((ConfigStore) UserSession.settings.store).getPreference("", "ThemeBg");
        if (!TextUtils.isEmpty(themeBgPath)) {
            ImageLoader.loadImageWithPlaceholder(themeBgPath, topImage, 0);
        } else {
            ImageLoader.loadImageWithPlaceholder("", topImage, 0);
            topImage.setBackgroundResource(R.color.theme_color_primary);
        }
    }

    @Subscribe
    public void onEventMainThread(BirthdayEvent event) {
        // Only the birthday views are redrawn, and no stored setting changes. A parse exception
        // from showBirthday is not caught here, whereas inside showUserInfo it is caught.
        showBirthday(event.birthday);
    }

    @Override
    public final void onRefresh() {
        // refreshLoginState runs first so userId is current before the profile request. After
        // that, the left advert, the sign-day request and the update badge are requested again.
        // This method does not re-request the banner advert or recompute isVip.
        refreshLoginState();
        if (userId != 0) {
            ApiClient.getInstance().getUserInfo(userId, userId, new LoginResultCallback(this));
        }
        loadLeftAd();//左广告
        ApiClient.getInstance();
        ConfigStore signDayCallback = new ConfigStore(12, this);
        JSONObject params = new JSONObject();
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/service/reportsCatacory/SignNDay.action?"),
                new DispatchHolder(new Dispatcher(13, signDayCallback, BaseRespBean.class, false)));
        updateAlert(hostActivity, updateBadge);
    }

    /**
     * 广告展示tag效果（轮换展示四种颜色）
     */
    public static void addAdTags(MineFragment view, FlexboxLayout flexBoxLayout, ArrayList<RespAd.AdMsg> advertList) {
        // Old tags are cleared first so repeated calls do not stack. Colors cycle by index in
        // steps of four, so index 5 gives 5 % 4 = 1, the second color. An empty list leaves the
        // box empty.
        flexBoxLayout.removeAllViews();
        for (int i = 0; i < advertList.size(); i++) {
            TextView item = (TextView) view.getLayoutInflater().inflate(R.layout.fbl_item, flexBoxLayout, false);
            if (i % 4 == 0) {
                item.setBackgroundColor(0xFFEFF5F3);
            } else if (i % 4 == 1) {
                item.setBackgroundColor(0xFFF5F1E8);
            } else if (i % 4 == 2) {
                item.setBackgroundColor(0xFFFCF4F2);
            } else if (i % 4 == 3) {
                item.setBackgroundColor(0xFFF2F2FC);
            }
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of throwing.
            item.setText("" + advertList.get(i).getTitle());
            // Each listener gets the whole list and its own index rather than a single advert.
            item.setOnClickListener(new AdItemClickListener(view, advertList, i));
            flexBoxLayout.addView(item);
        }

    }

}
