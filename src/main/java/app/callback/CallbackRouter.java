/*
 * Routes callbacks from many UI listener interfaces to the screen objects they act on. Each
 * instance holds an integer kind and a target object. Most callback methods switch on kind, cast
 * target to the screen that kind stands for, and update that screen's fields, adapters and views.
 * Some methods ignore kind and always cast target to one fixed type. The constructors fix kind, so
 * a router only works when its kind and its target type match; a mismatch ends in a
 * ClassCastException the first time a callback runs. The class also parses Lottie network
 * responses and writes them through a CallbackDispatcher used as the file cache.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.ui.VideoListAdapter;
import app.ui.ViewClickListener;
import app.ui.VideoListLoadMode;
import app.ui.VideoListRetryListener;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkFetcher;

import ad.home.HomeAdFragment;
import ad.home.HomeModuleFragment;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.link.foldtextviewlibrary.FoldTextView;
import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.model.Wish2Bean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.model.resp.RespUserpoint;
import com.torlevo.five.model.resp.RespVideoList;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.FragmentHabitEdit;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.DelayedRefreshRunnable;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.WishFragment;
import com.torlevo.five.ui.SearchFragment;
import com.torlevo.five.ui.EventAddClickListener;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.BaziUserFragment;
import com.torlevo.five.ui.WeatherFragment;
import com.torlevo.five.ui.LifeProgressFragment;
import com.torlevo.five.ui.ContactFragment;
import com.torlevo.five.ui.TodoFragment;
import com.torlevo.five.ui.ThemeImageHelper;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.SearchAdFragment;
import com.torlevo.five.ui.UserPointAdapter;
import com.torlevo.five.ui.RecordRefreshTask;
import com.torlevo.five.ui.LoadMode;
import com.torlevo.five.ui.YzhsFragment;
import com.torlevo.five.ui.DialogActionListener;
import com.torlevo.five.ui.DialogCancelListener;
import com.torlevo.five.ui.wish.video.ActivityVideoList;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.ListChangeListener;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.event.TodoChangedEvent;
import app.event.TitleCheck;

import app.base.BottomDialog;

import app.calendar.CalendarDay;
import app.calendar.CalendarCallback;
import app.calendar.CalendarUtils;
import app.calendar.CalendarMonthAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import app.toast.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipInputStream;

import app.ui2.ConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.ui2.ConfirmCallback;
import com.torlevo.five.util.Callback2;
import app.ui2.SelectListener;
import app.ui2.SettingsChangeListener;

import app.bazi2.LocalTimeCorrector;

import app.common.AppHelper;
import app.common.AppException;

import org.greenrobot.eventbus.EventBus;

import app.api.ApiClient;

import app.calc.Dispatcher;

import app.base2.TextFormatter;
import alert.AlertDialogParams;

import app.alert.AlertBuilder;

import com.airbnb.lottie.utils.Logger;

import app.user.UserSession;

import app.error.ErrorInfo;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import app.callback2.ResultCallback;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.permission.PermissionInterceptor;
import app.permission.PermissionDescription;

import app.ui2.HabitSavedListener;

/**
 * Every interface is answered by this one class, and the work done is picked by kind, not by which
 * interface method is called. onSelected, onListChanged, onCheckedChanged, onDismiss,
 * onSettingsChanged and formatItem never read kind, so their target must always be the one type
 * each of them casts to.
 */
public final class CallbackRouter implements ConfirmListener, ConfirmCallback, ResultCallback, CalendarCallback, OnSelectListener, SelectListener, ListChangeListener, Callback2, SettingsChangeListener, WheelFormatter, HabitSavedListener, FoldTextView.OnFoldStateListener {
   /**
    * Dispatch key fixed at construction. The switches test 5, 6, 7, 9, 12, 13, 14, 15, 16, 18, 19,
    * 21, 25 and 27, and any other value falls into a method's default branch. The built-in
    * constructors set 2, 8, 3 or 0, and none of these matches a case.
    */
   public final int kind;
   /**
    * The object the callbacks act on. Its required type depends on kind and on the method called.
    * It is public and not final, so it can be replaced after construction.
    */
   public Object target;

   /**
    * Kind 2 matches no case, so every switch takes its default branch. Target stays null until it
    * is assigned, and any branch that dereferences it before then throws a NullPointerException.
    */
   public CallbackRouter() {
      kind = 2;
   }

   @Override
   public void onConfirm(){
      // Kind 12 starts a QQ login on ActivityLogin, kind 13 asks ActivitySelectCity for fine
      // location permission, and every other kind reloads habits.
      switch(this.kind){
         case 12: {
            ActivityLogin login = (ActivityLogin)this.target;
            // Re-enables and restyles the login button and shows the delayed loading text before
            // the SDK login starts. onCancel kind 12 undoes this styling.
            login.loginButton.setFocusable(true);
            login.loginButton.setBackgroundResource(R.drawable.setbtn01);
            login.loginButton.setBackgroundTintList(R.color.theme_color_primary);
            login.showLoadingDelayed("QQ登录中...");
            // The Tencent instance is a static field on ActivityLogin, created on the first login
            // and reused by every later one.
            if (ActivityLogin.tencent == null) {
               ActivityLogin.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", login.getApplicationContext(), "com.torlevo.five.fileprovider");
            }

            // Both branches end in login. A still-valid session is logged out first, so the user
            // always goes through a new login with qqLoginListener receiving the result.
            if (!ActivityLogin.tencent.isSessionValid()) {
               ActivityLogin.tencent.login(login, "all", login.qqLoginListener);
            } else {
               ActivityLogin.tencent.logout(login);
               ActivityLogin.tencent.login(login, "all", login.qqLoginListener);
            }
            return;
         }
         case 13: {
            // The permission result goes to a CallbackDispatcher with kind 14 that wraps this
            // router, so the grant or denial is handled through that dispatcher.
            XXPermissions.with((ActivitySelectCity)this.target).permission(PermissionLists.getAccessFineLocationPermission()).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new CallbackDispatcher(14, this));
            return;
         }
         // Target must be a ThemeImageHelper whose data field holds a FragmentHabitEdit, and that
         // fragment reloads its habit list.
         default: {
            ((FragmentHabitEdit)((ThemeImageHelper)this.target).data).loadHabits();
            return;
         }
      }
   }

   /**
    * AddHabitDialog's answer for kind 20: handled by onConfirm's default branch.
    */
   @Override
   public void onSaved(){
      // Because onConfirm switches on kind, a router with kind 12 or 13 would start a login or a
      // permission request here instead of reloading habits.
      onConfirm();
   }

   @Override
   public void onPicked(BottomDialog dialog){
      int kind = this.kind;
   }

   /**
    * Picks the JSON or ZIP Lottie parser from the content type and the URL path. With a null
    * cacheKey the stream is parsed directly under a null composition key. With a cacheKey the
    * stream is first written to a cache file through target, then parsed from that file under url
    * as the key. A null contentType counts as JSON. Example: contentType "text/plain" with url
    * "a/b.lottie?v=2" splits at "?" into "a/b.lottie", which ends in ".lottie" and takes the ZIP
    * path.
    */
   public LottieResult parseNetworkStream(String url, InputStream stream, String contentType, String cacheKey) throws IOException {
      if (contentType == null) {
         contentType = "application/json";
      }
      // Substring checks, so a header such as "application/zip; charset=x" still counts as ZIP.
      boolean isZip = contentType.contains("application/zip");
      // Target must be the CallbackDispatcher supplied by the Lottie constructor below; no other
      // constructor stores one.
      CallbackDispatcher cache = (CallbackDispatcher)this.target;
      FileExtension extension;
      LottieResult result;
      // The JSON path is taken only when none of the three zip content types appears and the
      // query-stripped URL does not end in ".lottie".
      if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed")
            && !url.split("\\?")[0].endsWith(".lottie")) {
         Logger.debug("Received json response.");
         extension = FileExtension.JSON;
         if (cacheKey == null) {
            result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null);
         } else {
            // The incoming stream is consumed by writeCacheFile, and parsing then reads the copy
            // on disk instead of the network stream.
            File file = cache.writeCacheFile(url, stream, extension);
            result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
         }
      } else {
         Logger.debug("Handling zip response.");
         extension = FileExtension.ZIP;
         if (cacheKey == null) {
            result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(stream), null);
         } else {
            // As with JSON, the ZIP is parsed from the written file so that the cached bytes and
            // the parsed composition are the same.
            File file = cache.writeCacheFile(url, stream, extension);
            result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(file)), url);
         }
      }
      // move the temporary cache file to its final name once parsing succeeded
      if (cacheKey != null && result.getValue() != null) {
         // The rename only finds the file if buildCacheName(url, extension, true) yields the name
         // the cache file was written under.
         String fileName = CallbackDispatcher.buildCacheName(url, extension, true);
         File tempFile = new File(cache.getNetworkCacheDir(), fileName);
         // Every ".temp" in the absolute path is removed, so "x.json.temp" becomes "x.json" in the
         // same directory.
         String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
         File finalFile = new File(finalPath);
         boolean renamed = tempFile.renameTo(finalFile);
         finalFile.toString();
         Logger.debug("Cache file renamed to " + finalFile + ".");
         // A failed rename is only logged: the parsed result is still returned and the file keeps
         // its temporary name.
         if (!renamed) {
            Logger.warning("Unable to rename cache file " + tempFile.getAbsolutePath() + " to " + finalFile.getAbsolutePath()
                  + ".");
         }
      }
      return result;
   }

   @Override
   public void onResult2(BottomDialog dialog){
      switch(this.kind) {
         case 7: {
            ViewClickListener viewClickListener = (ViewClickListener)this.target;
            // Serializes the adapter's current item list, stores it under the key
            // "wnlmoduledata365" and then notifies that modules changed.
            String json = android.support.v4.media.session.BaziThemeHelpers.toJson(((HomeModuleFragment)viewClickListener.owner).adapter.items);
            AdListBuilder.saveString(((HomeModuleFragment)viewClickListener.owner).getContext(), json, "wnlmoduledata365");
            AppUtils.notifyModulesChanged(((HomeModuleFragment)viewClickListener.owner).getContext());
            return;
         }
         case 25: {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(((ContactFragment)this.target).getContext(), "YOUR_WECHAT_APP_ID", false);
            // Without the WeChat app installed, only a toast is shown and no request is sent.
            if (!iwxapi.isWXAppInstalled()) {
               ToastUtil.show("您还未安装微信客户端，请安装后使用该功能");
            } else {
               WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
               req.userName = "YOUR_MINI_PROGRAM_ID";
               req.miniprogramType = 0;
               iwxapi.sendReq(req);
            }
            return;
         }
         default: {
            TodoFragment todo = (TodoFragment)this.target;
            todo.todoDao.delete(todo.selectedItem);
            EventBus.getDefault().post(new TodoChangedEvent());
            todo.loadTodos(todo.todayDate);
            return;
         }
      }
   }

   @Override
   public void onSelected(BottomDialog dialog, String date){
      // Ignores kind; target must be a HomeCalendarFragment. The date must have at least three
      // dash-separated integer parts (year-month-day), or parseInt or the array index throws.
      dialog.dismiss();
      HomeCalendarFragment fragment = (HomeCalendarFragment)this.target;
      fragment.selectedDate = date;
      String[] parts = date.split("-");
      fragment.parsedYear = Integer.parseInt(parts[0]);
      fragment.parsedMonth = Integer.parseInt(parts[1]);
      fragment.selectedDay = Integer.parseInt(parts[2]);
      ToastUtil.show("已选择：" + fragment.parsedYear + "年" + fragment.parsedMonth + "月");
      // Year and month of the page currently at startPosition, used as the base for the jump.
      int pageYear = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "year");
      int pageMonth = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
      // Months from the current page to the chosen month. Example: the page shows month 11, and
      // month 2 of the next year is chosen, so yearOffset is 12 and offset is 2 - 11 + 12 = 3.
      int yearOffset = (fragment.parsedYear - pageYear) * 12;
      int offset = fragment.parsedMonth - pageMonth + yearOffset;
      // startPosition is advanced in place first, so the header year and month come from the new
      // page index.
      int year = CalendarUtils.shiftYearMonth(fragment.startPosition += offset, fragment.year, fragment.month, "year");
      int month = CalendarUtils.shiftYearMonth(fragment.startPosition, fragment.year, fragment.month, "month");
      fragment.timeText.setText(String.format(fragment.yearMonthFormat, Integer.valueOf(year), Integer.valueOf(month)));
      String.format(fragment.monthDayFormat, Integer.valueOf(month), Integer.valueOf(fragment.selectedDay));
      // On page 498 the today shortcut is hidden only when the selected day equals todayDay; on
      // every other page it is shown.
      if (fragment.startPosition == 498) {
         fragment.todayImage.setVisibility(fragment.day != fragment.selectedDay ? View.VISIBLE : View.GONE);
      } else {
         fragment.todayImage.setVisibility(View.VISIBLE);
      }

      // The three grids are children 0, 1 and 2 of threeGroup, in the order previous, current,
      // next. Only the middle grid is bound at once with the chosen day.
      GridView previousGrid = (GridView)fragment.threeGroup.getChildAt(0);
      GridView currentGrid = (GridView)fragment.threeGroup.getChildAt(1);
      GridView nextGrid = (GridView)fragment.threeGroup.getChildAt(2);
      fragment.bindMonthGrid(fragment.startPosition, fragment.selectedDay, currentGrid);
      fragment.adjustGridHeight();
      // The side-grid task is built once, with the side grids present on that first call, and the
      // same runnable is posted on every later selection.
      if (fragment.gridRefresher == null) {
         fragment.gridRefresher = new androidx.work.impl.SideGridFillTask(this, previousGrid, nextGrid, 11);
      }

      fragment.mainHandler.post(fragment.gridRefresher);
      // Runs last, after the grids are set, with the full selected date string.
      fragment.updateDateInfo(fragment.selectedDate);
   }

   @Override
   public void onSelect(int position, String item){
      // Kind 9 copies the chosen text into the event title input; every other kind treats the item
      // as an action from the event detail menu.
      switch(this.kind) {
         case 9:
            ((EventAddClickListener)this.target).activity.titleInput.setText(item);
            return;
         default: {
            // Items are matched by exact text: 分享 shares a screenshot, 删除 asks for confirmation,
            // 新增 opens the add screen, and any other text does nothing.
            boolean isShare = "分享".equals(item);
            ActivityEventDetail detail = (ActivityEventDetail)this.target;
            if (isShare) {
               // The bitmap comes from the activity's content root view, so it shows what is
               // currently on screen.
               new WeChatShareTask(detail, BitmapHelper.captureView(detail.findViewById(android.R.id.content), false),
                     "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/365xsg.html")
                     .execute(new String[]{""});
            } else if ("删除".equals(item)) {
               AlertBuilder builder = new AlertBuilder(detail);
               AlertDialogParams params = builder.params;
               params.title = "温馨提示";
               params.message = "确定删除该条数据?";
               // The confirm button's DialogActionListener uses kind 2 and holds this router; the
               // cancel button only gets a DialogCancelListener with kind 4.
               builder.setPositiveButton("确认", new DialogActionListener(2, this));
               builder.setNegativeButton("取消", new DialogCancelListener(4));
               builder.create().show();
            } else if ("新增".equals(item)) {
               detail.navigateTo(ActivityEventAdd.class);
            }
            return;
         }
      }
   }

   @Override
   public void onListChanged(){
      // Ignores kind; target must be a YzhsFragment. A null or empty list leaves the adapter's
      // earlier items on screen.
      YzhsFragment fragment = (YzhsFragment)this.target;
      ArrayList dataList = fragment.dataList;
      if (dataList != null && dataList.size() > 0) {
         fragment.adapter.setItems(fragment.dataList);
      }
   }

   @Override
   public void onResult3(Object result){
      // Success handler. Kind 5 is the video list, 6 home ads, 14 user points, 18 record list, 19
      // events, 21 search ads and 27 weather; the default is the wish list. attachRequest is the
      // matching failure path for the same kinds.
      switch(this.kind){
         case 5: {
            ActivityVideoList videoList = (ActivityVideoList)this.target;
            // The grid is shown and its refresh ended, and the error layout hidden, before the
            // finishing check, so this view cleanup happens even when the activity is closing.
            View refreshView = videoList.pullToRefreshGridView;
            if (refreshView != null) {
               refreshView.setVisibility(View.VISIBLE);
               videoList.pullToRefreshGridView.onRefreshComplete();
            }
            videoList.netErrorLayout.setVisibility(View.GONE);
            if (videoList != null && !videoList.isFinishing()) {
               RespVideoList list = (RespVideoList)result;
               videoList.videoListResponse = list;
               try {
                  if (list != null) {
                     if (list.isResult()) {
                        // REFRESH clears the old items before appending; any other load mode
                        // appends the new page to the end.
                        if (videoList.loadMode == VideoListLoadMode.REFRESH) {
                           videoList.videoListAdapter.items.clear();
                        }
                        VideoListAdapter adapter = videoList.videoListAdapter;
                        ArrayList<RespVideoList.VideoList> dataList = videoList.videoListResponse.getDataList();
                        adapter.items.addAll(dataList);
                        adapter.notifyDataSetChanged();
                     } else {
                        if (videoList.loadMode == VideoListLoadMode.REFRESH) {
                           videoList.showEmpty();
                        }
                        // Prefixing with "" turns a null message into the text "null" rather than
                        // passing null to the toast.
                        String message = "" + videoList.videoListResponse.getMsg();
                        ToastUtil.show(message);
                     }
                  } else {
                     if (videoList.loadMode == VideoListLoadMode.REFRESH) {
                        videoList.showEmpty();
                     }
                     ToastUtil.show("数据解析错误");
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  if (videoList.loadMode == VideoListLoadMode.REFRESH) {
                     videoList.showEmpty();
                  }
               }
            }
            return;
         }
         case 6: {
            HomeAdFragment homeAdF = (HomeAdFragment)this.target;
            if (homeAdF.getActivity() != null && !homeAdF.getActivity().isFinishing()) {
               RespAd ad = (RespAd)result;
               homeAdF.adResp = ad;
               // A null response changes nothing on screen; a failed or empty response falls back
               // to the default modules.
               if (ad != null) {
                  try {
                     if (ad.isResult()) {
                        homeAdF.adMsgs = homeAdF.adResp.getDataList();
                        ArrayList adList = homeAdF.adMsgs;
                        if (adList != null && adList.size() > 0) {
                           homeAdF.showMessages(homeAdF.adMsgs);
                        } else {
                           HomeAdFragment.showDefaultModules(homeAdF);
                        }
                     } else {
                        HomeAdFragment.showDefaultModules(homeAdF);
                     }
                  } catch (Exception e) {
                     HomeAdFragment.showDefaultModules(homeAdF);
                     e.printStackTrace();
                  }
               }
            }
            return;
         }
         case 14: {
            ActivityTaskUserPoint taskUserPoint = (ActivityTaskUserPoint)this.target;
            // Loading, pull mode and refresh state are reset first and always, even when the
            // activity is finishing.
            taskUserPoint.dismissLoading();
            taskUserPoint.refreshList.setMode(Mode.BOTH);
            taskUserPoint.refreshList.onRefreshComplete();
            // Because of short-circuiting, pointsResp is only assigned when the activity is not
            // finishing. A null or empty list leaves the adapter as it was.
            if (!taskUserPoint.isFinishing() && (taskUserPoint.pointsResp = (RespUserpoint)result) != null
                  && taskUserPoint.pointsResp.getDataList() != null
                  && taskUserPoint.pointsResp.getDataList().size() > 0) {
               if (taskUserPoint.loadState == LoadMode.REFRESH) {
                  taskUserPoint.adapter.points.clear();
               }
               UserPointAdapter adapter = taskUserPoint.adapter;
               ArrayList<RespUserpoint.Userpoint> dataList = taskUserPoint.pointsResp.getDataList();
               adapter.points.addAll(dataList);
               adapter.notifyDataSetChanged();
            }
            return;
         }
         case 18: {
            DanganFragment dangan = (DanganFragment)this.target;
            // The detached and activity checks are repeated before posting, because the conversion
            // loop runs between the two checks.
            if (!dangan.isDetached() && dangan.getActivity() != null && !dangan.getActivity().isFinishing()) {
               RespEventBean bean = (RespEventBean)result;
               dangan.eventBean = bean;
               if (bean != null && bean.isResult()) {
                  ArrayList<EventBean> dataList = dangan.eventBean.getDataList();
                  if (dataList != null && !dataList.isEmpty()) {
                     // Each event is rebuilt through getNewEventBean and then ordered with
                     // getCountSort(events, 0) before becoming a record.
                     ArrayList<EventBean> events = new ArrayList<>();
                     for (EventBean event : dataList) {
                        events.add(EventDescriptionUtils.getNewEventBean(event));
                     }
                     ArrayList<EventBean> countSort = EventDescriptionUtils.getCountSort(events, 0);
                     ArrayList records = new ArrayList<>();
                     for (EventBean event : countSort) {
                        // SmRecode is an inner class, so a RespSmRecode instance is created just
                        // to construct each record.
                        RespSmRecode.SmRecode record = new RespSmRecode().new SmRecode();
                        record.setName(event.getNoteinfo());
                        // Every record gets the same fixed sex and isf values; only the name,
                        // event and birthday differ.
                        record.setSex("男");
                        record.setIsf("0");
                        record.setmEventBean(event);
                        if (event.getIsLunar() == 0) {
                           String edate = event.getEdate();
                           if (!TextUtils.isEmpty(edate)) {
                              String[] ymd = edate.split("-");
                              // An edate with fewer than three parts leaves the birthday unset,
                              // but the record is still added.
                              if (ymd != null && ymd.length > 2) {
                                 record.setBirthday(DanganFragment.formatBirthday(ymd[0], ymd[1], ymd[2]));
                              }
                           }
                        } else {
                           String edate = event.getEdate();
                           int isLeap = event.getIsLeap();
                           if (!TextUtils.isEmpty(edate)) {
                              String[] ymd = edate.split("-");
                              // The lunar date is built at 12:00:00, and only the year, month and
                              // day of the resulting Solar value are used for the birthday.
                              if (ymd != null && ymd.length > 2) {
                                 // a negative lunar month marks a leap month
                                 Solar solar = (isLeap == 0
                                       ? new Lunar(Integer.parseInt(ymd[0]),
                                       Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), 12, 0, 0)
                                       : new Lunar(Integer.parseInt(ymd[0]),
                                       -Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), 12, 0, 0))
                                       .getSolar();
                                 record.setBirthday(DanganFragment.formatBirthday(String.valueOf(solar.getYear()),
                                       String.valueOf(solar.getMonth()),
                                       String.valueOf(solar.getDay())));
                              }
                           }
                        }
                        records.add(record);
                     }
                     if (!dangan.isDetached() && dangan.getActivity() != null && !dangan.getActivity().isFinishing()) {
                        // The finished records are handed to RecordRefreshTask on the UI thread.
                        dangan.getActivity().runOnUiThread(new RecordRefreshTask(dangan, records));
                     }
                  } else {
                     // A successful but empty list and a failed response both show siliLayout.
                     dangan.siliLayout.setVisibility(View.VISIBLE);
                  }
               } else {
                  dangan.siliLayout.setVisibility(View.VISIBLE);
               }
            }
            return;
         }
         case 19: {
            EventFragment eventFrag = (EventFragment)this.target;
            Activity activity = eventFrag.hostActivity;
            if (activity != null && !activity.isFinishing()) {
               // The refresh spinner and hint are cleared before the response is inspected, so
               // they also end for null or failed results.
               eventFrag.refreshLayout.finishRefresh();
               com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(eventFrag);
               RespEventBean bean = (RespEventBean)result;
               eventFrag.eventResp = bean;
               if (bean != null) {
                  if (bean.isResult()) {
                     ArrayList<EventBean> dataList = eventFrag.eventResp.getDataList();
                     eventFrag.eventList = dataList;
                     if (dataList != null && dataList.size() > 0) {
                        try {
                           // The full response is cached under "eventListPath365" before
                           // filtering. An AppException is rethrown as a RuntimeException, so a
                           // caching failure stops the list from being built.
                           AppHelper.getInstance();
                           String dataJson = AppHelper.toJson(eventFrag.eventResp);
                           AdListBuilder.saveString(eventFrag.getContext(), dataJson, "eventListPath365");
                        } catch (AppException e) {
                           throw new RuntimeException(e);
                        }
                        eventFrag.pendingEvents = new ArrayList<>();
                        for (EventBean event : (ArrayList<EventBean>)eventFrag.eventList) {
                           // Events with notetype 4 are left out of the displayed list but remain
                           // in the cached JSON.
                           if (event.getNotetype() != 4) {
                              eventFrag.pendingEvents.add(EventDescriptionUtils.getNewEventBean(event));
                           }
                        }
                        EventFragment.updateEventList(eventFrag, EventDescriptionUtils.getCountSort(eventFrag.pendingEvents, 0));
                     } else {
                        // Passing null is how an empty or failed response reaches updateEventList.
                        EventFragment.updateEventList(eventFrag, null);
                     }
                  } else {
                     EventFragment.updateEventList(eventFrag, null);
                  }
               } else {
                  EventFragment.updateEventList(eventFrag, null);
               }
            }
            return;
         }
         case 21: {
            SearchFragment searchF = (SearchFragment)this.target;
            // dismissLoading runs before the isAdded check. isAdded comes first in the condition
            // so that requireActivity is only called when the fragment is attached.
            searchF.dismissLoading();
            if (searchF.isAdded() && !searchF.requireActivity().isFinishing()) {
               RespAd respAd = (RespAd)result;
               if (respAd != null && respAd.isResult()) {
                  // A null list becomes an empty one. The no-result view appears only when both
                  // dataFind1 and dataFind2 are empty, so dataFind1 must already be non-null.
                  searchF.dataFind2 = respAd.getDataList() != null ? respAd.getDataList() : new ArrayList<>();
                  searchF.adapterFind2.setItems(searchF.dataFind2);
                  searchF.noResultView.setVisibility(searchF.dataFind1.isEmpty() && searchF.dataFind2.isEmpty() ? View.VISIBLE : View.GONE);
               }
            }
            return;
         }
         case 27: {
            WeatherFragment weatherFrag = (WeatherFragment)this.target;
            View rootView = weatherFrag.rootLayout;
            if (rootView != null) {
               // Success posts DelayedRefreshRunnable with 1, and the failure path posts it with
               // 0, on the same root view.
               rootView.post(new DelayedRefreshRunnable(this, 1));
            }
            weatherFrag.errorView.setVisibility(View.GONE);
            Activity activity = weatherFrag.hostActivity;
            if (activity != null && !activity.isFinishing()) {
               try {
                  // The result is stored in the application-wide weather field before it is shown,
                  // so it stays stored even if showWeather throws and only logs.
                  weatherFrag.showWeather(ZFiveApplication.instance.weather = (TianQiBeanSeven)result);
               } catch (Exception e) {
                  Log.e("Exception", "" + e.getMessage());
               }
            }
            return;
         }
         default: {
            WishFragment wishFrag = (WishFragment)this.target;
            wishFrag.dismissLoading();
            Activity activity = wishFrag.hostActivity;
            if (activity != null && !activity.isFinishing()) {
               Wish2Bean bean = (Wish2Bean)result;
               wishFrag.wishBean = bean;
               // Null or empty data keeps the wish items already in the adapter.
               if (bean != null && bean.getData() != null && wishFrag.wishBean.getData().size() > 0) {
                  wishFrag.adapter.setItems(wishFrag.wishBean.getData());
               }
            }
            return;
         }
      }
   }

   @Override
   public void onAction(){
      // Kind 15 reruns the ad search, kind 16 reloads the bazi list, and any other kind reloads
      // the event list.
      switch(this.kind){
         case 15: {
            SearchAdFragment searchAd = (SearchAdFragment)this.target;
            // Reloads the keyword already stored on the fragment.
            searchAd.searchAd(searchAd.keyword);
            return;
         }
         case 16: {
            // The selected user is read from UserSession on every call, so the reload follows the
            // most recent selection.
            int userId = UserSession.INSTANCE.getSelectedUserId();
            BaziUserFragment baziUser = (BaziUserFragment)this.target;
            baziUser.currentUserId = userId;
            baziUser.loadBaziList(baziUser.currentUserId);
            return;
         }
         default: {
            int userId = UserSession.INSTANCE.getSelectedUserId();
            EventListFragment eventList = (EventListFragment)this.target;
            eventList.loadEvents(userId, eventList.noteType);
            return;
         }
      }
   }

   @Override
   public String formatItem(Object value){
      int hour = (Integer)value;
      // 12-hour mode shows 0 as 12 and folds the afternoon hours
      if (((TimeWheelLayout)((CallbackRouter)this.target).target).isHour12Mode()) {
         // Examples in 12-hour mode: 0 becomes 24 and then 12, 15 becomes 3, and 12 stays 12. In
         // 24-hour mode the value is used unchanged.
         if (hour == 0) {
            hour = 24;
         }
         if (hour > 12) {
            hour -= 12;
         }
      }
      // The prefix argument is "0" for hours below 10 and empty otherwise.
      return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(hour, hour < 10 ? "0" : "");
   }

   @Override
   public void onCancel(){
      switch(this.kind) {
         case 12: {
            ActivityLogin login = (ActivityLogin)this.target;
            login.loginButton.setFocusable(false);
            login.loginButton.setBackgroundResource(R.drawable.setbtn);
            return;
         }
         default:
            UserSession.INSTANCE.setCancelled(true);
            return;
      }
   }

   /**
    * Ignores kind; stores the direction that onDismiss reads to decide whether to page forward or
    * back.
    */
   @Override
   public void onCheckedChanged(boolean isNextMonth){
      ((ActivityHomeN)this.target).isNextMonth = isNextMonth;
   }

   @Override
   public void onDismiss(){
      // Ignores kind; target must be ActivityHomeN. Moves the calendar one page forward or back.
      // With pendingLoad set, it selects the day taken from extraDayItems; otherwise it selects
      // day 1.
      ActivityHomeN home = (ActivityHomeN)this.target;
      if (home.pendingLoad) {
         if (home.isNextMonth) {
            // pagePosition is changed before year and month are computed, so the header shows the
            // new page.
            int year = CalendarUtils.shiftYearMonth(++home.pagePosition, home.currentYear, home.currentMonth, "year");
            int month = CalendarUtils.shiftYearMonth(home.pagePosition, home.currentYear, home.currentMonth, "month");
            home.timeText.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
            String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
            ArrayList dayItems = home.extraDayItems;
            int date;
            if (dayItems != null) {
               // The day is taken from extraDayItems at index cellHeight, which is reset to 0 at
               // the end of this method.
               date = ((CalendarDay)dayItems.get(home.cellHeight)).getDate();
            } else {
               date = 1;
            }
            // The today text is hidden only on page 498 when the selected day equals today's day
            // number.
            if (home.pagePosition == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
               home.todayText.setVisibility(View.GONE);
            } else {
               home.todayText.setVisibility(View.VISIBLE);
            }
            home.updateDateViews(home.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month),
                  Integer.valueOf(date)));
            // Moving forward recycles the first grid: it is moved to the end and loaded with the
            // page after the new current one, so the children stay ordered previous, current,
            // next.
            GridView recycledGrid = (GridView)home.threeGroupView.getChildAt(0);
            home.threeGroupView.removeViewAt(0);
            home.threeGroupView.addView(recycledGrid, 2);
            home.loadMonthGrid(home.pagePosition + 1, 1, recycledGrid);
            CalendarMonthAdapter adapter = (CalendarMonthAdapter)((GridView)home.threeGroupView.getChildAt(1)).getAdapter();
            Iterator iterator = adapter.items.iterator();
            // index ends at the number of leading cells outside the month minus one, because the
            // first in-month cell is consumed but not counted. Example: with 3 leading cells and
            // date 5, index is 2 and the selected position is 7, which is day 5 counting from day
            // 1 at position 3.
            int index = -1;
            while (iterator.hasNext() && !((CalendarDay)iterator.next()).isThisMonth()) {
               index++;
            }
            adapter.setSelectedPosition(index + date);
         } else {
            int year = CalendarUtils.shiftYearMonth(--home.pagePosition, home.currentYear, home.currentMonth, "year");
            int month = CalendarUtils.shiftYearMonth(home.pagePosition, home.currentYear, home.currentMonth, "month");
            home.timeText.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
            String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
            ArrayList dayItems = home.extraDayItems;
            int date;
            if (dayItems != null) {
               date = ((CalendarDay)dayItems.get(home.cellHeight)).getDate();
            } else {
               date = 1;
            }
            if (home.pagePosition == 498 && date == Integer.parseInt(AppUtils.getTodayDay())) {
               home.todayText.setVisibility(View.GONE);
            } else {
               home.todayText.setVisibility(View.VISIBLE);
            }
            home.updateDateViews(home.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month),
                  Integer.valueOf(date)));
            // Moving back mirrors this: the last grid moves to the front and is loaded with the
            // page before the new current one.
            GridView recycledGrid = (GridView)home.threeGroupView.getChildAt(2);
            home.threeGroupView.removeViewAt(2);
            home.threeGroupView.addView(recycledGrid, 0);
            home.loadMonthGrid(home.pagePosition - 1, 1, recycledGrid);
            CalendarMonthAdapter adapter = (CalendarMonthAdapter)((GridView)home.threeGroupView.getChildAt(1)).getAdapter();
            Iterator iterator = adapter.items.iterator();
            int index = -1;
            while (iterator.hasNext() && !((CalendarDay)iterator.next()).isThisMonth()) {
               index++;
            }
            adapter.setSelectedPosition(index + date);
         }
      } else {
         // Without a pending load, day 1 is selected. On page 498 when today is the 1st,
         // initialDate is selected instead.
         boolean isNextMonth = home.isNextMonth;
         String todayDate = home.initialDate;
         if (isNextMonth) {
            int year = CalendarUtils.shiftYearMonth(++home.pagePosition, home.currentYear, home.currentMonth, "year");
            int month = CalendarUtils.shiftYearMonth(home.pagePosition, home.currentYear, home.currentMonth, "month");
            home.timeText.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
            String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
            if (home.pagePosition == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
               home.todayText.setVisibility(View.GONE);
               home.selectedDate = todayDate;
               home.updateDateViews(todayDate);
            } else {
               home.todayText.setVisibility(View.VISIBLE);
               home.updateDateViews(home.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month),
                     Integer.valueOf(1)));
            }
            GridView recycledGrid = (GridView)home.threeGroupView.getChildAt(0);
            home.threeGroupView.removeViewAt(0);
            home.threeGroupView.addView(recycledGrid, 2);
            home.loadMonthGrid(home.pagePosition + 1, 1, recycledGrid);
         } else {
            int year = CalendarUtils.shiftYearMonth(--home.pagePosition, home.currentYear, home.currentMonth, "year");
            int month = CalendarUtils.shiftYearMonth(home.pagePosition, home.currentYear, home.currentMonth, "month");
            home.timeText.setText(String.format("%04d年%d月", Integer.valueOf(year), Integer.valueOf(month)));
            String.format("%02d-%02d", Integer.valueOf(month), Integer.valueOf(1));
            if (home.pagePosition == 498 && 1 == Integer.parseInt(AppUtils.getTodayDay())) {
               home.todayText.setVisibility(View.GONE);
               home.selectedDate = todayDate;
               home.updateDateViews(todayDate);
            } else {
               home.todayText.setVisibility(View.VISIBLE);
               home.updateDateViews(home.selectedDate = String.format("%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month),
                     Integer.valueOf(1)));
            }
            GridView recycledGrid = (GridView)home.threeGroupView.getChildAt(2);
            home.threeGroupView.removeViewAt(2);
            home.threeGroupView.addView(recycledGrid, 0);
            home.loadMonthGrid(home.pagePosition - 1, 1, recycledGrid);
         }
      }
      // These steps run after both paths: the height is fitted, the pending state is cleared, and
      // a TitleCheck with the new selected date is posted.
      home.adjustGridHeight();
      home.pendingLoad = false;
      home.cellHeight = 0;
      EventBus.getDefault().post(new TitleCheck(home.selectedDate, false));
   }

   /**
    * Ignores kind; target must be LifeProgressFragment. Stores the birth fields as strings with
    * the minute fixed at "30", builds the displayed label and derived texts, then sends the label
    * with modifyUser.
    */
   @Override
   public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean isLeapMonth){
      LifeProgressFragment fragment = (LifeProgressFragment)this.target;
      fragment.leapMonth = isLeapMonth;
      fragment.calendarType = calendarType;
      fragment.birthYear = TextFormatter.concat(year, "");
      fragment.birthMonth = TextFormatter.concat(month, "");
      fragment.birthDay = TextFormatter.concat(day, "");
      fragment.birthHour = TextFormatter.concat(hour, "");
      fragment.birthMinute = "30";
      // calendarType 0 is treated as solar; any other value goes through the lunar branch.
      if (calendarType == 0) {
         TextView view = fragment.birthText;
         TextFormatter.appendAndSet(new StringBuilder("公历").append(fragment.birthYear).append("年").append(fragment.birthMonth).append("月")
               .append(fragment.birthDay).append("日"), fragment.birthHour, "时", view);
         // For solar input the constellation comes straight from the entered month and day.
         fragment.lunarText = AppUtils.getConstellation(Integer.parseInt(fragment.birthMonth), Integer.parseInt(fragment.birthDay));
         fragment.solarDate = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(fragment.birthYear).append("年").append(fragment.birthMonth)
               .append("月").append(fragment.birthDay).append("日"), fragment.birthHour, "时");
      } else {
         TextView view;
         StringBuilder builder;
         String hourText;
         if (fragment.leapMonth) {
            view = fragment.birthText;
            builder = new StringBuilder("农历");
            builder.append(fragment.birthYear);
            builder.append("年");
            builder.append(fragment.birthMonth);
            // A leap month is labelled 闰月 where a normal month is labelled 月.
            builder.append("闰月");
            builder.append(fragment.birthDay);
            builder.append("日");
            hourText = fragment.birthHour;
         } else {
            view = fragment.birthText;
            builder = new StringBuilder("农历");
            builder.append(fragment.birthYear);
            builder.append("年");
            builder.append(fragment.birthMonth);
            builder.append("月");
            builder.append(fragment.birthDay);
            builder.append("日");
            hourText = fragment.birthHour;
         }
         TextFormatter.appendAndSet(builder, hourText, "时", view);
         Calendar calendar;
         try {
            // If the lunar-to-solar conversion throws, the method returns after setting the label,
            // leaving lunarText and solarDate unchanged and sending no request.
            calendar = LocalTimeCorrector.lunarToSolar(Integer.parseInt(fragment.birthYear), Integer.parseInt(fragment.birthMonth), Integer.parseInt(fragment.birthDay), fragment.leapMonth);
         } catch (Exception e) {
            return;
         }
         // Uses the java.util.Calendar fields YEAR (1), MONTH (2) and DAY_OF_MONTH (5). The month
         // is offset by 1 because Calendar months start at 0.
         String solarYear = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
         String solarMonth = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
         String solarDay = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
         fragment.lunarText = AppUtils.getConstellation(Integer.parseInt(solarMonth), Integer.parseInt(solarDay));
         fragment.solarDate = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(solarYear).append("年").append(solarMonth)
               .append("月").append(solarDay).append("日"), fragment.birthHour, "时");
      }
      // Read after birthText was set above, so the request carries exactly the displayed label.
      String dateText = fragment.birthText.getText().toString();
      fragment.postDelayedLoad("");
      ApiClient.getInstance();
      int recordId = fragment.lunarFlag;
      // The response goes to a Dispatcher built with the fragment, the label and 7, after
      // postDelayedLoad has been started.
      Dispatcher callback = new Dispatcher(fragment, dateText, 7);
      ApiClient.modifyUser(recordId, "", dateText, callback);
   }

   @Override
   public void attachRequest(ErrorInfo error){
      // Failure handler for the same kinds as onResult3; each branch resets the loading state and
      // shows that screen's error or fallback view.
      switch(this.kind){
         case 5: {
            ActivityVideoList videoList = (ActivityVideoList)this.target;
            videoList.dismissLoading();
            ToastUtil.show("网络异常，请检查网络状况");
            // A failed refresh hides the grid and shows a tap-to-retry error layout. A failed
            // load-more only ends the refresh and keeps the loaded items.
            if (videoList.loadMode == VideoListLoadMode.REFRESH) {
               View refreshView = videoList.pullToRefreshGridView;
               if (refreshView != null) {
                  refreshView.setVisibility(View.GONE);
                  videoList.pullToRefreshGridView.onRefreshComplete();
               }
               videoList.netErrorLayout.setVisibility(View.VISIBLE);
               videoList.loadingText.setText("网络异常，请点击重新加载");
               videoList.netErrorLayout.setOnClickListener(new VideoListRetryListener(videoList));
            } else {
               PullToRefreshBase refreshLayout = videoList.pullToRefreshGridView;
               if (refreshLayout != null) {
                  refreshLayout.onRefreshComplete();
               }
            }
            return;
         }
         case 6:
            // An ad request failure falls back to the default modules, the same as an empty
            // success.
            HomeAdFragment.showDefaultModules((HomeAdFragment)this.target);
            return;
         case 14: {
            // The error's toString text is shown as the toast, then the list is reset as on
            // success.
            String errorString = error.toString();
            ActivityTaskUserPoint taskUserPoint = (ActivityTaskUserPoint)this.target;
            ToastUtil.show(errorString);
            taskUserPoint.dismissLoading();
            taskUserPoint.refreshList.setMode(Mode.BOTH);
            taskUserPoint.refreshList.onRefreshComplete();
            return;
         }
         case 18: {
            DanganFragment dangan = (DanganFragment)this.target;
            // siliLayout is only shown while the fragment is attached and its activity is not
            // finishing.
            if (!dangan.isDetached() && dangan.getActivity() != null && !dangan.getActivity().isFinishing()) {
               dangan.siliLayout.setVisibility(View.VISIBLE);
            }
            return;
         }
         case 19: {
            EventFragment eventFrag = (EventFragment)this.target;
            // The list is cleared with null, and finishRefresh(false) ends the refresh as
            // unsuccessful.
            EventFragment.updateEventList(eventFrag, null);
            eventFrag.refreshLayout.finishRefresh(false);
            return;
         }
         case 21:
            ((SearchFragment)this.target).dismissLoading();
            return;
         case 27: {
            WeatherFragment weatherFrag = (WeatherFragment)this.target;
            // Shows the error view, the reverse of success, which hides it, and posts the runnable
            // with 0 instead of 1.
            weatherFrag.errorView.setVisibility(View.VISIBLE);
            View rootView = weatherFrag.rootLayout;
            if (rootView != null) {
               rootView.post(new DelayedRefreshRunnable(this, 0));
            }
            return;
         }
         default:
            ((WishFragment)this.target).dismissLoading();
            return;
      }
   }

   /**
    * General constructor: the caller must pair each kind with a target of the type the methods
    * cast to for that kind.
    */
   public CallbackRouter(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Copies the headers into a new map and wraps it read-only, so later changes to the given map
    * are not seen here.
    */
   public CallbackRouter(Map headers) {
      // Kind 8 matches no switch case, so every switch-based method takes its default branch while
      // target holds the header map.
      kind = 8;
      target = Collections.unmodifiableMap(new HashMap<>(headers));
   }

   public CallbackRouter(Context context) {
      // Kind 3 matches no case; target is a new CallbackDispatcher with kind 4 that wraps the
      // context.
      kind = 3;
      CallbackDispatcher dispatcher = new CallbackDispatcher(4, context);
      target = dispatcher;
   }

   public CallbackRouter(CallbackDispatcher dispatcher, LottieNetworkFetcher options) {
      // Kind 0; parseNetworkStream casts target to this dispatcher and uses it as the cache for
      // writing and renaming files.
      kind = 0;
      target = dispatcher;
   }

   private void onDialogClose(BottomDialog dialog){
   }

   private void onDialogOpen(BottomDialog dialog){
   }

   private void onDialogReset(BottomDialog dialog){
   }

}
