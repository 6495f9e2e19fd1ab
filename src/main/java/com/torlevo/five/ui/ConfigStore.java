/*
 * Routes many unrelated UI callbacks through one object. The constructor fixes an integer kind and
 * a target, which is the host the callbacks act on. Each interface method casts target to the type
 * it needs, and several switch on actionKind first, so an instance works only with the methods
 * that match how it was built; a mismatch fails with a ClassCastException. Kind 14 wraps a
 * SharedPreferences file that getPreference and putPreference use. Kind 27 wraps a
 * ContentInfo.Builder that d, o and setExtras fill before c builds the result.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespScwg;
import com.torlevo.five.model.resp.zysm.NameML;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CharTable;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.suke.widget.SwitchButton;

import app.almanac.ui.WnljsCallback;
import app.api.ApiClient;
import app.base.BottomDialog;
import app.AppContext;
import app.ui2.ConfirmCallback;
import widget.MessageDialog;
import app.ui2.OnSelectListener;
import dialogs.ResultCallback;
import app.ui2.SelectListener;
import app.ui2.SettingsChangeListener;
import app.divination.ActionClickListener;
import app.divination.LifuListFragment;
import app.divination.MeihuaResultFragment;
import app.divination.DivineClickListener;
import app.divination.HexagramClickListener;
import app.divination.ModeCheckListener;
import app.divination.LiuyaoResultFragment;
import app.home.MultiClickListener;
import app.home.MineFragment;
import app.home.WeatherCardFragment;
import app.bazi2.LocalTimeCorrector;
import naming.AdSetupRunnable;
import naming.NameAnalysisFragment;
import app.error.ErrorInfo;
import app.calendar2.CalendarNotifier;
import app.adapter.CommonDialog;
import request.RequestCallback;
import search.SearchCallback;
import selection.CheckedIndexListener;
import app.calc.Delegate;
import app.calc.TaggedDispatcher;
import app.base2.TextFormatter;
import throttle.Debouncer;
import com.suke.widget.SwitchButton.OnCheckedChangeListener;
import app.toast.ToastUtil;
import app.weather.CaiyunWeatherBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

// Shared callback object; actionKind selects which host target refers to and how each callback behaves.
public final class ConfigStore extends MultiActionCallback implements SettingsChangeListener, ResultCallback, SelectListener, ConfirmCallback,
        SearchCallback, OnSelectListener, CheckedIndexListener, RequestCallback, androidx.core.view.OnApplyWindowInsetsListener, ActivityResultCallback,
        androidx.appcompat.view.menu.MenuPresenter.Callback, OnCheckedChangeListener {
   /**
    * The application, set when it starts; getAppContext() falls back to it.
    */
   public static ZFiveApplication appContext;
   /**
    * Fixed at construction. onResult2, onApplyWindowInsets, onResponseReceived, toString,
    * onSettingsChanged and onRequestFailed switch on it. Kinds those switches do not name fall
    * into their default branches, so an unexpected kind is routed there rather than rejected.
    */
   public final int actionKind;

   /**
    * Kind 5 holds the activity through a WeakReference, so a pending search callback does not keep
    * the activity reachable. showSearchText has to unwrap it and handle a collected reference.
    */
   public ConfigStore(ActivityJiriDetailVip activity) {
      this.actionKind = 5;
      this.target = new WeakReference<ActivityJiriDetailVip>(activity);
   }

   /**
    * Kind 14 opens the private "zysm_sp" preferences file that putPreference and getPreference
    * use. Kind 22 leaves target as the superclass initialises it. Every other kind gets a
    * Debouncer built with 500L.
    */
   public ConfigStore(int kind) {
      this.actionKind = kind;
      switch (kind) {
      case 14:
         // Needs an application context at construction time, so a kind-14 instance cannot be
         // created before the application is available through getAppContext.
         this.target = MultiActionCallback.getAppContext().getSharedPreferences("zysm_sp", Context.MODE_PRIVATE);
         return;
      case 22:
         return;
      default:
         this.target = new Debouncer(500L);
      }
   }

   /**
    * The general form: the caller supplies the target, and it must match the type that the methods
    * used with this kind cast it to.
    */
   public ConfigStore(int kind, Object target) {
      this.actionKind = kind;
      this.target = target;
   }

   /**
    * Kind 27 starts a platform ContentInfo.Builder from the clip and source. d, o and setExtras
    * change it later, and c builds it. Setters called after c do not affect a ContentInfoCompat
    * that was already returned.
    */
   public ConfigStore(ClipData clip, int source) {
      this.actionKind = 27;
      this.target = new ContentInfo.Builder(clip, source);
   }

   private final void ignoreDialogA(BottomDialog dialog) {
   }

   private final void ignoreDialogB(BottomDialog dialog) {
   }

   private final void ignoreEventA(ErrorInfo error) {
   }

   private final void ignoreEventB(ErrorInfo error) {
   }

   private final void ignoreEventC(ErrorInfo error) {
   }

   private final void ignoreEventD(ErrorInfo error) {
   }

   /**
    * Fills the static field lazily from ZFiveApplication.instance the first time it is found null,
    * and keeps that value for later calls. It still returns null if the application instance is
    * not set yet either.
    */
   public static Context getAppContext() {
      if (appContext == null) {
         appContext = ZFiveApplication.instance;
      }

      return appContext;
   }

   /**
    * The device id requests carry as "imei".
    */
   public static String getImei() {
      return AppUtils.getDeviceId(MultiActionCallback.getAppContext());
   }

   /**
    * Kind 29 stores an AccessibilityNodeInfo.CollectionInfo with hierarchical fixed to false. For
    * example, (3, 2, mode) describes a non-hierarchical grid of 3 rows and 2 columns with that
    * selection mode.
    */
   public static ConfigStore ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
      return new ConfigStore(29, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
   }

   /**
    * Each call wraps the current dispatcher in a new TaggedDispatcher tagged 15 with the flag, so
    * repeated calls build a nested chain with the newest flag outermost. A null target casts
    * without error and becomes the innermost link.
    */
   public void setEnabledFlag(Boolean flag) {
      TaggedDispatcher previous = (TaggedDispatcher) this.target;
      this.target = new TaggedDispatcher(15, flag, previous, false);
   }

   /**
    * A null value removes the key. Supported boxed types go to the matching typed put, and apply
    * commits the change to memory at once and writes it to disk in the background. Any other type,
    * such as a Double, creates an editor that is never applied, so the stored data stays
    * unchanged.
    */
   public void putPreference(Object value, String key) {
      SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
      if (value == null) {
         editor.remove(key).apply();
      } else if (value instanceof String) {
         editor.putString(key, (String) value).apply();
      } else if (value instanceof Integer) {
         editor.putInt(key, (Integer) value).apply();
      } else if (value instanceof Boolean) {
         editor.putBoolean(key, (Boolean) value).apply();
      } else if (value instanceof Long) {
         editor.putLong(key, (Long) value).apply();
      } else if (value instanceof Float) {
         editor.putFloat(key, (Float) value).apply();
      }
   }

   /**
    * The runtime type of defaultValue chooses the typed getter. For example, Integer 0 with key
    * "n" returns the stored int, or 0 if the key is absent. A null default or an unsupported type
    * returns the default without reading. A stored value of another type makes SharedPreferences
    * throw ClassCastException.
    */
   public Object getPreference(Object defaultValue, String key) {
      SharedPreferences preferences = (SharedPreferences) this.target;
      if (defaultValue instanceof String) {
         defaultValue = preferences.getString(key, (String) defaultValue);
      } else if (defaultValue instanceof Integer) {
         defaultValue = preferences.getInt(key, (Integer) defaultValue);
      } else if (defaultValue instanceof Long) {
         defaultValue = preferences.getLong(key, (Long) defaultValue);
      } else if (defaultValue instanceof Float) {
         defaultValue = preferences.getFloat(key, (Float) defaultValue);
      } else if (defaultValue instanceof Boolean) {
         defaultValue = preferences.getBoolean(key, (Boolean) defaultValue);
      }

      return defaultValue;
   }

   @Override
   public void onPicked(BottomDialog dialog) {
      int kind = this.actionKind;
   }

   /**
    * Builds the platform ContentInfo and copies clip, source, flags, link URI and extras into a
    * ContentInfoCompat one field at a time. android.view.ContentInfo exists only from API level
    * 31, so this path needs such a device.
    */
   public androidx.core.view.ContentInfoCompat c() {
      ContentInfo contentInfo = ((ContentInfo.Builder) this.target).build();
      return new androidx.core.view.ContentInfoCompat.Builder(contentInfo.getClip(), contentInfo.getSource()).setFlags(contentInfo.getFlags()).setLinkUri(contentInfo.getLinkUri()).setExtras(contentInfo.getExtras()).build();
   }

   /**
    * Sets the link URI on the kind-27 builder. It has to be called before c to appear in the built
    * result.
    */
   public void d(Uri uri) {
      ((ContentInfo.Builder) this.target).setLinkUri(uri);
   }

   /**
    * Kind 1 closes the dialog, marks the dream result unlocked and shows a MessageDialog with the
    * delegate's tertiary and secondary strings in that order. Kind 3 opens the app's store page.
    * All other kinds open the "我的会员" page.
    */
   @Override
   public void onResult2(BottomDialog dialog) {
      switch (this.actionKind) {
      case 1: {
         dialog.dismiss();
         // For kind 1, the Delegate has to carry the DreamResultFragment in primary and the two
         // dialog strings in tertiary and secondary.
         Delegate delegate = (Delegate) this.target;
         DreamResultFragment fragment = (DreamResultFragment) delegate.primary;
         fragment.unlocked = true;
         (new MessageDialog(fragment.hostActivity, (String) delegate.tertiary, (String) delegate.secondary)).build().show();
         break;
      }
      case 3: {
         Activity activity = (Activity) this.target;
         String marketUrl = "market://details?id=" + activity.getPackageName();
         Uri uri = Uri.parse(marketUrl);
         Intent intent = new Intent("android.intent.action.VIEW", uri);

         // With no app to handle the market link, startActivity throws ActivityNotFoundException.
         // It is caught and printed, so the click does nothing rather than crashing.
         try {
            activity.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            e.printStackTrace();
         }
         break;
      }
      default:
         // Any other kind must hold a MultiClickListener whose target is an AdSetupRunnable.
         MultiClickListener info = (MultiClickListener) this.target;
         Activity hostActivity = ((AdSetupRunnable) info.target).fragment.hostActivity;
         AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
      }

   }

   @Override
   public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
      // Closing a submenu also closes its root menu, passing false to close.
      if (menu instanceof androidx.appcompat.view.menu.SubMenuBuilder) {
         menu.getRootMenu().close(false);
      }

      // The event is forwarded to the callback of the menu presenter target only when one is set.
      androidx.appcompat.view.menu.MenuPresenter.Callback callback = ((androidx.appcompat.view.menu.BaseMenuPresenter) this.target).getCallback();
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }

   }

   /**
    * Expects a hyphen-separated year-month-day string. The dialog is dismissed and currentDate is
    * stored before any parsing.
    */
   @Override
   public void onSelected(BottomDialog dialog, String date) {
      dialog.dismiss();
      FragmentHomeOld homeFragment = (FragmentHomeOld) this.target;
      homeFragment.currentDate = date;
      // A string with fewer than three parts keeps only the new currentDate and skips the refresh.
      // A non-numeric part makes parseInt throw NumberFormatException after currentDate has
      // changed.
      String[] parts = date.split("-");
      if (parts != null && parts.length >= 3) {
         homeFragment.adYear = Integer.parseInt(parts[0]);
         homeFragment.adMonth = Integer.parseInt(parts[1]);
         homeFragment.adDay = Integer.parseInt(parts[2]);
         // The year, month and day fields are assigned before refreshCalendar runs, so the refresh
         // and the lunar update both see the new date.
         FragmentHomeOld.refreshCalendar(homeFragment);
         homeFragment.updateLunarInfo(homeFragment.currentDate);
      }

   }

   @Override
   public void showSearchText(String keyword) {
      // The reference may already be cleared, or the activity may be finishing, when the search
      // result arrives. In that case nothing is touched.
      ActivityJiriDetailVip activity = (ActivityJiriDetailVip) ((WeakReference) this.target).get();
      if (activity != null && !activity.isFinishing()) {
         activity.headerView.setVisibility(View.VISIBLE);
         activity.headerNameText.setText(keyword);
         activity.eventText.setText(keyword);
         activity.showLoadingDelayed("");
         // Only the request uses the substitution: the keyword "搬家" is sent as "移徙". The header
         // and event text keep the keyword exactly as it was typed.
         String eventName = keyword.equals("搬家") ? "移徙" : keyword;

         ApiClient.getInstance();
         WnljsCallback callback = new WnljsCallback(activity);
         // WnljsCallback receives the response for this activity. The loading indicator started
         // above is left for that callback to handle.
         ApiClient.getWnlXs(eventName, callback);
      }

   }

   @Override
   public void onCheckedChanged(SwitchButton button, boolean isChecked) {
      // With no live activity (null, finishing or destroyed), the switch is forced back off rather
      // than left checked.
      ActivityWidgetSet activity = (ActivityWidgetSet) this.target;
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         if (isChecked) {
            int requestCode = ActivityWidgetSet.requestCode;
            int targetSdkVersion;
            // Reading the target SDK falls back to the device SDK level if the lookup throws. The
            // comparison below then uses the device level.
            try {
               targetSdkVersion = activity.getApplicationContext().getApplicationInfo().targetSdkVersion;
            } catch (Exception e) {
               targetSdkVersion = Build.VERSION.SDK_INT;
            }

            // Apps targeting API 32 or lower have no runtime notification permission to request,
            // so reminders are enabled straight away and the switch stays on.
            if (targetSdkVersion <= 32) {
               ActivityWidgetSet.enableCalendarReminder(activity);
               button.setChecked(true);
            } else {
               int currentTargetSdk;
               try {
                  currentTargetSdk = activity.getApplicationContext().getApplicationInfo().targetSdkVersion;
               } catch (Exception e) {
                  currentTargetSdk = Build.VERSION.SDK_INT;
               }

               // From API 33 posting notifications needs a runtime permission. If it is missing,
               // the switch is not turned on here. A CommonDialog asks for the permission, and its
               // Delegate (tag 11) carries this object, the activity and the button so the flow
               // can continue once the user answers.
               if (currentTargetSdk >= 33) {
                  if (XXPermissions.isGrantedPermission(activity, PermissionLists.getPostNotificationsPermission())) {
                     ActivityWidgetSet.enableCalendarReminder(activity);
                  } else {
                     CommonDialog dialog = new CommonDialog(activity, "为了正常使用日历提醒功能，需向您申请通知权限", com.bumptech.glide.PermissionColorUtils.notificationPermissions());
                     dialog.callback = new Delegate(this, activity, button, 11);
                     dialog.build().show();
                  }
               }
            }
         } else {
            // Turning the switch off stores 0 as the reminder setting and cancels every
            // notification already posted. A failure to cancel is ignored, so the switch is still
            // set off.
            AppContext.instance.setCalendarReminder(0);

            try {
               CalendarNotifier.getNotificationManager(activity).cancelAll();
            } catch (Exception e) {
            }

            button.setChecked(false);
         }
      } else {
         button.setChecked(false);
      }

   }

   @Override
   public void onActivityResult(Object result) {
   }

   /**
    * The target must be a MeihuaResultFragment. Each known tab hides the old result and shows at
    * most one input panel: cpPai01 shows none, cpPai03 pai02, cpPai04 pai04 and cpPai05 pai05.
    * Each tab rebinds the casting button, and an unknown id changes nothing.
    */
   @Override
   public void onTabSelected(int checkedId) {
      MeihuaResultFragment fragment = (MeihuaResultFragment) this.target;
      switch (checkedId) {
      case R.id.cpPai01:
         fragment.pai02Layout.setVisibility(View.GONE);
         fragment.pai04Layout.setVisibility(View.GONE);
         fragment.pai05Layout.setVisibility(View.GONE);
         fragment.paipanButton.setVisibility(View.VISIBLE);
         fragment.resultLayout.setVisibility(View.GONE);
         // HexagramClickListener gets this object with mode 0, 1 or 2 depending on the tab, so
         // this instance has to keep the fragment as its target for as long as the button is in
         // use.
         fragment.paipanButton.setOnClickListener(new HexagramClickListener(this, 0));
         break;
      case R.id.cpPai03:
         fragment.pai02Layout.setVisibility(View.VISIBLE);
         fragment.pai04Layout.setVisibility(View.GONE);
         fragment.pai05Layout.setVisibility(View.GONE);
         fragment.paipanButton.setVisibility(View.VISIBLE);
         // Entering manual selection clears all six lines back to "未选择" in the default colour and
         // resets bianSelection to 0, so choices from an earlier visit do not carry over.
         fragment.yao01Text.setText("未选择");
         fragment.yao02Text.setText("未选择");
         fragment.yao03Text.setText("未选择");
         fragment.yao04Text.setText("未选择");
         fragment.yao05Text.setText("未选择");
         fragment.yao06Text.setText("未选择");
         fragment.yao01Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.yao02Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.yao03Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.yao04Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.yao05Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.yao06Text.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
         fragment.bianSelection = 0;
         // Text views are indexed top-down, yao01 to 0 through yao06 to 5. The check boxes below
         // use the reverse order, yao06 to 0 through yao01 to 5.
         fragment.yao01Text.setOnClickListener(new ActionClickListener(fragment, 0));
         fragment.yao02Text.setOnClickListener(new ActionClickListener(fragment, 1));
         fragment.yao03Text.setOnClickListener(new ActionClickListener(fragment, 2));
         fragment.yao04Text.setOnClickListener(new ActionClickListener(fragment, 3));
         fragment.yao05Text.setOnClickListener(new ActionClickListener(fragment, 4));
         fragment.yao06Text.setOnClickListener(new ActionClickListener(fragment, 5));
         fragment.yao06Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 0));
         fragment.yao05Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 1));
         fragment.yao04Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 2));
         fragment.yao03Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 3));
         fragment.yao02Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 4));
         fragment.yao01Check.setOnCheckedChangeListener(new ModeCheckListener(fragment, 5));
         fragment.paipanButton.setOnClickListener(new DivineClickListener(fragment));
         fragment.resultLayout.setVisibility(View.GONE);
         break;
      case R.id.cpPai04: {
         fragment.pai02Layout.setVisibility(View.GONE);
         fragment.pai04Layout.setVisibility(View.VISIBLE);
         fragment.pai05Layout.setVisibility(View.GONE);
         fragment.resultLayout.setVisibility(View.GONE);
         TextView timeView = fragment.selectText;
         // Shows the chosen time in the form years年months月days日 hours时minutes分, built from the
         // fragment's current fields.
         TextFormatter.appendAndSet(new StringBuilder().append(fragment.years).append("年").append(fragment.months).append("月").append(fragment.days).append("日 ").append(fragment.hours).append("时"), fragment.minutes, "分", timeView);
         // Marks the first time-source button as selected and the second as unselected, in both
         // background and selected state.
         fragment.selectButton.setBackgroundResource(R.drawable.setbtn01);
         fragment.selectButton.setTextColorRes(R.color.theme_color_primary);
         fragment.select2Button.setBackgroundResource(R.drawable.setbtn);
         fragment.selectButton.setSelected(true);
         fragment.select2Button.setSelected(false);
         fragment.paipanButton.setVisibility(View.VISIBLE);
         fragment.paipanButton.setOnClickListener(new HexagramClickListener(this, 1));
         break;
      }
      case R.id.cpPai05:
         fragment.pai02Layout.setVisibility(View.GONE);
         fragment.pai04Layout.setVisibility(View.GONE);
         fragment.pai05Layout.setVisibility(View.VISIBLE);
         fragment.paipanButton.setVisibility(View.VISIBLE);
         fragment.resultLayout.setVisibility(View.GONE);
         fragment.paipanButton.setOnClickListener(new HexagramClickListener(this, 2));
         break;
      default:
         break;
      }

   }

   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      switch (this.actionKind) {
      case 13: {
         // Kind 13 keeps the last insets it accepted in primary. Other kinds only pass the insets
         // through.
         AppBarLayout appBar = (AppBarLayout) this.target;
         androidx.core.view.WindowInsetsCompat newInsets = null;
         // Insets are kept only when the bar fits system windows, and stored as null otherwise.
         // Objects.equals allows for null, so layout is requested only when the value actually
         // changes.
         if (androidx.core.view.ViewCompat.getFitsSystemWindows(appBar)) {
            newInsets = insets;
         }

         if (!Objects.equals(this.primary, newInsets)) {
            this.primary = newInsets;
            // The bar is drawn only when a status bar foreground exists and the kept insets have a
            // top inset above 0. With a top inset of 0, willNotDraw becomes true.
            appBar.setWillNotDraw(!(appBar.getStatusBarForeground() != null && newInsets != null && newInsets.getSystemWindowInsetTop() > 0));
            appBar.requestLayout();
         }
         break;
      }
      default:
         break;
      }

      // The insets are returned unchanged for every kind, so views below still receive them.
      return insets;
   }

   @Override
   public void onResponseReceived(Object data) {
      switch (this.actionKind) {
      case 8: {
         // Kind 8 shows the server message whether the result succeeded or failed. A null response
         // shows nothing.
         LifuListFragment autoInfo = (LifuListFragment) this.target;
         Activity activity = autoInfo.hostActivity;
         if (activity != null && !activity.isFinishing()) {
            BaseRespBean bean = (BaseRespBean) data;
            if (bean != null) {
               if (bean.isResult()) {
                  String message = bean.getMsg();
                  ToastUtil.show(message);
               } else {
                  String message = bean.getMsg();
                  ToastUtil.show(message);
               }
            }
         }
         break;
      }
      case 10: {
         FragmentActivity activity = (FragmentActivity) this.target;
         if (activity != null && !activity.isFinishing()) {
            // Kind 10 caches the user info on ToastUtil. The cast happens only while the activity
            // is alive, so a response that arrives late is dropped.
            ToastUtil.userInfoCache = (ReturnUserInfo) data;
         }
         break;
      }
      case 11: {
         WeatherCardFragment weatherCard = (WeatherCardFragment) this.target;
         Activity activity = weatherCard.hostActivity;
         if (activity != null && !activity.isFinishing()) {
            try {
               // Kind 11 stores the weather on the application instance before binding, so the
               // cached value is updated even if bindWeather throws. That exception is only
               // logged.
               WeatherCardFragment.bindWeather(weatherCard, ZFiveApplication.instance.caiyunWeather = (CaiyunWeatherBean) data);
            } catch (Exception e) {
               Log.e("Exception", "" + e.getMessage());
            }
         }
         break;
      }
      case 12: {
         MineFragment mine = (MineFragment) this.target;
         if (mine.getActivity() != null && !mine.getActivity().isFinishing()) {
            BaseRespBean bean = (BaseRespBean) data;
            if (bean != null && bean.isResult()) {
               // Kind 12 shows the row count with the suffix 人. A count of 12 gives "12人". A
               // failed or null response leaves the old text.
               mine.signCountText.setText(bean.getRowsNum() + "人");
            }
         }
         break;
      }
      default: {
         // Every kind not handled above is treated as a name analysis response for a
         // NameAnalysisFragment target, the same assumption onRequestFailed makes.
         NameAnalysisFragment fragment = (NameAnalysisFragment) this.target;
         if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // Loading is dismissed before the response is checked, so a failed or empty result
            // also clears the spinner.
            fragment.dismissLoading();
            RespScwg response = (RespScwg) data;
            fragment.scwgResponse = response;
            if (response != null && response.isResult()) {
               ArrayList<NameML> dataList = fragment.scwgResponse.getDataList();
               if (dataList != null && dataList.size() > 0) {
                  // Only the first entry is shown, and it becomes the fragment's nameInfo. The
                  // stroke array has to hold at least one entry per character of the name, or the
                  // loop below throws ArrayIndexOutOfBoundsException.
                  char[] chars = (fragment.nameInfo = dataList.get(0)).getName().toCharArray();
                  int[] strokes = fragment.nameInfo.getKxbh();
                  fragment.nameInfo.getZywx();
                  // Each grid line is label, value and the bracketed suffix. A value of 13 with
                  // suffix X gives "天格:13(X)".
                  fragment.tgText.setText("天格:" + fragment.nameInfo.getT_g() + "(" + fragment.nameInfo.getT_g_w() + ")");
                  fragment.dgText.setText("地格:" + fragment.nameInfo.getD_g() + "(" + fragment.nameInfo.getD_g_w() + ")");
                  fragment.rgText.setText("人格:" + fragment.nameInfo.getR_g() + "(" + fragment.nameInfo.getR_g_w() + ")");
                  fragment.zgText.setText("总格:" + fragment.nameInfo.getZ_g() + "(" + fragment.nameInfo.getZ_g_w() + ")");
                  fragment.wgText.setText("外格:" + fragment.nameInfo.getW_g() + "(" + fragment.nameInfo.getW_g_w() + ")");
                  fragment.tgjxText.setText("天格为" + fragment.nameInfo.getT_g() + "的解析");
                  fragment.tgjxMsgText.setText(fragment.nameInfo.getT_g_jx() + "(" + fragment.nameInfo.getT_g_jx_jx() + ")");
                  fragment.tgjxDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getT_g_xx()));
                  fragment.rgjxText.setText("人格为" + fragment.nameInfo.getR_g() + "的解析");
                  fragment.rgjxMsgText.setText(fragment.nameInfo.getR_g_jx() + "(" + fragment.nameInfo.getR_g_jx_jx() + ")");
                  fragment.rgjxDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getR_g_xx()));
                  fragment.dgjxText.setText("地格为" + fragment.nameInfo.getD_g() + "的解析");
                  fragment.dgjxMsgText.setText(fragment.nameInfo.getD_g_jx() + "(" + fragment.nameInfo.getD_g_jx_jx() + ")");
                  fragment.dgjxDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getD_g_xx()));
                  fragment.zgjxText.setText("总格为" + fragment.nameInfo.getZ_g() + "的解析");
                  fragment.zgjxMsgText.setText(fragment.nameInfo.getZ_g_jx() + "(" + fragment.nameInfo.getZ_g_jx_jx() + ")");
                  fragment.zgjxDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getZ_g_xx()));
                  fragment.wgjxText.setText("外格为" + fragment.nameInfo.getW_g() + "的解析");
                  fragment.wgjxMsgText.setText(fragment.nameInfo.getW_g_jx() + "(" + fragment.nameInfo.getW_g_jx_jx() + ")");
                  fragment.wgjxDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getW_g_xx()));
                  // The configuration joins the three suffixes in the order 天格, 人格, 地格.
                  fragment.scpzText.setText("您的姓名的三才配置为：" + fragment.nameInfo.getT_g_w() + fragment.nameInfo.getR_g_w() + fragment.nameInfo.getD_g_w()
                        + "。它具有如下数理诱惑力，据此会对人产生一定的影响。");
                  fragment.scpzMsgText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_yy()) + "(" + AppUtils.formatValue(fragment.nameInfo.getSC_jx()) + ")");
                  fragment.scpzDetailText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_zl()));
                  fragment.jcyxText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_jcy()) + "(" + fragment.nameInfo.getSC_jcy_jx() + ")");
                  fragment.cgyxText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_xgy()) + "(" + fragment.nameInfo.getSC_xgy_jx() + ")");
                  fragment.rjyxText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_rjgx()) + "(" + fragment.nameInfo.getSC_rjgx_jx() + ")");
                  fragment.xgyxText.setText(AppUtils.formatValue(fragment.nameInfo.getSC_xg()));
                  fragment.rgasMsgText.setText("人格" + fragment.nameInfo.getR_g() + "有以下数理暗示");
                  fragment.dgasMsgText.setText("地格" + fragment.nameInfo.getD_g() + "有以下数理暗示");
                  fragment.zgasMsgText.setText("总格" + fragment.nameInfo.getZ_g() + "有以下数理暗示");
                  fragment.wgasMsgText.setText("外格" + fragment.nameInfo.getW_g() + "有以下数理暗示");
                  fragment.rgasText.setText(AppUtils.formatValue(fragment.nameInfo.getR_g_as()));
                  fragment.dgasText.setText(AppUtils.formatValue(fragment.nameInfo.getD_g_as()));
                  fragment.zgasText.setText(AppUtils.formatValue(fragment.nameInfo.getZ_g_as()));
                  fragment.wgasText.setText(AppUtils.formatValue(fragment.nameInfo.getW_g_as()));
                  // removeAllViews also detaches namesCompactLayout, so it can be added back here without
                  // already having a parent.
                  fragment.namesLayout.removeAllViews();
                  LinearLayout rowLayout = new LinearLayout(fragment.getActivity());
                  // The weight of 1.0 shares the row
                  // width evenly among the four columns.
                  rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                  rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                  // Four vertical columns (character, pinyin, element, strokes) sit side by side
                  // in one row. Row i of every column belongs to the same character.
                  LinearLayout charColumn = new LinearLayout(fragment.getActivity());
                  charColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  charColumn.setOrientation(LinearLayout.VERTICAL);
                  charColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                  LinearLayout pinyinColumn = new LinearLayout(fragment.getActivity());
                  pinyinColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  pinyinColumn.setOrientation(LinearLayout.VERTICAL);
                  pinyinColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                  LinearLayout wuXingColumn = new LinearLayout(fragment.getActivity());
                  wuXingColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  wuXingColumn.setOrientation(LinearLayout.VERTICAL);
                  wuXingColumn.setGravity(Gravity.CENTER_HORIZONTAL);
                  LinearLayout strokeColumn = new LinearLayout(fragment.getActivity());
                  strokeColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                  strokeColumn.setOrientation(LinearLayout.VERTICAL);
                  strokeColumn.setGravity(Gravity.CENTER_HORIZONTAL);

                  // One view per character goes into each column. A three-character name gives
                  // three views per column, twelve in total.
                  for (int i = 0; i < chars.length; ++i) {
                     TextView charView = new TextView(fragment.getActivity());
                     charView.setText("" + chars[i]);
                     // The size scales with screen density.
                     charView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                     charView.setTextColor(-9277333);
                     charView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                     charView.setGravity(Gravity.CENTER_HORIZONTAL);
                     charColumn.addView(charView);
                     TextView pinyinView = new TextView(fragment.getActivity());
                     pinyinView.setText(CharTable.getPinyin("" + chars[i]).concat(""));
                     pinyinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                     pinyinView.setTextColor(-9277333);
                     pinyinView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                     pinyinView.setGravity(Gravity.CENTER_HORIZONTAL);
                     pinyinColumn.addView(pinyinView);
                     TextView wuXingView = new TextView(fragment.getActivity());
                     wuXingView.setText("" + CharTable.getElement("" + chars[i]));
                     wuXingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                     wuXingView.setTextColor(-9277333);
                     wuXingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                     wuXingView.setGravity(Gravity.CENTER_HORIZONTAL);
                     wuXingColumn.addView(wuXingView);
                     TextView strokeView = new TextView(fragment.getActivity());
                     // The stroke count for the character at the same index is written as plain
                     // text.
                     TextFormatter.appendAndSet(new StringBuilder(), strokes[i], "", strokeView);
                     strokeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                     strokeView.setTextColor(-9277333);
                     strokeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                     strokeView.setGravity(Gravity.CENTER_HORIZONTAL);
                     strokeColumn.addView(strokeView);
                  }

                  rowLayout.addView(charColumn);
                  rowLayout.addView(pinyinColumn);
                  rowLayout.addView(wuXingColumn);
                  rowLayout.addView(strokeColumn);
                  // The compact header goes back in first, so it sits above the new table.
                  fragment.namesLayout.addView(fragment.namesCompactLayout);
                  fragment.namesLayout.addView(rowLayout);
               }
            }
         }
      }
      }

   }

   @Override
   public void onSelected(int calendarType, int year, int month, int day, int hour, int minute, boolean isLeap) {
      // The target must be a LiuyaoResultFragment. A calendarType of 0 means the values are
      // already solar. Any other value is converted from the lunar calendar.
      LiuyaoResultFragment fragment = (LiuyaoResultFragment) this.target;
      if (calendarType == 0) {
         fragment.year = TextFormatter.numberText(year, "");
         fragment.month = TextFormatter.numberText(month, "");
         fragment.day = TextFormatter.numberText(day, "");
         fragment.hour = TextFormatter.numberText(hour, "");
         fragment.minute = TextFormatter.numberText(minute, "");
      } else {
         try {
            // AppUtils.lunarToSolar returns a hyphen-joined date that is split into year, month
            // and day. If it throws, or yields fewer than three parts, only the stack trace is
            // printed. The fields keep their earlier values, or some are updated if the split was
            // short, and the label below still refreshes.
            String[] parts = AppUtils.lunarToSolar(year + "-" + month + "-" + day, isLeap).split("-");
            fragment.year = parts[0];
            fragment.month = parts[1];
            fragment.day = parts[2];
            fragment.hour = "" + hour;
            fragment.minute = "" + minute;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // The label is rebuilt on every call from whatever the five fields hold now.
      TextView timeView = fragment.selectText2;
      TextFormatter.appendAndSet(new StringBuilder().append(fragment.year).append("年").append(fragment.month).append("月").append(fragment.day).append("日 ").append(fragment.hour).append("时"), fragment.minute, "分", timeView);
   }

   /**
    * Sets the flags on the kind-27 builder. They reach the result only if this is called before c.
    */
   public void o(int flags) {
      ((ContentInfo.Builder) this.target).setFlags(flags);
   }

   @Override
   public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
      // The target must be the presenter whose callback receives the event.
      androidx.appcompat.view.menu.BaseMenuPresenter presenter = (androidx.appcompat.view.menu.BaseMenuPresenter) this.target;
      androidx.appcompat.view.menu.MenuBuilder ownMenu = menu.getRootMenu();
      boolean handled = false;
      // The root menu (the presenter's own) returns false without consulting the callback. Other menus are
      // forwarded, and the result is false when no callback is set.
      if (menu == ownMenu) {
         return false;
      }

      androidx.appcompat.view.menu.MenuPresenter.Callback callback = presenter.getCallback();
      return callback != null ? callback.onOpenSubMenu(menu) : handled;
   }

   /**
    * Sets the extras on the kind-27 builder. They are copied into the compat result when c runs.
    */
   public void setExtras(Bundle extras) {
      ((ContentInfo.Builder) this.target).setExtras(extras);
   }

   @Override
   public String toString() {
      switch (this.actionKind) {
      case 19:
         // For kind 19 the target has to be a String. Target "abc" gives "<abc>".
         return "<" + (String) this.target + ">";
      default:
         return super.toString();
      }
   }

   @Override
   public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean isLeap) {
      switch (this.actionKind) {
      case 0: {
         // Kind 0: isLeap is stored first because the lunar conversion below reads it from the
         // fragment.
         DateQueryFragment fragment = (DateQueryFragment) this.target;
         fragment.isLeap = isLeap;
         if (calendarType == 0) {
            fragment.year = TextFormatter.numberText(year, "");
            fragment.month = TextFormatter.numberText(month, "");
            fragment.day = TextFormatter.numberText(day, "");
            fragment.hour = TextFormatter.numberText(hour, "");
         } else {
            try {
               // If the lunar conversion fails, a toast is shown and the method returns without
               // querying. Year, month and day may then be partly overwritten.
               String[] parts = AppUtils.lunarToSolar(year + "-" + month + "-" + day, fragment.isLeap).split("-");
               fragment.year = parts[0];
               fragment.month = parts[1];
               fragment.day = parts[2];
            } catch (Exception e) {
               e.printStackTrace();
               ToastUtil.show("时间格式错误");
               return;
            }
         }

         // All three parts must be numeric before they are parsed. They are passed to dateFormat
         // as Integers in year, month, day order, and the formatted text is both stored in
         // dateText and used for the query.
         if (AppUtils.isNumeric(fragment.year) && AppUtils.isNumeric(fragment.month)
               && AppUtils.isNumeric(fragment.day)) {
            fragment.query(fragment.dateText = String.format(fragment.dateFormat, Integer.valueOf(Integer.parseInt(fragment.year)),
                  Integer.valueOf(Integer.parseInt(fragment.month)), Integer.valueOf(Integer.parseInt(fragment.day)))
                  .toString());
         } else {
            ToastUtil.show("时间格式错误");
         }
         return;
      }
      default: {
         // Any other kind holds a MultiClickListener whose target is the ActivityMakeNameResult to
         // update.
         MultiClickListener info = (MultiClickListener) this.target;
         ActivityMakeNameResult result = (ActivityMakeNameResult) info.target;
         // isLeap is stored in isLoaded and the calendar type in position. The minute is always
         // "30", because this picker supplies no minute.
         result.isLoaded = isLeap;
         result.position = calendarType;
         result.birthYear = TextFormatter.numberText(year, "");
         result.birthMonth = TextFormatter.numberText(month, "");
         result.birthDay = TextFormatter.numberText(day, "");
         result.birthHour = TextFormatter.numberText(hour, "");
         result.birthMinute = "30";
         if (calendarType != 0) {
            Calendar calendar;
            try {
               // If the lunar conversion throws, the method returns silently. The birth fields
               // then keep the unconverted lunar numbers and the label is not redrawn.
               calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(result.birthYear), Integer.parseInt(result.birthMonth), Integer.parseInt(result.birthDay),
                     result.isLoaded);
            } catch (Exception e) {
               return;
            }
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
            // which is why the month read also passes an extra 1.
            result.birthYear = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
            result.birthMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
            result.birthDay = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
         }
         TextView birthView = result.timeView;
         // The label reads 公历生日： followed by year年month月day日 and the hour with 时, for both solar
         // and converted lunar input.
         TextFormatter.appendAndSet(new StringBuilder("公历生日：").append(result.birthYear).append("年")
               .append(result.birthMonth).append("月").append(result.birthDay).append("日"), result.birthHour, "时", birthView);
         return;
      }
      }
   }

   @Override
   public void onRequestFailed(ErrorInfo error) {
      // Failures for kinds 8, 10, 11 and 12 are ignored. For any other kind the target must be a
      // NameAnalysisFragment, and its loading indicator is dismissed so a failed request does not
      // leave it spinning.
      switch (this.actionKind) {
      case 8:
      case 10:
      case 11:
      case 12:
         break;
      default:
         ((NameAnalysisFragment) this.target).dismissLoading();
         break;
      }
   }
}
