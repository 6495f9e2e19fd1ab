/*
 * Acts as one callback object for many unrelated screens: each instance pairs a kind number with a
 * target object, and each interface method casts target to the type that method expects and drives
 * it. onResult2, onPositionSelected, onResult3, onAction and attachRequest branch on kind to pick
 * between two target types; the other methods ignore it. Some paths hand later work back to this
 * same instance, such as the storage request in onConfirm and the delayed DispatchRunnable in
 * onResult. Several paths check login, permission or membership first and redirect instead of
 * requesting data.
 */
package app.ui2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.CommonDialog;
import app.adapter.MultiTypeAdapter;
import almanac.ItemViewHolder;
import app.home.AdClickHandler;
import app.common.AppHelper;
import app.common.AppException;
import app.base.BottomDialog;
import app.api.ApiClient;
import app.error.ErrorInfo;
import app.http.HttpClient;
import network.RequestFactory;
import app.calc.Delegate;
import app.calc.Dispatcher;
import app.calc.DispatchHolder;
import app.calc.PagerAccessibilityProvider;
import app.calc.TaggedDispatcher;
import app.horoscope.DispatchRunnable;
import app.horoscope.StarDayFragment3;
import app.user.profile.MessageListFragment;
import app.wish.WishListFragment;
import app.vote.LoadMode;
import app.vote.VoteListFragment;
import app.authors.AuthorLoadMode;
import app.authors.AuthorListFragment;
import app.notes.NoteListFragment2;
import app.calendar2.CalendarNotifier;
import app.event.TripleText;
import app.callback2.RequestCallback;
import callback.PairCallback;
import spinner.OnItemChosenListener;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.picker.PickerBaseFragment;
import app.picker.PickerConfig;
import app.picker.permission.PermissionGroups;
import app.picker.permission.PermissionResultCallback;
import app.picker.util.FileNames;
import app.picker.util.WuXingScoreTable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import app.refresh.RefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.factory.FactoryArgs;
import app.factory.ObjectFactory;
import app.factory.Provider;
import app.factory.Store;
import app.factory.StoreComponent;
import app.listener.PermissionDialogListener;
import app.view.ViewCommand;
import refresh.PullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.zoom.ZoomableImageHelper;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;
import com.torlevo.five.model.WeatherFriend;
import com.torlevo.five.model.WeixinMsg;
import com.torlevo.five.model.WeixinToken;
import com.torlevo.five.model.resp.RespXsGoods;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.Callback2;
import com.torlevo.five.util.Dismissable;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.wxapi.WXEntryActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The caller must pair each kind with the target type that the invoked method casts to; a
 * mismatched pair fails with ClassCastException at the first cast.
 */
public final class DispatchCallback implements PermissionDialogListener, RequestCallback, PairCallback, OnLoadMoreListener, PermissionResultCallback, ObjectFactory, Runnable, OnItemChosenListener, ToggleListener, OnPermissionCallback, Callback2, RefreshListener, PullRefreshListener, ViewCommand, Dismissable, ConfirmCallback, PositionListener {
   /**
    * Branch selector: 1 picks the location-removal path in onResult2, 2 the goods path in
    * onResult3 and the no-op in attachRequest, 8 the star detail path in onPositionSelected, and
    * 17 the message path in onAction; other values take each method's default branch.
    */
   public final int kind;
   /**
    * Object acted on; its expected type depends on which method is called and, for the branching
    * methods, on kind.
    */
   public final Object target;

   public DispatchCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void onFailure(ErrorInfo error) {
   }

   private final void onStatus(BottomDialog dialog) {
   }

   private final void onSync(BottomDialog dialog) {
   }

   @Override
   public void onConfirm() {
      // If all-files storage access is already granted, AppUtils.openStorage runs at once;
      // otherwise a request is made, and its answer comes back through a MultiCallback of kind 16
      // bound to this instance.
      IPermission manageStorage = PermissionLists.getManageExternalStoragePermission();
      ActivityMyDetail activity = (ActivityMyDetail)this.target;
      if (XXPermissions.isGrantedPermission(activity, manageStorage)) {
         AppUtils.openStorage(activity, true);
      } else {
         XXPermissions permissions = XXPermissions.with(activity);
         ArrayList<IPermission> list = new ArrayList<>();
         list.add(PermissionLists.getManageExternalStoragePermission());
         permissions.permissions(list).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).unchecked().request(new MultiCallback(16, this));
      }
   }

   @Override
   public void onPicked(BottomDialog dialog) {
      switch(this.kind) {
      default:
      }
   }

   @Override
   public void onLoadMore(RefreshLayout view) {
      LoadMode mode = LoadMode.LOAD_MORE;
      VoteListFragment fragment = (VoteListFragment)this.target;
      fragment.loadMode = mode;
      // pageNum is bumped before the login check, so it advances even with no user; for example
      // pageNum 3 becomes 4, and with a uid set loadVoteList(4, currentUid, targetUid) runs.
      int page = fragment.pageNum + 1;
      fragment.pageNum = page;
      int uid = fragment.currentUid;
      if (uid != 0) {
         fragment.loadVoteList(page, uid, fragment.targetUid);
      } else {
         fragment.startLogin();
      }
   }

   @Override
   public final Object create() {
      FactoryArgs args = (FactoryArgs)this.target;
      Provider firstProvider = (Provider)args.firstProvider;
      Store firstStore = (Store)args.firstStore;
      Store secondStore = (Store)args.secondStore;
      Provider secondProvider = (Provider)args.secondProvider;
      Provider thirdProvider = (Provider)args.thirdProvider;
      Provider fourthProvider = (Provider)args.fourthProvider;
      Delegate delegate = (Delegate)args.delegate;
      // The seven FactoryArgs fields go to the constructor in its own order: four providers, then
      // the two stores, then the delegate, which differs from the order they are read above.
      return new StoreComponent(firstProvider, secondProvider, thirdProvider, fourthProvider, firstStore, secondStore, delegate);
   }

   @Override
   public void onDone() {
      NoteListFragment2 fragment = (NoteListFragment2)this.target;
      // Restarts at page 1 and rereads the uid from the session on every call, so a user who
      // logged in meanwhile is picked up.
      fragment.page = 1;
      fragment.myUid = UserSession.session.getUid();
      if (fragment.myUid != 0) {
         fragment.loadNotes(fragment.page);
      } else {
         Intent intent = (new Intent()).setClass(fragment.hostActivity, ActivityLogin.class);
         // Login is started for result with request code 1000, and a toast asks the user to log
         // in; no notes load in that case.
         fragment.startActivityForResult(intent, 1000);
         ToastUtil.show("请先登录");
      }
   }

   @Override
   public void onResult2(BottomDialog dialog) {
      switch(this.kind) {
      // Kind 1 removes the tapped WeatherFriend from the picker's list, saves the remaining list
      // as JSON under the weathermoduledata365 key, then reloads the list from storage and hands
      // it to the adapter.
      case 1:
         AdClickHandler handler = (AdClickHandler)this.target;
         ItemViewHolder holder = (ItemViewHolder)handler.owner;
         ItemViewHolder viewHolder = (ItemViewHolder)handler.owner;
         LocationPickerDialog picker = (LocationPickerDialog)((MultiTypeAdapter)holder.adapter).source;
         picker.items.remove((WeatherFriend)handler.item);

         try {
            AppHelper helper = AppHelper.getInstance();
            MultiTypeAdapter adapter = (MultiTypeAdapter)viewHolder.adapter;
            ArrayList friends = ((LocationPickerDialog)adapter.source).items;
            String json = AppHelper.toJson(friends);
            AdListBuilder.saveString(adapter.context, json, "weathermoduledata365");
         } catch (AppException e) {
            e.printStackTrace();
         }

         MultiTypeAdapter currentAdapter = (MultiTypeAdapter)viewHolder.adapter;
         Context context = currentAdapter.context;
         ((LocationPickerDialog)currentAdapter.source).items = AdListBuilder.loadFriends(context);
         // The dialog's list has been replaced by the freshly loaded one before setItems, so the
         // adapter shows what was read back from storage.
         LocationPickerDialog refreshed = (LocationPickerDialog)((MultiTypeAdapter)viewHolder.adapter).source;
         refreshed.adapter.setItems(refreshed.items);
         break;
      default:
         // Any other kind shares the listener's text through AppUtils.share, using the host
         // adapter's context and an empty first text argument.
         ShareActionListener listener = (ShareActionListener)this.target;
         Context shareContext = ((MultiTypeAdapter)listener.host.adapter).context;
         AppUtils.share(shareContext, "", listener.text);
      }
   }

   @Override
   public void openCamera() {
      PickerBaseFragment fragment = (PickerBaseFragment)this.target;
      // Does nothing when the host activity is already destroyed, and later also when no app can
      // handle the image-capture intent.
      if (!WuXingScoreTable.isDestroyed(fragment.getActivity())) {
         fragment.prepareCamera();
         Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
         if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getAppContext();
            Context context = fragment.getAppContext();
            PickerConfig config = fragment.config;
            boolean noFileName = TextUtils.isEmpty(config.cameraFileName);
            String empty = "";
            String fileName;
            if (noFileName) {
               fileName = "";
            } else {
               // A configured name gets the current time in milliseconds and an underscore as a
               // prefix, for example t_photo.jpg where t is that time; with no configured name,
               // fileName stays empty.
               fileName = System.currentTimeMillis() + "_" + config.cameraFileName;
            }

            Uri uri;
            // When isAndroidQ is true and no output directory is set, the photo goes to a new
            // MediaStore entry; otherwise a file is created on disk and exposed through
            // AppUtils.getFileUri.
            if (WuXingScoreTable.isAndroidQ() && TextUtils.isEmpty(config.cameraOutputDir)) {
               String mimeType = config.cameraMimeType;
               Context appContext = context.getApplicationContext();
               Uri[] uris = new Uri[]{null};
               String storageState = Environment.getExternalStorageState();
               String dateTaken = com.bumptech.glide.MiscHelpers.dateTaken(System.currentTimeMillis());
               ContentValues values = new ContentValues(3);
               // The display name comes from createFileName with an IMG_ prefix when fileName is
               // empty or has no dot; otherwise the part from the last dot onward is passed to
               // replaceAll to drop the extension.
               if (TextUtils.isEmpty(fileName)) {
                  values.put("_display_name", FileNames.createFileName("IMG_"));
               } else if (fileName.lastIndexOf(".") == -1) {
                  values.put("_display_name", FileNames.createFileName("IMG_"));
               } else {
                  values.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
               }

               // An empty MIME type or one starting with video falls back to image/jpeg, because
               // the capture intent produces a still image.
               values.put("mime_type", TextUtils.isEmpty(mimeType) || mimeType.startsWith("video") ? "image/jpeg" : mimeType);
               if (WuXingScoreTable.isAndroidQ()) {
                  values.put("datetaken", dateTaken);
                  values.put("relative_path", "DCIM/Camera");
               }

               // Mounted external storage gets the external images collection; any other state
               // uses the internal one.
               if (storageState.equals("mounted")) {
                  uris[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               } else {
                  uris[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
               }

               uri = uris[0];
               // cameraPath holds the content URI string here but an absolute file path in the
               // else branch; it is empty when insert returned null.
               config.cameraPath = uri != null ? uri.toString() : empty;
            } else {
               File file = com.luck.picture.lib.utils.PictureFileUtils.createCameraFile(context, 1, fileName, config.cameraFormat, config.cameraOutputDir);
               config.cameraPath = file.getAbsolutePath();
               uri = AppUtils.getFileUri(context, file);
            }

            // A null URI means no target could be made, so the camera is not launched; otherwise
            // the result returns with request code 909.
            if (uri != null) {
               intent.putExtra("output", uri);
               fragment.startActivityForResult(intent, 909);
            }
         }
      }
   }

   @Override
   public void onItemChosen(Object item) {
      ((ActivityLorletro)this.target).firstSign = (String)item;
   }

   @Override
   public boolean advancePage(View view) {
      // The next index comes from the view passed in, while the page change is applied to the
      // target's pager and only when user input is enabled on it.
      int next = ((ViewPager2)view).getCurrentItem() + 1;
      ViewPager2 pager = ((PagerAccessibilityProvider)this.target).pager;
      if (pager.isUserInputEnabled()) {
         pager.setCurrentItem(next, true);
      }

      // Always reports the action as handled, even when the pager ignored it.
      return true;
   }

   @Override
   public void onNotificationToggle(SwitchButton button, boolean checked) {
      SettingsDialog dialog = (SettingsDialog)this.target;
      Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
      // If the host activity is missing, finishing or destroyed, the switch is forced off and
      // nothing else changes.
      if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         Context context = dialog.context;
         if (checked) {
            int targetSdk;
            // Reads the app's targetSdkVersion, falling back to the device SDK level when there is
            // no context or the lookup throws.
            if (context == null) {
               targetSdk = Build.VERSION.SDK_INT;
            } else {
               try {
                  targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
               } catch (Exception e) {
                  targetSdk = Build.VERSION.SDK_INT;
               }
            }

            // Targets of 32 or lower do not ask for the notification permission here: reminders
            // restart at once and the switch stays on.
            if (targetSdk <= 32) {
               SettingsDialog.restartWithReset(dialog);
               button.setChecked(true);
            } else {
               int currentTargetSdk;
               if (context == null) {
                  currentTargetSdk = Build.VERSION.SDK_INT;
               } else {
                  try {
                     currentTargetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
                  } catch (Exception e) {
                     currentTargetSdk = Build.VERSION.SDK_INT;
                  }
               }

               // The target is read a second time in the same way; at 33 or higher, the
               // notification permission decides between restarting reminders now and showing a
               // dialog that explains why the permission is requested.
               if (currentTargetSdk >= 33) {
                  if (XXPermissions.isGrantedPermission(activity, PermissionLists.getPostNotificationsPermission())) {
                     SettingsDialog.restartWithReset(dialog);
                  } else {
                     CommonDialog tipDialog = new CommonDialog(activity, "为了正常使用日历提醒功能，需向您申请通知权限", com.bumptech.glide.PermissionColorUtils.notificationPermissions());
                     // The dialog's callback is a Delegate of kind 12 holding this instance, the
                     // activity and the switch.
                     tipDialog.callback = new Delegate(this, activity, button, 12);
                     tipDialog.build().show();
                  }
               }
            }
         } else {
            // Switching off stores reminder state 0 and cancels every notification posted through
            // the manager; a failure while cancelling is ignored, and the switch still ends off.
            UserSession.session.setReminderState(0);
            if (context != null) {
               try {
                  CalendarNotifier.getNotificationManager(context).cancelAll();
               } catch (Exception e) {
                  // Cancelling is best effort
               }
            }

            button.setChecked(false);
         }

         return;
      }

      button.setChecked(false);
   }

   @Override
   public void requestPermissions() {
      ((PickerBaseFragment)this.target).handlePermissionDenied(PermissionGroups.CAMERA);
   }

   @Override
   public void onPositionSelected(int position) {
      switch(this.kind) {
      case 8:
         // position indexes STAR_SIGNS directly, so it must be within the array's bounds; kind 8
         // sets the detail screen's name and title and reloads it, while other kinds set the
         // fragment's sign and request data for its current date field.
         String star = AppUtils.STAR_SIGNS[position];
         ActivityStarDetail detail = (ActivityStarDetail)this.target;
         detail.starName = star;
         detail.setTitle(star);
         detail.loadStarDetail();
         break;
      default:
         StarDayFragment3 fragment = (StarDayFragment3)this.target;
         fragment.starSign = AppUtils.STAR_SIGNS[position];
         fragment.requestStarData(fragment.starSign, fragment.date);
      }

   }

   @Override
   public void onResult3(Object result) {
      Object owner = this.target;
      switch(this.kind) {
      case 2:
         DashangDialog dialog = (DashangDialog)owner;
         // Kind 2 stores the goods response only while the dialog's activity exists and is not
         // finishing; findActivity is called once for each of the two checks.
         if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) != null) {
            if (!com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
               RespXsGoods goods = (RespXsGoods)result;
               dialog.goodsResp = goods;
               // The adapter is updated only for a successful response with a non-empty list, so
               // an empty or failed reply leaves the old items shown, while goodsResp still holds
               // the new response.
               if (goods != null && goods.isResult()) {
                  dialog.goodsList = dialog.goodsResp.getDataList();
                  ArrayList list = dialog.goodsList;
                  if (list != null && list.size() > 0) {
                     dialog.goodsAdapter.setItems(dialog.goodsList);
                  }
               }
            }
         }
         break;
      default:
         // Other kinds treat result as a login token; with a token, the user's profile is
         // requested using its access token and openid.
         WeixinToken token = (WeixinToken)result;
         Activity activity = (WXEntryActivity)owner;
         if (token != null) {
            String openid = token.getOpenid();
            String accessToken = token.getAccess_token();
            int requestType = WXEntryActivity.requestType;
            // The profile request URL carries the access token and openid as query parameters.
            String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
            ApiClient.getInstance();
            TaggedDispatcher callback = new TaggedDispatcher(activity, openid, 26);
            // The reply goes to a Dispatcher of kind 13 built with WeixinMsg.class, which wraps a
            // TaggedDispatcher of kind 26 holding the activity and openid.
            HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(null, url), new DispatchHolder(new Dispatcher(13, callback, WeixinMsg.class, false)));
         } else {
            // A null token posts a TripleText event with a login-failed message that suggests
            // another login method, then finishes the activity.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TripleText("", "", "", "", "登录失败，请选择其他登录方式"));
            activity.finish();
         }
      }

   }

   @Override
   public void onAction() {
      switch(this.kind) {
      case 17:
         MessageListFragment messages = (MessageListFragment)this.target;
         // Kind 17 reloads messages at the current page without changing the page.
         int page = messages.pageNum;
         messages.loadMessages(page);
         break;
      default:
         // The wish list refreshes loginUid from the session on each call. Search types 1 and 2
         // prefer targetUid and fall back to the user's own uid, and with neither they start
         // login. Search types other than 0, 1 and 2 load nothing.
         WishListFragment wishes = (WishListFragment)this.target;
         int listType = wishes.searchType;
         int ownerUid = wishes.isHot;
         int uid = UserSession.session.getUid();
         wishes.loginUid = uid;
         // Type 0 has no login check, so uid may be 0 here; isHot goes in as the third argument of
         // requestWishList.
         if (listType == 0) {
            wishes.requestWishList(wishes.pageNum, uid, ownerUid);
         } else if (listType == 1) {
            int friendUid = wishes.targetUid;
            if (friendUid != 0) {
               wishes.loadMyWishes(wishes.pageNum, friendUid, uid);
            } else if (uid != 0) {
               wishes.loadMyWishes(wishes.pageNum, uid, uid);
            } else {
               Intent intent = (new Intent()).setClass(wishes.getActivity(), ActivityLogin.class);
               wishes.startActivityForResult(intent, 1000);
               ToastUtil.show("请先登录");
            }
         } else if (listType == 2) {
            int friendUid = wishes.targetUid;
            if (friendUid != 0) {
               wishes.loadHotWishes(wishes.pageNum, friendUid, uid);
            } else if (uid != 0) {
               wishes.loadHotWishes(wishes.pageNum, uid, uid);
            } else {
               Intent intent = (new Intent()).setClass(wishes.getActivity(), ActivityLogin.class);
               wishes.startActivityForResult(intent, 1000);
               ToastUtil.show("请先登录");
            }
         }
      }

   }

   @Override
   public void onCancel() {
      // Records that the user declined; onResult clears this flag when no requested permission was
      // denied.
      UserSession.session.setPermissionDeclined(true);
   }

   @Override
   public void onResult(List granted, List denied) {
      // On any denial, the system permission page for all-files access opens only if the denied
      // permissions are marked do-not-ask-again; other denials do nothing further.
      if (!denied.isEmpty()) {
         TaskDispatcher dispatcher = (TaskDispatcher)this.target;
         if (XXPermissions.isDoNotAskAgainPermissions((ActivityMyDetail2)dispatcher.getTarget(), denied)) {
            XXPermissions.startPermissionActivity((ActivityMyDetail2)dispatcher.getTarget(), new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
         }

      } else {
         // With nothing denied, the declined flag is cleared, and a DispatchRunnable of kind 2 for
         // this instance runs on the main thread after 500 ms.
         UserSession.session.setPermissionDeclined(false);
         (new Handler(Looper.getMainLooper())).postDelayed(new DispatchRunnable(2, this), 500L);
      }
   }

   public void zoom(float scale, float focusX, float focusY) {
      ZoomableImageHelper helper = (ZoomableImageHelper)this.target;
      // Zooming in is allowed only while the current scale is below maxScale, and zooming out (a
      // factor under 1) is always allowed; the check uses the scale before this step, so at 2.9
      // with maxScale 3 a factor of 1.1 still applies and gives about 3.19.
      if (helper.getScale() < helper.maxScale || scale < 1.0F) {
         helper.matrix.postScale(scale, scale, focusX, focusY);
         helper.applyMatrix();
      }

   }

   @Override
   public void onLoadMore() {
      // Load-more sets the same REFRESH mode that onRefresh uses, then requests the author list.
      AuthorLoadMode mode = AuthorLoadMode.REFRESH;
      AuthorListFragment fragment = (AuthorListFragment)this.target;
      fragment.loadState = mode;
      fragment.requestAuthorList();
   }

   @Override
   public void run() {
      Delegate delegate = (Delegate)this.target;
      // tertiary is cast to ActivityFamilyAdd only after hasFamilyActivity returns true.
      if (delegate.hasFamilyActivity()) {
         ((ActivityFamilyAdd)delegate.tertiary).finishWithResult();
      }

   }

   @Override
   public void onRefresh() {
      AuthorListFragment fragment = (AuthorListFragment)this.target;
      // Pull-to-refresh resets the list to allow both pull directions before the reload.
      fragment.refreshList.setMode(Mode.BOTH);
      fragment.loadState = AuthorLoadMode.REFRESH;
      fragment.requestAuthorList();
   }

   @Override
   public void dispatch(int position, Object item) {
      boolean member = MemberUtils.isMember();
      SettingItemClickListener listener = (SettingItemClickListener)this.target;
      // Non-members get a members-only toast and are sent to the membership page in the dialog's
      // activity; no font size is stored.
      if (!member) {
         ToastUtil.show("会员专享");
         SettingsDialog dialog = listener.fragment;
         AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), "我的会员");
      } else {
         String size = (String)item;
         // The chosen label maps to a font scale stored under fontsize: the default label gives
         // 1.0, the large label 1.2, and any other label 1.4; a null item throws.
         if (size.equals("默认")) {
            CallbackAdapter2 settings = UserSession.session;
            Float scale = 1.0F;
            ((ConfigStore)settings.store).put(scale, "fontsize");
         } else if (size.equals("大号")) {
            CallbackAdapter2 settings = UserSession.session;
            Float scale = 1.2F;
            ((ConfigStore)settings.store).put(scale, "fontsize");
         } else {
            CallbackAdapter2 settings = UserSession.session;
            Float scale = 1.4F;
            ((ConfigStore)settings.store).put(scale, "fontsize");
         }

         // The setting row then shows the chosen label as its right text.
         listener.fragment.sbWnlFontSize.setRightText(size);
      }

   }

   @Override
   public void attachRequest(ErrorInfo error) {
      switch(this.kind) {
      // Kind 2 ignores the error; every other kind reports the login failure through a TripleText
      // event and closes the login activity.
      case 2:
         break;
      default:
         org.greenrobot.eventbus.EventBus.getDefault().post(new TripleText("", "", "", "", "登录失败，请选择其他登录方式"));
         ((WXEntryActivity)this.target).finish();
      }

   }
}
