/*
 * One class stands in for many callback interfaces. Each instance holds a type code and a target
 * object, and whichever interface method the caller invokes casts target to the class it expects
 * for that role. onLoadMore, onResult3, attachRequest, onCheckedChanged and onSettingsChanged
 * switch on type. Single-owner methods such as encode, perform, onAddressFound or onPayResult cast
 * target directly. An instance must therefore be built with a target that matches the interface it
 * is registered for; a mismatch throws ClassCastException only when the callback fires. Three
 * constructors build their own target and fix the type: 8 wraps a byte array that readShort reads,
 * 27 holds a GestureDetector, and 28 holds an accessibility node provider.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.torlevo.five.R;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.WeakTaskRunnable;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.nameTx.ActivityGoodName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.zysm.online.ActivityScbzResult;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.Callback2;
import com.torlevo.five.util.LoginHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import app.base.BottomDialog;
import app.calc.DispatchHolder;
import app.callback2.ResultCallback;
import app.divination.BaziResultFragment2;
import app.divination.MultiClickListener;
import app.bazi.PaipanFragment;
import app.divination.ProfileRefreshRunnable;
import app.event.BoolHolder;
import app.event.BirthEvent;
import app.base2.TextFormatter;
import app.home.BaziInputFragment;
import app.location.AddressCallback;
import app.bazi2.LocalTimeCorrector;
import app.namegrid.GoodNameLoadState;
import app.namegrid.NameResultLoadState;
import app.payment.PayCallback;
import naming.ZodiacFragment;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;
import app.ui2.SettingsChangeListener;
import app.ui2.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;


// Shared callback object; the type value selects which owner's behaviour each method runs.
public class CallbackAdapter implements
        OnPermissionCallback, AddressCallback, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.bumptech.glide.load.Encoder, androidx.core.view.accessibility.AccessibilityViewCommand, ResultCallback,
        androidx.activity.result.ActivityResultCallback, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.google.android.material.chip.ChipGroup.OnCheckedChangeListener, ConfirmCallback,
        SettingsChangeListener, PayCallback {

    /**
     * Selects which branch runs in onLoadMore, onSuccess, onCheckedChanged, onSettingsChanged and onError. It is
     * fixed at construction, so one instance always keeps the same behaviour.
     */
    public final int type;

    /**
     * Object the callbacks act on. Its class depends on the type and on the interface in use, and
     * every method casts it without checking.
     */
    public final Object target;

    /**
     * General constructor: the caller chooses both the type code and a target of the matching
     * class.
     */
    public CallbackAdapter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 28. The target is a platform accessibility node provider.
     */
    public CallbackAdapter() {
        this.type = 28;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.target = new androidx.core.view.accessibility.AccessibilityNodeProviderCompat().getProvider();
        } else {
            this.target = new androidx.core.view.accessibility.AccessibilityNodeProviderCompat().getProvider();
        }
    }

    /**
     * Type 8: wraps the array without copying it as a big-endian ByteBuffer. The limit is cut to
     * i, so with position 0, remaining() in readShort counts only the first i bytes. An i larger
     * than bytes.length, or a negative i, makes limit throw IllegalArgumentException.
     */
    public CallbackAdapter(byte[] bytes, int i) {
        this.type = 8;
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(i);
    }

    public CallbackAdapter(Context context, GestureDetector.OnGestureListener listener) {
        this.type = 27;
        // With a null Handler, the GestureDetector uses the Looper of the thread that constructs
        // it, so this constructor must run on a thread that has a Looper.
        this.target = new GestureDetector(context, listener, null);
    }

    public androidx.core.view.accessibility.AccessibilityNodeInfoCompat n(int i) {
        return null;
    }

    public androidx.core.view.accessibility.AccessibilityNodeInfoCompat o(int i) {
        return null;
    }

    /**
     * Nothing to forward: no target of this kind is made in the app.
     */
    public void i() {
    }

    /**
     * Copies the InputStream into file through an array of at least 64 KiB borrowed from the Glide
     * ArrayPool held as target. It returns true only when end of stream is reached and the file
     * closes without an IOException. Any IOException is logged and yields false; it is not
     * rethrown.
     */
    @Override
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options options) {
        InputStream inputStream = (InputStream) obj;
        com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool arrayPool = (com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool) this.target;
        byte[] buffer = arrayPool.get(65536, byte[].class);
        boolean success = false;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        // close() is called here, before success is set, so an IOException from
                        // closing counts as a failure. The finally block then closes the stream
                        // again, and a second close on a FileOutputStream has no effect.
                        fileOutputStream.close();
                        success = true;
                        break;
                    }
                }
            } catch (IOException e) {
                // The failure is logged only when the StreamEncoder tag is loggable at DEBUG,
                // which is level 3.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
            }
            return success;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // The borrowed array goes back to the pool on every path, including when the file
            // could not be opened.
            arrayPool.put(buffer);
        }
    }

    /**
     * Type 2 closes the refresh footer and hands control to the holder's action. Every other type
     * belongs to the good-name list and requests that list's next page.
     */
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        switch (this.type) {
            case 2:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) refreshLayout;
                // The arguments are a 1000 ms delay, success true and noMoreData false, so the
                // footer closes one second later and further loads stay possible.
                smartRefreshLayout.finishLoadMore(1000, true, false);
                ((Callback2) ((DispatchHolder) this.target).aux).onAction();
                return;
            default:
                ActivityGoodName activityGoodName = (ActivityGoodName) this.target;
                // loadMode is set before the request goes out. pageNum is pre-incremented, so from
                // pageNum 1 the call asks for page 2 and the field keeps the value 2.
                activityGoodName.loadMode = GoodNameLoadState.LOAD_MORE;
                ActivityGoodName.requestGoodNames(activityGoodName, ++activityGoodName.pageNum, activityGoodName.typeCode, activityGoodName.keyword);
                return;
        }
    }

    @Override
    public void onPicked(BottomDialog bottomDialog) {
    }

    /**
     * In XXPermissions the second list holds the denied permissions. When none are denied, the
     * location flag in UserSession is set to false, the home fragment's refresh spinner starts,
     * and a WeakTaskRunnable is posted after that fragment's delayMillis.
     */
    @Override
    public void onResult(List list, List list2) {
        if (list2.isEmpty()) {
            UserSession.instance.setPermissionLocation(false);
            // The target is a MultiActionHandler whose own target must be the FragmentHomeOld;
            // both casts must succeed.
            MultiActionHandler multiActionHandler = (MultiActionHandler) this.target;
            FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) multiActionHandler.target;
            fragmentHomeOld.startRefreshAnimation(fragmentHomeOld.ll_refresh);
            MultiActionHandler multiActionHandler2 = (MultiActionHandler) this.target;
            FragmentHomeOld fragmentHomeOld2 = (FragmentHomeOld) multiActionHandler2.target;
            WeakTaskRunnable weakTaskRunnable = new WeakTaskRunnable(fragmentHomeOld2);
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragmentHomeOld2, weakTaskRunnable, fragmentHomeOld2.delayMillis);
            return;
        }
        MultiActionHandler multiActionHandler3 = (MultiActionHandler) this.target;
        // A denial marked do-not-ask-again sends the user to the system permission screen for fine
        // location. Any other denial does nothing here.
        if (XXPermissions.isDoNotAskAgainPermissions(((FragmentHomeOld) multiActionHandler3.target).hostActivity, list2)) {
            XXPermissions.startPermissionActivity(((FragmentHomeOld) ((MultiActionHandler) this.target).target).hostActivity, new IPermission[]{PermissionLists.getAccessFineLocationPermission()});
        }
    }

    public boolean t(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Accessibility dismiss command for a SwipeDismissBehavior target. If the behaviour allows the
     * view to be dismissed, the view is moved one full width sideways, made transparent and
     * reported to the dismiss listener if one is set, and the method returns true. Otherwise it
     * returns false and changes nothing.
     */
    @Override
    public boolean perform(View view, androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        boolean canDismiss = behavior.canSwipeDismissView(view);
        int rtl = 0;
        if (canDismiss) {
            // Layout direction 1 is right-to-left.
            if (androidx.core.view.ViewCompat.getLayoutDirection(view) == 1) {
                rtl = 1;
            }
            int direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            // With SWIPE_DIRECTION_ANY, which is 2, neither condition matches, so the view always
            // moves right by its own width. START_TO_END (0) under right-to-left, or END_TO_START
            // (1) under left-to-right, would move it left instead.
            androidx.core.view.ViewCompat.offsetLeftAndRight(view, direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    private void ignoreEvent(ErrorInfo errorInfo) {
    }

    /**
     * Location result for the home page. The refresh spinner stops if its view exists. A non-null
     * address fills the fragment's province, city, district and coordinates. The city label is
     * then refreshed and a HomeSetupTask built with argument 0 is posted on tv_city.
     */
    @Override
    public void onAddressFound(Address address) {
        FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) this.target;
        if (fragmentHomeOld.ll_refresh != null) {
            fragmentHomeOld.stopRefreshAnimation();
        }
        // A null address only stops the spinner; the fragment fields and UserSession keep their
        // earlier values.
        if (address != null) {
            FragmentHomeOld fragmentHomeOld2 = (FragmentHomeOld) this.target;
            fragmentHomeOld2.mProvince = address.getAdminArea();
            fragmentHomeOld2.mCity = address.getLocality();
            fragmentHomeOld2.mCounty = address.getSubLocality();
            // String.valueOf turns the coordinates into text, for example 31.5 becomes "31.5", so
            // these two strings are never empty and always pass the checks below.
            fragmentHomeOld2.longitude = String.valueOf(address.getLongitude());
            fragmentHomeOld2.latitude = String.valueOf(address.getLatitude());
            // Null or empty parts of the address are not written, so a missing city or district
            // leaves the previously saved value in UserSession.
            if (!TextUtils.isEmpty(((FragmentHomeOld) this.target).mProvince)) {
                UserSession.instance.setProvince(((FragmentHomeOld) this.target).mProvince);
            }
            if (!TextUtils.isEmpty(((FragmentHomeOld) this.target).mCity)) {
                UserSession.instance.setCityName(((FragmentHomeOld) this.target).mCity);
            }
            if (!TextUtils.isEmpty(((FragmentHomeOld) this.target).mCounty)) {
                UserSession.instance.setDistrict(((FragmentHomeOld) this.target).mCounty);
            }
            if (!TextUtils.isEmpty(((FragmentHomeOld) this.target).longitude)) {
                UserSession.instance.setLon(((FragmentHomeOld) this.target).longitude);
            }
            if (!TextUtils.isEmpty(((FragmentHomeOld) this.target).latitude)) {
                UserSession.instance.setLat(((FragmentHomeOld) this.target).latitude);
            }
            ((FragmentHomeOld) this.target).updateCityText();
            ((FragmentHomeOld) this.target).tv_city.post(new HomeSetupTask((FragmentHomeOld) this.target, 0));
        }
    }

    /**
     * pendingCount is lowered by one but never below zero; a count of 0 stays 0.
     */
    @Override
    public void onPayResult(int i, String str) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        int count = settingsFragment.pendingCount;
        if (count > 0) {
            count--;
            settingsFragment.pendingCount = count;
        }
        // The loading dialog is closed on every payment result, whether it succeeded or failed.
        Dialog dialog = settingsFragment.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            settingsFragment.loadingDialog.dismiss();
        }
        // 9000 is the success code of the payment result
        if (i == 9000) {
            ToastUtil.show("\u652f\u4ed8\u6210\u529f");
            // After a success, the server is asked for the payment result only when a VIP type has
            // been recorded; a vipType of 0 skips the query.
            int vipType = UserSession.instance.getVipType();
            if (vipType != 0) {
                settingsFragment.queryPayResult(vipType, settingsFragment.payChannel);
            }
        } else {
            // Any code other than 9000 shows str as the toast text.
            ToastUtil.show(str);
        }
    }

    /**
     * Opens the 我的会员 page as a normal fragment from the ActivityWidgetSet target.
     */
    @Override
    public void onResult2(BottomDialog bottomDialog) {
        AdMsgRouter.startNormalFragment((ActivityWidgetSet) this.target, "我的会员");
    }

    /**
     * Location failure path. The spinner stops and the city label is refreshed. The coordinates
     * then fall back to the ones saved in UserSession before HomeSetupTask 1 is posted, so that
     * task sees the last known position.
     */
    @Override
    public void onFailure() {
        FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) this.target;
        if (fragmentHomeOld.ll_refresh != null) {
            fragmentHomeOld.stopRefreshAnimation();
        }
        fragmentHomeOld.updateCityText();
        CallbackAdapter2 prefs = UserSession.instance;
        fragmentHomeOld.longitude = prefs.getLon();
        fragmentHomeOld.latitude = prefs.getLat();
        fragmentHomeOld.tv_city.post(new HomeSetupTask(fragmentHomeOld, 1));
    }

    /**
     * A null or empty list closes the picker fragment.
     */
    @Override
    public void onActivityResult(Object obj) {
        List list = (List) obj;
        com.luck.picture.lib.PictureSelectorSystemFragment fragment = (com.luck.picture.lib.PictureSelectorSystemFragment) this.target;
        if (list != null && list.size() != 0) {
            // Adding the picked media takes the fragment's protected members; only its own callback can.
        } else {
            fragment.onKeyBackFragmentFinish();
        }
    }

    /**
     * Type 5 refreshes the bazi result login state, 9 shows the scbz result, 10 shows the sign-in
     * count, and every other type loads the banner ads of BaziInputFragment. Each branch skips its
     * result handling when the host activity is gone or finishing.
     */
    @Override
    public void onResult3(Object obj) {
        switch (this.type) {
            case 5: {
                BaziResultFragment2 fragment = (BaziResultFragment2) this.target;
                Activity activity = fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    RespLogin login = (RespLogin) obj;
                    // loginInfo is replaced even when the response is null or failed.
                    fragment.loginInfo = login;
                    if (login != null && login.isResult()) {
                        // Only the first login entry is checked. When shouldReset returns true,
                        // the VIP flag is set to "0". An exception from the check is printed and
                        // skipped, so the refresh below still runs.
                        RespLogin.LoginBean bean = fragment.loginInfo.getDataList().get(0);
                        if (bean != null) {
                            try {
                                if (LoginHelper.shouldReset(bean)) {
                                    UserSession.instance.setVipFlag("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The profile refresh is posted 300 ms later on both a good and a bad
                    // response; attachRequest does the same for type 5 on a request error.
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new ProfileRefreshRunnable(fragment, 1), 300L);
                }
                return;
            }
            case 9: {
                ActivityScbzResult activity = (ActivityScbzResult) this.target;
                // hideLoading runs before the finishing check, so the loading view closes even
                // when the result is ignored.
                activity.hideLoading();
                if (activity != null && !activity.isFinishing()) {
                    ReturnUserInfo info = (ReturnUserInfo) obj;
                    // userInfo is overwritten even with null; only a non-null result shows its
                    // scbz value.
                    activity.userInfo = info;
                    if (info != null) {
                        activity.showScbz(info.getScbz());
                    }
                }
                return;
            }
            case 10: {
                EmuiActivitySign activity = (EmuiActivitySign) this.target;
                if (activity != null && !activity.isFinishing()) {
                    BaseRespBean bean = (BaseRespBean) obj;
                    if (bean != null && bean.isResult()) {
                        // The count is shown as rowsNum followed by a fixed suffix character.
                        activity.tv_signCount.setText(bean.getRowsNum() + "\u4eba");
                    }
                }
                return;
            }
            default: {
                BaziInputFragment fragment = (BaziInputFragment) this.target;
                if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    RespAd ad = (RespAd) obj;
                    // adResp is stored even when the response is null.
                    fragment.adResp = ad;
                    if (ad != null) {
                        try {
                            if (ad.isResult()) {
                                fragment.dataList = fragment.adResp.getDataList();
                                ArrayList list = fragment.dataList;
                                if (list != null && list.size() > 0) {
                                    // When exactly two ads arrive, BoolHolder(false) is posted on
                                    // EventBus. Any other non-empty count, such as 1 or 3 ads,
                                    // posts BoolHolder(true). The banner is set up in both cases.
                                    if (fragment.dataList.size() == 2) {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new BoolHolder(false));
                                    } else {
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new BoolHolder(true));
                                    }
                                    fragment.setupBanner(fragment.bannerPager, fragment.dataList);
                                }
                            }
                        } catch (Exception e) {
                            // An exception while reading the list or building the banner is
                            // printed and not rethrown.
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Type 4 switches the panel for the checked option and type 12 rebinds the qimen grid; no other
     * type is made a chip listener.
     */
    @Override
    public void onCheckedChanged(com.google.android.material.chip.ChipGroup group, int checkedId) {
        switch (this.type) {
            case 4: {
                app.divination.LiuyaoResultFragment fragment = (app.divination.LiuyaoResultFragment) this.target;
                switch (checkedId) {
                    case R.id.cpPai01:
                        fragment.pai02Layout.setVisibility(View.GONE);
                        fragment.pai04Layout.setVisibility(View.GONE);
                        fragment.pai05Layout.setVisibility(View.GONE);
                        fragment.paipanButton.setVisibility(View.VISIBLE);
                        fragment.resultLayout.setVisibility(View.GONE);
                        // Options 1, 4 and 5 each attach a new MultiClickListener on this adapter
                        // to the paipan button. Options 2 and 3 keep whatever listener is already
                        // set.
                        fragment.paipanButton.setOnClickListener(new MultiClickListener(this, 0));
                        break;
                    case R.id.cpPai02:
                        fragment.pai02Layout.setVisibility(View.VISIBLE);
                        fragment.pai02TopLayout.setVisibility(View.VISIBLE);
                        fragment.startPaiButton.setVisibility(View.VISIBLE);
                        fragment.pai04Layout.setVisibility(View.GONE);
                        fragment.pai05Layout.setVisibility(View.GONE);
                        fragment.paipanButton.setVisibility(View.VISIBLE);
                        fragment.resultLayout.setVisibility(View.GONE);
                        // Options 2 and 3 share pai02Layout. Option 2 shows the top row and start
                        // button and resets the yao views with 0; option 3 hides both and resets
                        // them with 1.
                        app.divination.LiuyaoResultFragment.resetYaoViews(fragment, 0);
                        break;
                    case R.id.cpPai03:
                        fragment.pai02Layout.setVisibility(View.VISIBLE);
                        fragment.pai02TopLayout.setVisibility(View.GONE);
                        fragment.startPaiButton.setVisibility(View.GONE);
                        fragment.pai04Layout.setVisibility(View.GONE);
                        fragment.pai05Layout.setVisibility(View.GONE);
                        fragment.paipanButton.setVisibility(View.VISIBLE);
                        app.divination.LiuyaoResultFragment.resetYaoViews(fragment, 1);
                        fragment.resultLayout.setVisibility(View.GONE);
                        break;
                    case R.id.cpPai04: {
                        fragment.pai02Layout.setVisibility(View.GONE);
                        fragment.pai04Layout.setVisibility(View.VISIBLE);
                        fragment.pai05Layout.setVisibility(View.GONE);
                        fragment.resultLayout.setVisibility(View.GONE);
                        TextView view = fragment.selectText1;
                        // Writes the fragment's stored year, month, day, hour and minute into
                        // selectText1. The first select button is then marked as selected and the
                        // second as not selected.
                        TextFormatter.appendAndSet(new StringBuilder().append(fragment.year).append("\u5e74").append(fragment.month).append("\u6708")
                                .append(fragment.day).append("\u65e5 ").append(fragment.hour).append("\u65f6"), fragment.minute, "\u5206",
                                view);
                        fragment.selectButton1.setBackgroundResource(R.drawable.setbtn01);
                        fragment.selectButton1.setTextColorRes(R.color.theme_color_primary);
                        fragment.selectButton2.setBackgroundResource(R.drawable.setbtn);
                        fragment.selectButton1.setSelected(true);
                        fragment.selectButton2.setSelected(false);
                        fragment.paipanButton.setVisibility(View.VISIBLE);
                        fragment.paipanButton.setOnClickListener(new MultiClickListener(this, 1));
                        break;
                    }
                    case R.id.cpPai05:
                        fragment.pai02Layout.setVisibility(View.GONE);
                        fragment.pai04Layout.setVisibility(View.GONE);
                        fragment.pai05Layout.setVisibility(View.VISIBLE);
                        fragment.paipanButton.setVisibility(View.VISIBLE);
                        fragment.resultLayout.setVisibility(View.GONE);
                        fragment.selectText3.setText("\u70b9\u51fb\u6447\u5366");
                        fragment.paipanButton.setOnClickListener(new MultiClickListener(this, 2));
                        break;
                    // An unknown chip id changes nothing.
                    default:
                        break;
                }
                return;
            }
            case 12:
                // The qimen grid reads the 旺衰 chip when it binds, so the cells are bound again.
                if (((PaipanFragment) this.target).adapter != null) {
                    ((PaipanFragment) this.target).adapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
        }
    }

    public void s(Object obj) {
    }

    /**
     * Type 26 (the zodiac page of the name detail) stores the picked values as strings with minute
     * fixed at "30", posts BirthEvent and loads the zodiac page.
     */
    @Override
    public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean leap) {
        switch (this.type) {
            default: {
                ZodiacFragment fragment = (ZodiacFragment) this.target;
                // leap is kept in loaded and is passed to the lunar conversion below.
                fragment.loaded = leap;
                fragment.zodiacIndex = calendarType;
                fragment.birthYear = TextFormatter.concat(year, "");
                fragment.birthMonth = TextFormatter.concat(month, "");
                fragment.birthDay = TextFormatter.concat(day, "");
                fragment.birthHour = TextFormatter.concat(hour, "");
                fragment.birthMinute = "30";
                // A non-zero calendarType means the date was picked as lunar. It is converted to
                // solar and the year, month and day strings are replaced; hour and minute stay as
                // picked.
                if (calendarType != 0) {
                    Calendar calendar;
                    try {
                        calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(fragment.birthYear), Integer.parseInt(fragment.birthMonth), Integer.parseInt(fragment.birthDay), fragment.loaded);
                    } catch (Exception e) {
                        // If the lunar date cannot be converted, the method returns without
                        // posting BirthEvent or loading the page, and the fields keep the lunar
                        // values stored above.
                        return;
                    }
                    fragment.birthYear = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
                    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH counts
                    // from 0, and the month call is the only one given the extra argument 1.
                    fragment.birthMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
                    fragment.birthDay = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new BirthEvent(fragment.birthYear, fragment.birthMonth, fragment.birthDay, fragment.birthHour, fragment.birthMinute));
                fragment.loadZodiacPage();
                return;
            }
        }
    }

    /**
     * Pull-to-refresh on the name result list. The load state is set to REFRESH and pageNum is
     * reset to 1 before page 1 is requested with the activity's current surname, sex and filter
     * fields.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ActivityMakeNameResult activity = (ActivityMakeNameResult) this.target;
        activity.loadState = NameResultLoadState.REFRESH;
        activity.pageNum = 1;
        ActivityMakeNameResult.requestNameList(activity, 1, activity.surname, activity.sex, activity.oddEvenType, activity.fiveElements,
                activity.selectCondition, activity.birthYear, activity.birthMonth, activity.birthDay, activity.birthHour);
    }

    /**
     * Reads a big-endian short at an absolute offset, or returns -1 when fewer than two bytes
     * remain from that offset. For example, with a limit of 10, offset 8 reads bytes 8 and 9,
     * while offset 9 returns -1. Absolute reads leave the buffer's position at 0.
     */
    public short readShort(int offset) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        return buffer.remaining() - offset >= 2 ? buffer.getShort(offset) : (short) -1;
    }

    /**
     * Request-error path, switched on type like onResult3. Type 5 still schedules the profile
     * refresh after 300 ms, 9 shows a toast and hides the loading view, 10 does nothing, and every
     * other type hides the BaziInputFragment banner.
     */
    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        switch (this.type) {
            case 5: {
                BaziResultFragment2 fragment = (BaziResultFragment2) this.target;
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new ProfileRefreshRunnable(fragment, 1), 300L);
                return;
            }
            case 9: {
                BaseActivity activity = (ActivityScbzResult) this.target;
                ToastUtil.show("\u65bd\u4e3b\uff0c\u60a8\u7684\u7f51\u6ca1\u4e86");
                activity.hideLoading();
                return;
            }
            case 10:
                break;
            default:
                ((BaziInputFragment) this.target).bannerPager.setVisibility(android.view.View.GONE);
                break;
        }
    }
}
