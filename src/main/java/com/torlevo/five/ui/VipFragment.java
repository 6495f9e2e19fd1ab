/*
 * Builds the membership page: on first visibility it requests user info and two advert slots,
 * shows a vertical list of feature entries, and routes clicks either to AdMsgRouter or to the
 * membership purchase flow. Membership comes from MemberUtils.isActivated, while loginState caches
 * AppContext's user id, with 0 sending the user to ActivityLogin. For an active member the renew
 * buttons compute the months left and open a bottom SettingsFragment dialog preset with that
 * count. fillAdMessages assembles the fixed feature list and hands it to the adapter.
 */
package com.torlevo.five.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContext;
import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import listener.FindHomeCallback;
import app.event.LoginInfo;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import app.ui2.ChoiceDialog;
import app.ui2.PayTypeAdapter2;
import app.ui2.SettingsClickListener2;
import app.ui2.SettingsFragment;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VipFragment extends LazyLoadFragment implements ItemClickListener {

    public LinearLayoutManager layoutManager;
    public ContextRecyclerAdapter adapter;
    public RecyclerView goodCommentRecycler;

    public WrapRecyclerView adRecycler;
    public ImageView headImage;
    public TextView usernameView;
    public TextView weixinView;
    public TextView endTimeView;
    public ImageView vipIcon;
    public TextView vipTextView;
    public TintButton vipButton;
    public TintTextView vipButton2;
    public RespLogin loginInfo;
    public RespLogin.LoginBean vipInfo;
    public TextView vipAlertView;
    /**
     * HTML text shown in vipAlertView through AppUtils.fromHtml.
     */
    public String vipIntroText = "为什么会开通会员功能？因为我们深知，服务好会员，会员才是我们最好的推广员，会员才是我们发展的源动力，会员开通不是强制，如果您有意支持我们，可以开通会员，享受更丰富的功能，非常感谢你的支持！";
    public LinearLayout commentLayout;
    /**
     * User id read from AppContext; 0 is treated as logged out throughout this class.
     */
    public int loginState;

    @Override
    public final boolean usesEventBus() {
        // Needed so the LoginInfo subscriber below receives events.
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public final void onLazyVisible(boolean isFirst) {
        // Requests run only on the first visible pass; after that, user info is reloaded only by a
        // LoginInfo event.
        if (!isFirst) {
            return;
        }

        // The same id is passed as both arguments of getUserInfo.
        loginState = AppContext.instance.getUserId();
        postDelayedLoad("");
        ApiClient.getInstance().getUserInfo(
                loginState, loginState, new LoginCallback5(this));

        vipAlertView.setText(AppUtils.fromHtml(vipIntroText));

        postDelayedLoad("");
        // Each advert slot has its own callback type, so the alert text and the feature list are
        // filled separately.
        ApiClient.getInstance().getAdverts(
                "vipalert_emui", new AdTextCallback(this));

        ApiClient.getInstance().getAdverts(
                "wnl_vipgood", new AdListLoadCallback(this));
    }

    @Override
    public final void initView() {
        adRecycler = getViewById(R.id.rvAds);

        headImage = getViewById(R.id.head_img);
        usernameView = getViewById(R.id.username1);
        weixinView = getViewById(R.id.tvWeixin);
        vipButton = getViewById(R.id.btnVip);
        vipIcon = getViewById(R.id.imgUserVip);
        vipTextView = getViewById(R.id.tvVip);
        vipAlertView = getViewById(R.id.tvVipAlert);
        endTimeView = getViewById(R.id.tvEndTime);
        vipButton2 = getViewById(R.id.btnVip2);

        commentLayout = getViewById(R.id.llGoodComment);
        goodCommentRecycler = getViewById(R.id.rvGoodComment);
        // Vertical layout for the feature list held in adRecycler.
        layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adRecycler.setLayoutManager(layoutManager);

        adapter = new ContextRecyclerAdapter(hostActivity);
        // Item taps come back to this fragment through onItemClick.
        adapter.setItemClickListener(this);
        adRecycler.setAdapter(adapter);

        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this,
                vipButton, weixinView);

        postDelayedLoad("");
        ApiClient.getInstance().getAdverts(
                "vip_emui", new VipEmuiCallback(this));
        // Registers the fragment for every view id that onClick switches on.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this,
                vipButton, vipTextView, usernameView, headImage, vipIcon, endTimeView, vipButton2);
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {
        // Adapter items are read as RespAd.AdMsg, the type fillAdMessages supplies.
        RespAd.AdMsg ad = (RespAd.AdMsg) adapter.items.get(position);
        if (!TextUtils.isEmpty(ad.getCode())) {
            // These six codes are members-only, the same set fillAdMessages checks; a non-member
            // gets a toast and then the purchase or login flow.
            if (
            ad.getCode().equals("周易算命") ||
                    ad.getCode().equals("精品测算") ||
                    ad.getCode().equals("八字排盘") ||
                    ad.getCode().equals("个人运势") ||
                    ad.getCode().equals("一生报告") ||
                    ad.getCode().equals("运势解读")) {
                if (MemberUtils.isActivated()) {
                    AdMsgRouter.handleAdClick(hostActivity, ad);
                } else {
                    ToastUtil.show("会员专享");
                    handleVipClick();
                }
            } else {
                AdMsgRouter.handleAdClick(hostActivity, ad);
            }
        }
        else if (!TextUtils.isEmpty(ad.getUrl())) {
            if (MemberUtils.isActivated() || ad.getTitle().equals("桌面组件")) {
                AdMsgRouter.handleAdClick(hostActivity, ad);
            } else {
                ToastUtil.show("会员专享");
                handleVipClick();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVip:
            case R.id.btnVip2:
                // A logged-out user goes to login whether or not membership is active.
                if (loginState == 0) {
                    openActivity(ActivityLogin.class);
                } else {
                    if (MemberUtils.isActivated()) {
                        int buyMonth = vipInfo.getBuyMonth();
                        String dueDate = vipInfo.getIsPayTime();
                        // Without a pay time the base date falls back to AppUtils.addDays(-365,
                        // today).
                        if (TextUtils.isEmpty(dueDate))
                            dueDate = AppUtils.addDays(-365, AppUtils.today());

                        // A buyMonth of 0 shows the lifetime-member message instead of a renewal
                        // dialog.
                        if (buyMonth == 0) {
                            ChoiceDialog messageDialog = new ChoiceDialog(hostActivity,
                                    "您已是终身会员，无需续费!\n感谢您的使用，支持一下开发者，您的鼓励是我们最大的动力，感谢！！",
                                    "");
                            messageDialog.callback = new VipThanksCallback(this);
                            messageDialog.create().show();
                        } else {
                            // Each bought month counts as 31 days, so buyMonth 12 moves the due
                            // date by 372 days.
                            dueDate = AppUtils.addDays(buyMonth * 31, dueDate);
                            String today = AppUtils.today();
                            int monthToPay = 0;
                            if (!TextUtils.isEmpty(dueDate)) {
                                int days = AppUtils.dayDiff(today, dueDate);
                                // Adding 0.5 before the int cast rounds a non-negative day count
                                // to the nearest month: 46 days gives about 1.98 and so 1, while
                                // 47 days gives about 2.02 and so 2.
                                monthToPay = (int) ((float) days / 31 + 0.5);
                            }

                            // bottom renewal dialog with a horizontal list of pay options
                            SettingsFragment dialog = new SettingsFragment(hostActivity);
                            // Preset before initViews; renewMonths starts at 0 and is replaced by
                            // the computed month count just before refreshPrices is called.
                            dialog.cancelable = false;
                            dialog.selectedIndex = 0;
                            dialog.payType = 4;
                            dialog.renewMonths = 0;
                            dialog.setContentLayout(R.layout.dialog_actionapp2_vip);
                            dialog.setAnimationStyle(R.style.BottomAnimStyle);
                            dialog.setGravity(Gravity.BOTTOM);
                            dialog.setWidth(AppUtils.getScreenWidth(hostActivity));
                            LayoutInflater.from(hostActivity);
                            dialog.initViews();
                            com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                            LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            // Pay options are laid out as a horizontal row.
                            dialog.payTypeRecycler.setLayoutManager(manager);
                            Activity dialogActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                            PayTypeAdapter2 payAdapter = dialog.payTypeAdapter = new PayTypeAdapter2(dialog, dialogActivity);
                            dialog.payTypeRecycler.setAdapter(payAdapter);
                            int userId = dialog.userId = AppContext.instance.getUserId();
                            dialog.renewMonths = monthToPay;
                            dialog.refreshPrices();
                            dialog.showUserInfo();
                            dialog.payButton.setOnClickListener(new SettingsClickListener2(dialog, 2));
                            // With no user id the login screen is started, and the dialog is still
                            // shown afterwards.
                            if (userId == 0) {
                                com.tencent.mm.opensdk.modelbiz.AppUtils.startActivityClass(dialog, ActivityLogin.class);
                            }
                            dialog.build().show();
                        }
                    } else {
                        // A non-member gets a SettingsFragment built without the renewal presets
                        // above.
                        new SettingsFragment(hostActivity)
                                .build().show();
                    }
                }
                break;
            case R.id.tvWeixin:

                // Copies a fixed account string to the clipboard and confirms with a toast.
                AppUtils.copyToClipboard(getContext(), "example_wechat");
                ToastUtil.show("微信号已复制");
                break;
            case R.id.head_img:
            case R.id.username1:
            case R.id.tvVip:
            case R.id.imgUserVip:
            case R.id.tvEndTime:
                // Taps on the profile area lead to purchase or login, and only for non-members.
                handleVipClick();
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(LoginInfo info) {
        // Refreshes the cached id; a zero id skips the request and leaves the shown user data as
        // it was.
        loginState = AppContext.instance.getUserId();
        if (loginState != 0) {
            postDelayedLoad("");
            ApiClient.getInstance().getUserInfo(
                    loginState, loginState, new LoginCallback5(this));
        }
    }

    public final void handleVipClick() {
        // An active member gets no action here.
        if (!MemberUtils.isActivated()) {
            if (loginState != 0) {
                new SettingsFragment(hostActivity).build().show();
            } else {
                openActivity(ActivityLogin.class);
            }
        }
    }

    /**
     * Appends the feature entries to adMsgs in display order, so any entries already in it stay
     * ahead of them, then passes the whole list to adapter.setItems.
     */
    public static void fillAdMessages(VipFragment fragment, ArrayList<RespAd.AdMsg> adMsgs) {
        // Eight extra entries go first when MemberUtils.canAccessZysm allows them.
        if (MemberUtils.canAccessZysm()) {
            RespAd.AdMsg zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 15, "八字排盘", "八字排盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 17, "紫薇排盘", "八字排盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 18, "六爻排盘", "八字排盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 19, "梅花排盘", "八字排盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 20, "奇门排盘", "八字排盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 22, "无限摇签", "每日一签");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 16, "传统罗盘", "传统罗盘");
            adMsgs.add(zysmAd);

            zysmAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(zysmAd, 21, "易学学堂", "八字排盘");
            adMsgs.add(zysmAd);
        }

        // Only an id and a title are set, with no code or URL, so onItemClick does nothing for
        // this entry.
        RespAd.AdMsg zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(12);
        zysmAd.setTitle("基础功能");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(zysmAd, 13, "定制首页", "编辑模块");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        TextFormatter.fillAdMsg(zysmAd, 14, "定制黄历", "黄历编辑模块");
        adMsgs.add(zysmAd);

        // Has a URL and no code, so a tap goes through the URL branch of onItemClick.
        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(5);
        zysmAd.setTitle("桌面编辑");
        zysmAd.setRemark("桌面组件一键触达");
        zysmAd.setUrl("http://h5.example:8182/m/appwidget/appwidget.html");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(2);
        zysmAd.setTitle("多种主题");
        zysmAd.setRemark("VIP用户可以更换应用主题，让您的APP更加漂亮");
        // "主题" is not one of the members-only codes, so onItemClick routes this entry straight to
        // AdMsgRouter.
        zysmAd.setCode("主题");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(3);
        zysmAd.setTitle("更换字体");
        zysmAd.setRemark("VIP用户可以更换应用字体，让您的APP更加漂亮");
        zysmAd.setCode("字体");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        // Entries with neither code nor URL are display-only.
        zysmAd.setId(1);
        zysmAd.setTitle("纯净版本");
        zysmAd.setRemark("会员承诺永远不会加入第三方广告");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(6);
        zysmAd.setTitle("优先兑换");
        zysmAd.setRemark("积分兑换优先处理");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(7);
        zysmAd.setTitle("专属标识");
        zysmAd.setRemark("会员专属标识显示");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(8);
        zysmAd.setTitle("专属客服");
        zysmAd.setRemark("会员有问题，优先处理");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(9);
        zysmAd.setTitle("更多权益");
        zysmAd.setRemark("更多会员权益，正在准备中");
        adMsgs.add(zysmAd);

        // Ids are not in ascending order; what the list shows follows the order of the add calls.
        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(11);
        zysmAd.setTitle("限制档案个数");
        zysmAd.setRemark("普通用户只能添加3条记录，会员无限制添加");
        zysmAd.setCode("档案");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(4);
        zysmAd.setTitle("限制备忘个数");
        zysmAd.setRemark("普通用户只能添加10条记录，会员无限制添加");
        zysmAd.setCode("我的备忘");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(10);
        zysmAd.setTitle("限制打卡个数");
        zysmAd.setRemark("普通用户只能添加5个习惯打卡，会员无限制添加");
        zysmAd.setCode("习惯打卡");
        adMsgs.add(zysmAd);

        zysmAd = new RespAd().new AdMsg();
        zysmAd.setId(15);
        zysmAd.setTitle("限制记事图片");
        zysmAd.setRemark("会员无限制添加图片");
        zysmAd.setCode("记事本");
        adMsgs.add(zysmAd);

        // the top entry is only added when the list holds no members-only item
        boolean hasMemberItem = false;
        for (RespAd.AdMsg ad : adMsgs) {
            // Entries with a null code are skipped so equals is never called on null.
            if (ad.getCode() == null) continue;
            if (ad.getCode().equals("周易算命") ||
                    ad.getCode().equals("精品测算") ||
                    ad.getCode().equals("八字排盘") ||
                    ad.getCode().equals("个人运势") ||
                    ad.getCode().equals("一生报告") ||
                    ad.getCode().equals("运势解读")) {
                hasMemberItem = true;
                break;
            }
        }

        // The extra entry needs both no members-only code in the list and canAccessZysm; index 0
        // puts it ahead of everything else.
        if (!hasMemberItem && MemberUtils.canAccessZysm()) {
            RespAd.AdMsg topAd = new RespAd().new AdMsg();
            TextFormatter.fillAdMsg(topAd, 1000, "专属运势", "精品测算");
            adMsgs.add(0, topAd);
        }

        // Set only after the optional top entry is inserted, so that entry appears in the first
        // position.
        fragment.adapter.setItems(adMsgs);
    }
}
