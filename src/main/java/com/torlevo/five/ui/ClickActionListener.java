/*
 * Dispatches one click handler per integer action code, so a single listener class serves many
 * screens. The constructor stores a target, a payload and the code, and onClick casts both objects
 * to the types that code expects and runs the matching branch. Many branches open an ad, web page
 * or fragment through AdMsgRouter from the target's host activity. Others build dialogs, store a
 * chosen area or start an area lookup. The target and payload types must match the action code, or
 * the casts in onClick throw ClassCastException. Codes without their own case fall to the default
 * branch, which expects an AdBannerCallback.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.alert.AlertBuilder;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.BaseListAdapter;
import app.bazi2.DateFlags;
import org.greenrobot.eventbus.EventBus;
import app.AppContext;
import app.ui2.PrivacyDialog;
import dialog.MemberTipDialog;
import app.ui2.BaziUserDialog2;
import app.ui2.TodayDetailDialog;
import app.ui2.ContentAdapter;
import app.ui2.TipDialog;
import app.event.AreaHolder;
import app.toast.ToastUtil;
import alert.AlertDialogParams;
import com.lxj.xpopup.core.PopupInfo;
import app.clicks.DelayedTask;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TodayBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.lxj.xpopup.widget.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

public final class ClickActionListener
        implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 15 each have a case, and any other value, negative
     * included, takes the default branch.
     */
    public final int action;
    /**
     * Object the branch reads its host activity, adapter or fragment from; its runtime type is
     * fixed by action.
     */
    public final Object target;
    /**
     * Click data for the branch, such as an ad message, area, date string or list. It is cast per
     * action, and branches such as 2, 3 and 4 dereference it, so a null payload fails there.
     */
    public final Object payload;

    /**
     * Constructor for the day-keyword adapter; it stores action 10, so onClick takes the
     * DayKeywordAdapter branch for this listener.
     */
    public ClickActionListener(DayKeywordAdapter target, DateFlags payload, int action) {
        this.action = 10;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object target = this.target;
        Object payload = this.payload;
        switch (action) {
            case 0:
                {
                    FragmentBaziUser user = (FragmentBaziUser) target;
                    // With exactly one ad, the tap opens it as a web page directly. With zero or
                    // several ads it shows a bubble popup anchored to the ad view instead.
                    if (user.adList.size() == 1) {
                        FragmentActivity activity = user.hostActivity;
                        RespAd.AdMsg msg = (RespAd.AdMsg) payload;
                        AdMsgRouter.openWebPage(activity, msg.getUrl(), msg.getTitle());
                    } else {
                        Context context = user.getContext();
                        FragmentBaziUser.CustomBubbleAttachPopup popup = user.new CustomBubbleAttachPopup(context);
                        // White bubble; the color is written straight to the field, so invalidate
                        // is called to redraw the layout with it.
                        int bubbleColor = Color.parseColor("#ffffffff");
                        BubbleLayout bubble = popup.bubbleContainer;
                        bubble.bubbleColor = bubbleColor;
                        bubble.invalidate();
                        popup.setElevation(0.5F);
                        user.getContext();
                        // Popup settings are built by hand: back press, outside touch and
                        // auto-dismiss all close it, with no animation or callback, focus
                        // requested, and the anchor at adAnchorView.
                        PopupInfo config = new PopupInfo();
                        Boolean enabled = Boolean.TRUE;
                        config.dismissOnBackPressed = enabled;
                        config.dismissOnTouchOutside = enabled;
                        config.popupAnimation = null;
                        config.xPopupCallback = null;
                        config.isRequestFocus = true;
                        config.atView = user.adAnchorView;
                        config.autoDismiss = enabled;
                        // The config is attached before show() so the popup opens with these
                        // settings.
                        popup.popupInfo = config;
                        popup.show();
                    }
                    return;
                }
            case 1:
                // The activity is reached through holder, parent, popup and fragment, so every
                // link in that chain must be set.
                AdMsgRouter.handleAdClick(((ToppopAdViewHolder) target).parent.popup.getFragment().hostActivity,
                        (RespAd.AdMsg) payload);
                return;
            case 2:
                {
                    EventAdViewHolder holder = (EventAdViewHolder) target;
                    RespAd.AdMsg msg = (RespAd.AdMsg) payload;
                    String title = msg.getTitle();
                    EventAdapter adapter = holder.adapter21;
                    // Two specific ad titles get their own screens: the first opens
                    // ActivitySendMsg, the second a named normal fragment. Every other title goes
                    // through the generic ad click handler. The title must be non-null, since
                    // equals is called on it.
                    if (!title.equals("\u53d1\u77ed\u4fe1")) {
                        if (!title.equals("\u53d1\u8d3a\u5361")) {
                            AdMsgRouter.handleAdClick(adapter.activity, msg);
                        } else {
                            AdMsgRouter.startNormalFragment(adapter.activity, "\u751f\u65e5\u8d3a\u5361");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(adapter.activity, ActivitySendMsg.class);
                        adapter.activity.startActivity(intent);
                    }
                    return;
                }
            case 3:
                {
                    TodayAdapter adapter = (TodayAdapter) target;
                    // The event id from the tapped row selects what the detail dialog shows.
                    String eventId = ((TodayBean.Result) payload).getE_id();
                    ActivityHomeToday activity = adapter.activity;
                    new TodayDetailDialog(activity, eventId).show();
                    return;
                }
            case 4:
                {
                    CityListAdapter adapter = (CityListAdapter) target;
                    // Saves the chosen area into the shared app settings field by field, clears
                    // stored weather through forgetWeather, then posts an AreaHolder with the area
                    // on the default EventBus for its subscribers.
                    CallbackAdapter2 settings = AppContext.instance;
                    RespArea.ZyArea area = (RespArea.ZyArea) payload;
                    settings.setProvince(area.getProvince());
                    settings.setCityName(area.getCity());
                    settings.setDistrict(area.getCounty());
                    settings.setLon(area.getLon());
                    settings.setLat(area.getLat());
                    ZFiveApplication.forgetWeather();
                    EventBus.getDefault().post(new AreaHolder(area));
                    // The follow-up step runs as DelayedTask 17 on the adapter, posted after the
                    // activity's delayMillis rather than at once.
                    DelayedTask delayedTask = new DelayedTask(17, adapter);
                    int selectMode = ActivitySelectCity.defaultIndex;
                    BaseActivity activity = adapter.activity;
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, delayedTask, activity.delayMillis);
                    return;
                }
            case 5:
                {
                    MultiTypeListAdapter adapter = (MultiTypeListAdapter) target;
                    int selectMode = ActivitySelectCity.defaultIndex;
                    // The adapter's host must be an ActivitySelectCity, because it is cast to that
                    // type here.
                    ActivitySelectCity activity = (ActivitySelectCity) adapter.host;
                    // Shows the loading state first, then queries areas for the payload string;
                    // AreaQueryCallback receives the result on that activity.
                    activity.showLoadingDelayed("");
                    ApiClient apiClient = ApiClient.getInstance();
                    AreaQueryCallback callback = new AreaQueryCallback(activity);
                    apiClient.getArea((String) payload, callback);
                    return;
                }
            case 6:
                {
                    FragmentBaziUser user = (FragmentBaziUser) target;
                    // Builds a fresh record for the tapped birthday with the fragment's current
                    // name and sex. It is stored in currentRecode on the fragment, replacing any
                    // earlier one, before the dialog opens.
                    RespSmRecode recodeResp = new RespSmRecode();
                    user.currentRecode = recodeResp.new SmRecode();
                    user.currentRecode.setBirthday((String) payload);
                    user.currentRecode.setName(user.userName);
                    user.currentRecode.setSex(user.userSex);
                    user.currentRecode.setIsf("0");
                    FragmentActivity activity = user.hostActivity;
                    String title = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), user.userName,
                            "\uff1a\u8bf7\u9009\u62e9\u89e3\u6790\u6a21\u5757");
                    // The dialog title starts with the user name.
                    BaziUserDialog2 selectDialog = new BaziUserDialog2(activity, title);
                    // The module picked in the dialog is handed back to the fragment through
                    // ModuleSelectListener.
                    selectDialog.callback = new ModuleSelectListener(user);
                    selectDialog.build().show();
                    return;
                }
            case 7:
                {
                    BaziNameViewHolder holder = (BaziNameViewHolder) target;
                    Context context = holder.adapter.context;
                    // Delete confirmation dialog: the positive button runs RecordDeleteListener
                    // for this holder and record with mode 1, and the negative button runs
                    // DialogCancelListener 6.
                    AlertBuilder builder = new AlertBuilder(context);
                    AlertDialogParams alertParams = builder.params;
                    alertParams.title = "\u6e29\u99a8\u63d0\u793a";
                    alertParams.message = "\u786e\u5b9a\u5220\u9664\u8be5\u6761\u8bb0\u5f55\u5417\uff1f";
                    RespSmRecode.SmRecode recode = (RespSmRecode.SmRecode) payload;
                    builder.setPositiveButton("\u786e\u8ba4", new RecordDeleteListener(holder, recode, 1));
                    builder.setNegativeButton("\u53d6\u6d88", new DialogCancelListener(6));
                    builder.create().show();
                    return;
                }
            case 8:
                // Opens a named fragment and passes the tapped solar date as a year-month-day
                // string parameter.
                AdMsgRouter.startNormalFragmentWithParam(((DateCalcFragment) target).hostActivity, "\u9ec4\u5386",
                        ((com.nlf.calendar.Solar) payload).toYmd());
                return;
            case 9:
                {
                    BaseFragment fragment = (DanganFragment) target;
                    // Member-only feature: an activated member gets the ad. Anyone else sees a
                    // toast and is sent to a membership page.
                    if (MemberUtils.isActivated()) {
                        AdMsgRouter.handleAdClick(fragment.hostActivity, (RespAd.AdMsg) payload);
                    } else {
                        ToastUtil.show("\u6b64\u529f\u80fd\u4e3a\u4f1a\u5458\u4e13\u4eab");
                        AdMsgRouter.startNormalFragment(fragment.hostActivity, "\u6211\u7684\u4f1a\u5458");
                    }
                    return;
                }
            case 10:
                {
                    DayKeywordAdapter adapter = (DayKeywordAdapter) target;
                    if (adapter.keywords != null) {
                        String text = ((DateFlags) payload).detail;
                        if (text != null && !text.isEmpty()) {
                            adapter.keywords.getClass();
                        }
                    }
                    return;
                }
            case 11:
                {
                    FragmentActivity activity = ((WeatherFragment) target).hostActivity;
                    // Bottom sheet listing the payload's items, laid out with the alert layout and
                    // the bottom animation style.
                    TipDialog alertDialog = new TipDialog(activity);
                    alertDialog.setContentLayout(R.layout.dialog_weather_alert);
                    alertDialog.setAnimationStyle(R.style.BottomAnimStyle);
                    // With full screen width this makes a bottom sheet.
                    alertDialog.setGravity(Gravity.BOTTOM);
                    alertDialog.setWidth(AppUtils.getScreenWidth(activity));
                    // Close view clicks go to the dialog itself, which acts as its own
                    // OnClickListener.
                    alertDialog.dismissView = (TextView) alertDialog.findView(R.id.tv_close);
                    alertDialog.dismissView.setOnClickListener(alertDialog);
                    RecyclerView alertList = (RecyclerView) alertDialog.findView(R.id.rcvAlert);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(alertDialog);
                    // Vertical list for the alert entries.
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    alertList.setLayoutManager(manager);
                    Activity dialogActivity = alertDialog.activity;
                    BaseListAdapter alertAdapter = new ContentAdapter(alertDialog, dialogActivity);
                    alertList.setAdapter(alertAdapter);
                    // The payload must be a `List` of the items `ContentAdapter` expects.
                    alertAdapter.setItems((List) payload);
                    // Items are set before build().show(), so the list is already filled when the
                    // sheet appears.
                    alertDialog.build().show();
                    return;
                }
            case 12:
                {
                    AdViewHolder holder = (AdViewHolder) target;
                    // Three outcomes: a user id of 0 opens ActivityLogin, a logged-in non-member
                    // sees MemberTipDialog, and an activated member gets the ad.
                    int loginState = AppContext.instance.getUserId();
                    ContextListAdapter adapter = holder.owner;
                    if (loginState != 0) {
                        if (MemberUtils.isActivated()) {
                            AdMsgRouter.handleAdClick(adapter.host.hostActivity, (RespAd.AdMsg) payload);
                        } else {
                            FragmentActivity activity = adapter.host.hostActivity;
                            new MemberTipDialog(activity).build().show();
                        }
                    } else {
                        BaseFragment fragment = adapter.host;
                        FragmentActivity activity = adapter.host.hostActivity;
                        fragment.startActivity(new Intent(activity, ActivityLogin.class));
                    }
                    return;
                }
            case 13:
                {
                    FragmentActivity activity = ((WeatherFragment2) target).hostActivity;
                    // Same bottom-sheet setup as action 11, but with `PrivacyDialog` (mode 1) and a
                    // `MultiTypeAdapter` of type 16 over an `ArrayList` payload.
                    PrivacyDialog alertDialog = new PrivacyDialog(activity, 1);
                    alertDialog.setContentLayout(R.layout.dialog_weather_alert);
                    alertDialog.setAnimationStyle(R.style.BottomAnimStyle);
                    alertDialog.setGravity(Gravity.BOTTOM);
                    alertDialog.setWidth(AppUtils.getScreenWidth(activity));
                    View closeView = (TextView) alertDialog.findView(R.id.tv_close);
                    // The close button is kept as the dialog's targetView before its click
                    // listener is set.
                    alertDialog.targetView = closeView;
                    closeView.setOnClickListener(alertDialog);
                    RecyclerView alertList = (RecyclerView) alertDialog.findView(R.id.rcvAlert);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(alertDialog);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    alertList.setLayoutManager(manager);
                    Activity dialogActivity = alertDialog.activity;
                    BaseListAdapter alertAdapter = new MultiTypeAdapter(alertDialog, dialogActivity, 16);
                    alertList.setAdapter(alertAdapter);
                    alertAdapter.setItems((ArrayList) payload);
                    alertDialog.build().show();
                    return;
                }
            case 14:
                {
                    WeatherAdViewHolder holder = (WeatherAdViewHolder) target;
                    int loginState = AppContext.instance.getUserId();
                    GridCardAdapter adapter = holder.adapter;
                    // Same login and membership gating as action 12, via `GridCardAdapter`'s
                    // owner.
                    if (loginState != 0) {
                        if (MemberUtils.isActivated()) {
                            AdMsgRouter.handleAdClick(adapter.owner.hostActivity, (RespAd.AdMsg) payload);
                        } else {
                            FragmentActivity activity = adapter.owner.hostActivity;
                            new MemberTipDialog(activity).build().show();
                        }
                    } else {
                        BaseFragment fragment = adapter.owner;
                        FragmentActivity activity = adapter.owner.hostActivity;
                        fragment.startActivity(new Intent(activity, ActivityLogin.class));
                    }
                    return;
                }
            case 15:
                // Plain ad click: no login or membership check, unlike actions 12 and 14.
                AdMsgRouter.handleAdClick(((AdListAdapter) target).owner.hostActivity, (RespAd.AdMsg) payload);
                return;
            default:
                // Any action value not listed above lands here and must have an AdBannerCallback
                // target.
                AdMsgRouter.handleAdClick(((AdBannerCallback) target).fragment.hostActivity, (RespAd.AdMsg) payload);
                return;
        }
    }

    /**
     * General constructor; the caller must pair action with a target and payload of the types its
     * branch casts to.
     */
    public ClickActionListener(Object target, Object payload, int action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }
}
