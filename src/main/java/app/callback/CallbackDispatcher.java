/*
 * One object serves as many listener types at once: the `kind` chosen at construction decides
 * which branch each callback takes, and `target` is cast to the screen or helper that branch
 * expects. Several callbacks take network responses and their error counterparts and apply them to
 * ads, home modules, account deletion, search results or the cached event list. Others handle
 * login validation, date-picker results that move calendar pages, location-permission results,
 * paged refresh and load-more, image zoom steps, inset dispatch for a CoordinatorLayout, and
 * writing downloaded streams into a Lottie network cache directory. Both fields are final, so one
 * instance stays bound to one kind and target, and callbacks that ignore `kind` assume a single
 * target type.
 */
package app.callback;


import clicks.ClickAction;
import app.clicks.DelayedTask;

import app.zoom.ZoomableImageHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.EventListTask;
import androidx.emoji2.text.NetworkCacheContext;

import com.airbnb.lottie.network.FileExtension;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.ActivityDelete;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.HabitCheckInClickListener;
import com.torlevo.five.ui.HomeCalendarFragment;
import com.torlevo.five.ui.LoadMode;
import com.torlevo.five.ui.SearchAdFragment;
import com.torlevo.five.ui.SearchFragment;
import com.torlevo.five.ui.ThemeImageHelper;
import com.torlevo.five.ui.TodoFragment;
import com.torlevo.five.ui.Welcome;
import com.torlevo.five.ui.WeatherClickListener;
import com.torlevo.five.ui.ContactFragment;
import com.torlevo.five.ui.DateCalcFragment;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.YzhsFragment;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.Callback2;
import com.torlevo.five.util.Dismissable;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.BaseActivity;
import app.base.BottomDialog;

import app.toast.ToastUtil;

import refresh.PullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import app.error.ErrorInfo;

import app.common.AppException;
import app.common.AppHelper;

import org.greenrobot.eventbus.EventBus;
import app.event.TitleCheck;

import app.bazi2.LocalTimeCorrector;

import app.calendar.CalendarUtils;

import app.adapter.ThemePickerDialog;

import ad.home.AdHomeFragment;
import ad.home.HomeModuleFragment;

import app.user.UserSession;

import com.google.android.material.chip.ChipGroup;

import app.callback2.ResultCallback;

import dispatch.LoadMoreListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import permission.LocationCallback;
import app.base.BaseFragment;

import app.ui2.ConfirmCallback;
import listeners.PickListener;
import listeners.ResultListener;
import app.ui2.SettingsChangeListener;
import listeners.ValueFormatter;

import labels.DateLabels;
import app.base2.TextFormatter;
import app.ui2.ConfirmCancelListener;
import search.SearchListener;
import source.SearchSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class CallbackDispatcher implements LoadMoreListener, ConfirmCancelListener, ResultCallback, OnApplyWindowInsetsListener, ChipGroup.OnCheckedChangeListener, SettingsChangeListener, PickListener, OnPermissionCallback, PullRefreshListener, Dismissable, Callback2, ResultListener, ConfirmCallback, ValueFormatter, SearchListener {
    // kind selects which screen or helper this callback serves; target is that object
    public final int kind;
    public final Object target;

    /**
     * A kind paired with a target of the wrong type is not caught here: the ClassCastException
     * only appears when the first callback casts `target`.
     */
    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void dropEventOne(final BottomDialog bottomDialog) {
    }

    private final void dropEventTwo(final BottomDialog bottomDialog) {
    }

    private final void dropEventThree(final BottomDialog bottomDialog) {
    }

    private final void dropEventFour(final ErrorInfo errorInfo) {
    }

    private final void dropEventFive(final ErrorInfo errorInfo) {
    }

    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 13: {
                final ActivityLogin activityLogin = (ActivityLogin) this.target;
                // The button is restored to focusable with the active background and text color
                // before validation, so it comes back even when a check below fails; onCancel
                // applies the opposite styling.
                activityLogin.loginButton.setFocusable(true);
                activityLogin.loginButton.setBackgroundResource(R.drawable.setbtn01);
                activityLogin.loginButton.setTextColorRes(R.color.theme_color_primary);
                // The checks run in a fixed order: empty username, then empty password, then
                // password characters. The first one that fails shows its toast and returns
                // without calling login. Because equals is called on the fields, username and
                // password must be non-null.
                if (activityLogin.username.equals("")) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u7528\u6237\u540d");
                    return;
                }
                if (activityLogin.password.equals("")) {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u5bc6\u7801");
                    return;
                }
                // The pattern needs one or more ASCII letters or digits, so "abc123" reaches login
                // while "abc_12" or "pass word" stops here.
                if (!activityLogin.password.matches("^[A-Za-z0-9]+$")) {
                    ToastUtil.show("\u5bc6\u7801\u4e3a\u6570\u5b57\u6216\u8005\u5b57\u6bcd");
                    return;
                }
                activityLogin.login(activityLogin.username, activityLogin.password);
                return;
            }
            case 19: {
                ((HabitCheckInClickListener) this.target).fragment.loadHabits();
                return;
            }
            default: {
                final TodoFragment todoFragment = (TodoFragment) ((ThemeImageHelper) this.target).data;
                todoFragment.loadTodos(todoFragment.todayDate);
                return;
            }
        }
    }

    public static String buildCacheName(String buildString, FileExtension cacheExtension, boolean b) {
        buildString = "lottie_cache_" + buildString.replaceAll("\\W+", "");
        String s;
        // When b is true the temporary extension is used; writeCacheFile always passes true.
        if (b) {
            s = cacheExtension.tempExtension();
        } else {
            s = cacheExtension.extension;
        }
        StringBuilder sb = new StringBuilder(buildString);
        sb.append(s);
        return sb.toString();
    }

    @Override
    public void onPicked(final BottomDialog bottomDialog) {
        switch (this.kind) {
        }
    }

    /**
     * Kind 16 reruns the ad search with the fragment's current keyword. Every other kind treats
     * target as an EventListFragment and reloads its events for the session's user id and the
     * fragment's noteType.
     */
    @Override
    public void onDone() {
        switch (this.kind) {
            case 16:
                final SearchAdFragment searchAdFragment = ((SearchAdFragment) this.target);
                searchAdFragment.searchAd(searchAdFragment.keyword);
                return;
            default:
                final int userId = UserSession.instance.getUserId();
                final EventListFragment eventListFragment = (EventListFragment) this.target;
                eventListFragment.loadEvents(userId, eventListFragment.noteType);
                return;
        }
    }

    /**
     * Kind 24 opens customer-service chat through the WeChat SDK, kind 26 opens a normal fragment
     * from a plain BaseFragment's host activity, and the default reaches the host activity through
     * a WeatherClickListener's fragment.
     */
    @Override
    public void onResult2(final BottomDialog bottomDialog) {
        switch (this.kind) {
            case 24: {
                final ContactFragment contactFragment = (ContactFragment) this.target;
                final Context context = contactFragment.getContext();
                // The IWXAPI is created on each call from the fragment's context. If the fragment
                // is detached, that context can be null.
                final IWXAPI registerToWx = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // Without the client installed, the method only shows a toast and returns, so
                // neither the SDK request nor the web page is attempted.
                if (!registerToWx.isWXAppInstalled()) {
                    ToastUtil.show("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef\uff0c\u8bf7\u5b89\u88c5\u540e\u4f7f\u7528\u8be5\u529f\u80fd");
                    return;
                }
                // A client reporting a supported API level at or above this value gets the native
                // customer-service request. Older clients fall through to the web-page route
                // below, which uses the same URL.
                if (registerToWx.getWXAppSupportAPI() >= 671090490) {
                    final WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    registerToWx.sendReq(req);
                    return;
                }
                AdMsgRouter.openWebPage(contactFragment.hostActivity, "https://work.weixin.qq.com/kfid/YOUR_KF_ID", "\u6253\u5f00\u5fae\u4fe1\u5728\u7ebf\u5ba2\u670d");
                return;
            }
            case 26: {
                AdMsgRouter.startNormalFragment(((BaseFragment) this.target).hostActivity, "\u8ba9365\u5c0f\u65f6\u5149\u66f4\u597d");
                return;
            }
            default: {
                AdMsgRouter.startNormalFragment(((WeatherClickListener) this.target).fragment.hostActivity, "\u6211\u7684\u4f1a\u5458");
                return;
            }
        }
    }

    /**
     * The view is hidden only while it is attached to a parent. The target's click(0) runs in both
     * cases, so detached views still trigger the action.
     */
    public void hideView(View visibility) {
        if (visibility.getParent() != null) {
            visibility.setVisibility(View.GONE);
        }
        ((ClickAction) this.target).click(0);
    }

    /**
     * Each known chip id switches the event form into one mode: birthday, commemoration, countdown
     * or memo. Only the first matching branch runs.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int n) {
        final ActivityEventAdd activityEventAdd = (ActivityEventAdd) this.target;
        if (n == R.id.chip_birth) {
            activityEventAdd.setupBirthdayMode();
        }
        else if (n == R.id.chip_commemoration) {
            activityEventAdd.setupCommemorationMode();
        }
        else if (n == R.id.chip_rest) {
            activityEventAdd.setupCountdownMode();
        }
        else if (n == R.id.chip_jishi) {
            activityEventAdd.setupMemoMode();
        }
        // updateSelection runs even for an unknown chip id, using the current noteType.
        ActivityEventAdd.updateSelection(activityEventAdd, activityEventAdd.noteType);
    }

    /**
     * The children receive the insets only when they differ from the layout's last recorded
     * insets. Identical insets skip the redraw flag, the dispatch and requestLayout, and are
     * returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, WindowInsetsCompat lastInsets) {
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), lastInsets)) {
            // A top system-window inset forces drawing even without a background. For example, a
            // top inset of 24 gives setWillNotDraw(false), while a top inset of 0 with a null
            // background gives setWillNotDraw(true).
            final boolean hasTopInset = lastInsets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            if (!lastInsets.isConsumed()) {
                // Children are visited in index order, and only those that fit system windows and
                // have a behavior take part. Each behavior gets the insets returned by the
                // previous one, and the loop stops at the first result that is consumed, so later
                // children see nothing.
                for (int i = 0; i < coordinatorLayout.getChildCount(); ++i) {
                    final View child = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(child)) {
                        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null) {
                            lastInsets = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior().onApplyWindowInsets(coordinatorLayout, child, lastInsets);
                            if (lastInsets.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are returned as the children's behaviors left them.
        return lastInsets;
    }

    /**
     * Success path for network responses. The kind picks the receiver, and each branch checks that
     * the host activity is still alive before touching views. attachRequest handles the matching
     * error paths for kinds 6, 8, 9, 10 and 20.
     */
    @Override
    public void onResult3(final Object o) {
        switch (this.kind) {
            case 6: {
                final ThemePickerDialog themePickerDialog = (ThemePickerDialog) this.target;
                // Nothing happens when no activity can be found for the dialog or that activity is
                // finishing, so late responses are dropped.
                if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themePickerDialog) != null) {
                    if (!com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themePickerDialog).isFinishing()) {
                        final RespLifuList respLifuList = (RespLifuList) o;
                        if (respLifuList != null) {
                            // Items are appended to lifuList rather than replacing it, and the
                            // adapter then gets the whole list. Delivering the same response twice
                            // therefore shows its items twice.
                            themePickerDialog.lifuList.addAll(respLifuList.getDataList());
                            themePickerDialog.bgAdapter.setItems(themePickerDialog.lifuList);
                        }
                    }
                }
                return;
            }
            case 8: {
                final AdHomeFragment adHomeFragment = (AdHomeFragment) this.target;
                if (adHomeFragment.getActivity() != null && !adHomeFragment.getActivity().isFinishing()) {
                    // A null response leaves the container's visibility as it was. An error flag,
                    // an empty list or any exception hides it.
                    adHomeFragment.ad = (RespAd) o;
                    if (adHomeFragment.ad != null) {
                        try {
                            if (adHomeFragment.ad.isResult()) {
                                // The list is kept on the fragment as well as passed to showList,
                                // so the fragment holds the last successful ad list.
                                adHomeFragment.adList = adHomeFragment.ad.getDataList();
                                if (adHomeFragment.adList != null && adHomeFragment.adList.size() > 0) {
                                    adHomeFragment.container.setVisibility(View.VISIBLE);
                                    adHomeFragment.showList(adHomeFragment.adList);
                                }
                                else {
                                    adHomeFragment.container.setVisibility(View.GONE);
                                }
                            }
                            else {
                                adHomeFragment.container.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception ex) {
                            adHomeFragment.container.setVisibility(View.GONE);
                            ex.printStackTrace();
                        }
                    }
                }
                return;
            }
            case 9: {
                final HomeModuleFragment homeModuleFragment = (HomeModuleFragment) this.target;
                // The loading indicator is dismissed before the liveness check, so it closes even
                // when the response is then ignored.
                homeModuleFragment.dismissLoading();
                if (homeModuleFragment.getActivity() != null) {
                    if (!homeModuleFragment.getActivity().isFinishing()) {
                        homeModuleFragment.ad = (RespAd) o;
                        // A null response stops after dismissing the loader. A failed result, an
                        // empty or null module list, or an exception all fall back to
                        // HomeModuleFragment.loadModules instead of leaving the adapter empty.
                        if (homeModuleFragment.ad != null) {
                            try {
                                if (homeModuleFragment.ad.isResult()) {
                                    homeModuleFragment.modules = homeModuleFragment.ad.getDataList();
                                    if (homeModuleFragment.modules != null && homeModuleFragment.modules.size() > 0) {
                                        // The raw module list is turned into adapter items by
                                        // AdListBuilder.build with the fragment's context before
                                        // it is shown.
                                        homeModuleFragment.adapter.setItems(AdListBuilder.build(homeModuleFragment.getContext(), homeModuleFragment.modules));
                                    }
                                    else {
                                        HomeModuleFragment.loadModules(homeModuleFragment);
                                    }
                                }
                                else {
                                    HomeModuleFragment.loadModules(homeModuleFragment);
                                }
                            }
                            catch (Exception ex2) {
                                HomeModuleFragment.loadModules(homeModuleFragment);
                                ex2.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                final ActivityDelete activityDelete = (ActivityDelete) this.target;
                // The null check on the activity comes before dismissLoading, so a null target
                // leaves the loader alone. A null response only dismisses it.
                if (activityDelete != null && !activityDelete.isFinishing()) {
                    activityDelete.dismissLoading();
                    final BaseRespBean baseRespBean = (BaseRespBean) o;
                    if (baseRespBean != null) {
                        if (baseRespBean.isResult()) {
                            // On success the session is reset to logged-out defaults: ids, auth
                            // and coins become 0, profile strings become empty, and activation
                            // becomes "1". The activity then finishes.
                            final CallbackAdapter2 instance = UserSession.instance;
                            instance.setLoginId(0);
                            instance.setAuth(0);
                            instance.setGoldCoin(0);
                            instance.setGoldCoin(0);
                            instance.setHeadUrl("");
                            instance.setNickName("");
                            instance.setActivation("1");
                            instance.setStar("");
                            instance.setRealName("");
                            activityDelete.finish();
                        }
                        // The server message is shown whether or not the deletion succeeded.
                        // Appending to "" means a null message is shown as the text "null".
                        final StringBuilder sb = new StringBuilder();
                        sb.append("");
                        sb.append(baseRespBean.getMsg());
                        ToastUtil.show(sb.toString());
                    }
                }
                return;
            }
            case 20: {
                final SearchFragment searchFragment = (SearchFragment) this.target;
                // Loading and the pull-refresh state are closed first, even when the fragment is
                // no longer added, so neither indicator stays stuck.
                searchFragment.dismissLoading();
                searchFragment.refreshHelper.finishRefresh();
                if (searchFragment.isAdded() && !searchFragment.requireActivity().isFinishing()) {
                    final RespAd respAd = (RespAd) o;
                    // A null or failed response keeps the previous dataFind1 and the no-result
                    // view as they were.
                    if (respAd != null && respAd.isResult()) {
                        // A null data list is replaced by an empty one, so the isEmpty checks
                        // below cannot throw.
                        searchFragment.dataFind1 = ((respAd.getDataList() != null) ? respAd.getDataList() : new ArrayList<>());
                        searchFragment.adapterFind1.setItems(searchFragment.dataFind1);
                        // The no-result view appears only when both result lists are empty. For
                        // example, 0 items here and 3 in dataFind2 keep it hidden.
                        searchFragment.noResultView.setVisibility(searchFragment.dataFind1.isEmpty() && searchFragment.dataFind2.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
                return;
            }
            default: {
                final EventListTask welcomeHolder = (EventListTask) this.target;
                // The EventListTask's host is cast to Welcome; a null host passes the cast and is
                // then stopped by the null check.
                final Activity welcome = (Welcome) welcomeHolder.host;
                if (welcome != null && !welcome.isFinishing()) {
                    final RespEventBean respEventBean = (RespEventBean) o;
                    // Only a successful response with at least one event is saved. Empty or failed
                    // responses leave the stored copy untouched.
                    if (respEventBean != null && respEventBean.isResult()) {
                        final ArrayList<EventBean> list = respEventBean.getDataList();
                        if (list != null && list.size() > 0) {
                            try {
                                AppHelper.getInstance();
                                // The whole response, not just its list, is serialized to JSON and
                                // stored under the key "eventListPath365". A serialization
                                // AppException is rethrown unchecked, so it reaches whoever
                                // delivered the callback.
                                final String json = AppHelper.toJson(respEventBean);
                                AdListBuilder.saveString((Welcome) welcomeHolder.host, json, "eventListPath365");
                            }
                            catch (AppException ex3) {
                                throw new RuntimeException(ex3);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Reloads the EventFragment's events for the session's current user id and the fragment's
     * current noteType, with no kind check.
     */
    @Override
    public void onAction() {
        final int userId = UserSession.instance.getUserId();
        final EventFragment eventFragment = (EventFragment) this.target;
        eventFragment.loadEvents(userId, eventFragment.noteType);
    }

    /**
     * The value must be an Integer: null fails on unboxing and other types fail the cast. Values
     * below 10, including negative ones, are passed with "0" as the prefix argument and the rest
     * with an empty one. This is the same padding call onSettingsChanged uses for months and days.
     */
    @Override
    public String formatTwoDigits(Object value) {
        final int n = (Integer) value;
        return com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(n, n < 10 ? "0" : "");
    }

    /**
     * Reverses the styling from onConfirm by making the button non-focusable with the inactive
     * background. The text color is left as it was.
     */
    @Override
    public void onCancel() {
        final ActivityLogin activityLogin = (ActivityLogin) this.target;
        activityLogin.loginButton.setFocusable(false);
        activityLogin.loginButton.setBackgroundResource(R.drawable.setbtn);
    }

    /**
     * The first list is not read. An empty second list clears the session's location-permission
     * flag and schedules DelayedTask kind 16 on the activity after its delayMillis. A non-empty
     * list opens the system permission page for fine location only when those permissions are
     * marked do-not-ask-again; otherwise nothing happens.
     */
    @Override
    public void onResult(final List list, final List list2) {
        final boolean empty = list2.isEmpty();
        final LocationCallback permissionRequest = (LocationCallback) this.target;
        if (empty) {
            UserSession.instance.setPermissionLocation(false);
            final BaseActivity activitySelectCity = permissionRequest.activity;
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activitySelectCity, new DelayedTask(16, activitySelectCity), activitySelectCity.delayMillis);
            return;
        }
        if (XXPermissions.isDoNotAskAgainPermissions(permissionRequest.activity, list2)) {
            final IPermission[] permissions = {PermissionLists.getAccessFineLocationPermission()};
            XXPermissions.startPermissionActivity(permissionRequest.activity, permissions);
        }
    }

    /**
     * Empty search text reloads the unfiltered data, and any other text runs a search. The text is
     * read from the field twice, so both reads see the same content only if it does not change in
     * between.
     */
    @Override
    public void onSearch(final SearchSource searchSource) {
        final YzhsFragment yzhsFragment = (YzhsFragment) this.target;
        if (TextUtils.isEmpty((CharSequence) yzhsFragment.searchEdit.getText().toString())) {
            UserSession.instance.getUserId();
            yzhsFragment.loadData();
        } else {
            YzhsFragment.search(yzhsFragment, yzhsFragment.searchEdit.getText().toString());
        }
    }

    @Override
    public void onLoadMore() {
        // loadState is set before loadPoints runs, so the state is already LOAD_MORE when the
        // request starts.
        final LoadMode load_MORE = LoadMode.LOAD_MORE;
        final ActivityTaskUserPoint activityTaskUserPoint = (ActivityTaskUserPoint) this.target;
        activityTaskUserPoint.loadState = load_MORE;
        // pageNum is incremented before the request and keeps its new value, so from page 1 this
        // asks for page 2 and the field stays at 2 whatever the request returns.
        activityTaskUserPoint.loadPoints(++activityTaskUserPoint.pageNum, UserSession.instance.getUserId());
    }

    /**
     * Refresh re-enables pulling in both directions, marks the state as REFRESH and restarts
     * paging at page 1 for the current user.
     */
    @Override
    public void onRefresh() {
        final ActivityTaskUserPoint activityTaskUserPoint = (ActivityTaskUserPoint) this.target;
        activityTaskUserPoint.refreshList.setMode(Mode.BOTH);
        activityTaskUserPoint.loadState = LoadMode.REFRESH;
        activityTaskUserPoint.loadPoints(activityTaskUserPoint.pageNum = 1, UserSession.instance.getUserId());
    }

    /**
     * n is the scale factor, n2 and n3 the pivot, and n4 and n5 the translation applied
     * afterwards. Zooming in is allowed only while getScale() is below maxScale, while zooming out
     * (n below 1) is always allowed. For example, with maxScale 3 and scale 3, n = 1.2 is skipped
     * but n = 0.8 is applied.
     */
    public void transformImage(final float n, final float n2, final float n3, final float n4, final float n5) {
        final ZoomableImageHelper zoomHelper = (ZoomableImageHelper) this.target;
        if (zoomHelper.getScale() < zoomHelper.maxScale || n < 1.0f) {
            zoomHelper.matrix.postScale(n, n, n2, n3);
            zoomHelper.matrix.postTranslate(n4, n5);
            zoomHelper.update();
        }
    }

    /**
     * The directory "lottie_network_cache" lives inside the app's cache directory and is checked
     * on every call. A plain file with that name is deleted first so the directory can be created.
     * The results of delete and mkdirs are not checked, so the returned File may not exist if both
     * fail.
     */
    public File getNetworkCacheDir() {
        final NetworkCacheContext contextHolder = (NetworkCacheContext) this.target;
        final File file = new File(contextHolder.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File writeCacheFile(final String s, final InputStream inputStream, final FileExtension cacheExtension) throws IOException {
        // The file always gets the temporary name from buildCacheName with b = true, and
        // FileOutputStream replaces any existing file of that name.
        final File file = new File(this.getNetworkCacheDir(), buildCacheName(s, cacheExtension, true));
        try {
            // If opening the output fails, the outer finally still closes the input stream. The
            // inner finally closes the output even when a read or write throws.
            final OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                final byte[] array = new byte[1024];
                while (true) {
                    // The stream is copied in chunks of up to 1024 bytes. read returns -1 at end
                    // of stream, and only the count actually read is written, so a short final
                    // chunk is not padded.
                    final int read = inputStream.read(array);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(array, 0, read);
                }
                fileOutputStream.flush();
            }
            finally {
                fileOutputStream.close();
            }
        }
        finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * calendarType 0 means the values are already solar dates; any other value is treated as lunar
     * and converted. extra is not used. Kind 12 drives the home activity calendar, kind 17 fills
     * one of the date calculator's fields chosen by pickTarget, and the default drives
     * HomeCalendarFragment.
     */
    @Override
    public void onSettingsChanged(final int calendarType, final int year, final int month, final int day, final int extra, final boolean leap) {
        switch (this.kind) {
            case 12: {
                final ActivityHomeN activityHomeN = (ActivityHomeN) this.target;
                activityHomeN.leap = leap;
                activityHomeN.calendarType = calendarType;
                // Solar picks are stored directly. Lunar picks go to AppUtils.lunarToSolar as an
                // unpadded "year-month-day" string such as "2024-3-5", and the returned string is
                // split on "-". If conversion or parsing throws, the previously picked values stay
                // and the page shift below uses them.
                if (calendarType == 0) {
                    activityHomeN.pickedYear = year;
                    activityHomeN.pickedMonth = month;
                    activityHomeN.pickedDay = day;
                }
                else {
                    try {
                        final String[] split = AppUtils.lunarToSolar(year + "-" + month + "-" + day, activityHomeN.leap).split("-");
                        activityHomeN.pickedYear = Integer.parseInt(split[0]);
                        activityHomeN.pickedMonth = Integer.parseInt(split[1]);
                        activityHomeN.pickedDay = Integer.parseInt(split[2]);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                final int shiftYearMonth = CalendarUtils.shiftYearMonth(activityHomeN.pagePosition, activityHomeN.currentYear, activityHomeN.currentMonth, "year");
                final int shiftYearMonth2 = CalendarUtils.shiftYearMonth(activityHomeN.pagePosition, activityHomeN.currentYear, activityHomeN.currentMonth, "month");
                // The page offset is the month difference between the picked date and the month
                // the current page shows. For example, with the page on year 2024 month 3 and a
                // pick of 2025-01, 1 − 3 + (2025 − 2024) × 12 = 10, so pagePosition moves forward
                // by 10.
                final int monthRelative = activityHomeN.pickedMonth - shiftYearMonth2 + (activityHomeN.pickedYear - shiftYearMonth) * 12;
                activityHomeN.pagePosition += monthRelative;
                // The year and month for the title are computed again from the moved pagePosition,
                // so the header shows the page's own month rather than the raw pick.
                final int shiftYearMonth3 = CalendarUtils.shiftYearMonth(activityHomeN.pagePosition, activityHomeN.currentYear, activityHomeN.currentMonth, "year");
                final int shiftYearMonth4 = CalendarUtils.shiftYearMonth(activityHomeN.pagePosition, activityHomeN.currentYear, activityHomeN.currentMonth, "month");
                activityHomeN.timeText.setText(String.format("%04d\u5e74%d\u6708", shiftYearMonth3, shiftYearMonth4));
                String.format("%02d-%02d", shiftYearMonth4, activityHomeN.pickedDay);
                // At page position 498 the today marker is hidden only when the picked day equals
                // currentDay. On every other page it is shown.
                if (activityHomeN.pagePosition == 498) {
                    if (activityHomeN.currentDay != activityHomeN.pickedDay) {
                        activityHomeN.todayText.setVisibility(View.VISIBLE);
                    }
                    else {
                        activityHomeN.todayText.setVisibility(View.GONE);
                    }
                }
                else {
                    activityHomeN.todayText.setVisibility(View.VISIBLE);
                }
                // The three grids are assumed to be the first three children of threeGroupView.
                // The neighbours load with day 1 and the middle grid with the picked day, and the
                // height is adjusted after all three are loaded.
                final GridView gridView = (GridView) activityHomeN.threeGroupView.getChildAt(0);
                final GridView gridView2 = (GridView) activityHomeN.threeGroupView.getChildAt(1);
                final GridView gridView3 = (GridView) activityHomeN.threeGroupView.getChildAt(2);
                activityHomeN.loadMonthGrid(activityHomeN.pagePosition - 1, 1, gridView);
                activityHomeN.loadMonthGrid(activityHomeN.pagePosition, activityHomeN.pickedDay, gridView2);
                activityHomeN.loadMonthGrid(activityHomeN.pagePosition + 1, 1, gridView3);
                activityHomeN.adjustGridHeight();
                // selectedDate is zero-padded as year-month-day, for example "2025-01-05", and
                // that same string is passed to updateDateViews.
                activityHomeN.updateDateViews(activityHomeN.selectedDate = String.format("%04d-%02d-%02d", activityHomeN.pickedYear, activityHomeN.pickedMonth, activityHomeN.pickedDay));
                return;
            }
            case 17: {
                // pickTarget chooses which field is updated: "start0", "start3", "start" or "end".
                // Any other value changes nothing.
                final DateCalcFragment countTimeFragment = (DateCalcFragment) this.target;
                if (countTimeFragment.pickTarget.equals("start0")) {
                    // The "start0" field stores only year, month and day numbers, with no combined
                    // date string, unlike the other three targets.
                    if (calendarType == 0) {
                        countTimeFragment.nowYear = year;
                        countTimeFragment.nowMonth = month;
                        countTimeFragment.nowDay = day;
                        final TextView daysStartTime = countTimeFragment.tvStartTime1;
                        DateLabels.setDateText(DateLabels.buildDate("\u516c\u5386", year, month, "\u5e74", "\u6708"), day, "\u65e5", daysStartTime);
                    }
                    else {
                        if (leap) {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u95f0\u6708"), day, "\u65e5", countTimeFragment.tvStartTime1);
                        }
                        else {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u6708"), day, "\u65e5", countTimeFragment.tvStartTime1);
                        }
                        final Calendar calendar;
                        try {
                            calendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                        }
                        catch (Exception ex) {
                            return;
                        }
                        // Calendar.get(1) is YEAR, get(2) is the zero-based MONTH (hence the +1),
                        // and get(5) is DAY_OF_MONTH.
                        countTimeFragment.nowYear = calendar.get(1);
                        countTimeFragment.nowMonth = calendar.get(2) + 1;
                        countTimeFragment.nowDay = calendar.get(5);
                    }
                }
                else if (countTimeFragment.pickTarget.equals("start3")) {
                    if (calendarType == 0) {
                        countTimeFragment.startYear3 = year;
                        countTimeFragment.startMonth3 = month;
                        countTimeFragment.startDay3 = day;
                        countTimeFragment.tvStartTime3.setText(DateLabels.buildDate("\u516c\u5386", year, month, "\u5e74", "\u6708").append(day).append("\u65e5").toString());
                        final String s = "" + year;
                        // Months and days of 9 or less go through the "0"-prefixed call and values
                        // of 10 or more through the unprefixed one. For example, 2024/3/15 gives
                        // "2024-", then the prefixed 3, a "-", then 15.
                        countTimeFragment.start3 = s + "-"
                                + (month > 9 ? DateLabels.formatNumber(month, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-"
                                + (day > 9 ? DateLabels.formatNumber(day, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"));
                    }
                    else {
                        if (leap) {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u95f0\u6708"), day, "\u65e5", countTimeFragment.tvStartTime3);
                        }
                        else {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u6708"), day, "\u65e5", countTimeFragment.tvStartTime3);
                        }
                        final Calendar calendar;
                        try {
                            calendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                        }
                        catch (Exception ex) {
                            return;
                        }
                        countTimeFragment.startYear3 = calendar.get(1);
                        countTimeFragment.startMonth3 = calendar.get(2) + 1;
                        countTimeFragment.startDay3 = calendar.get(5);
                        // After lunar conversion, the string is built from the converted solar
                        // numbers with a literal "0" prepended below 10. For example, a solar
                        // result of 2024, 2, 9 gives "2024-02-09".
                        countTimeFragment.start3 = TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startYear3, "") + "-"
                                + (countTimeFragment.startMonth3 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startMonth3, "") : "0" + countTimeFragment.startMonth3) + "-"
                                + (countTimeFragment.startDay3 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startDay3, "") : "0" + countTimeFragment.startDay3);
                    }
                }
                else if (countTimeFragment.pickTarget.equals("start")) {
                    if (calendarType == 0) {
                        countTimeFragment.startYear2 = year;
                        countTimeFragment.startMonth2 = month;
                        countTimeFragment.startDay2 = day;
                        countTimeFragment.tvStartTime2.setText(DateLabels.buildDate("\u516c\u5386", year, month, "\u5e74", "\u6708").append(day).append("\u65e5").toString());
                        final String s = "" + year;
                        countTimeFragment.start2 = s + "-"
                                + (month > 9 ? DateLabels.formatNumber(month, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-"
                                + (day > 9 ? DateLabels.formatNumber(day, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"));
                    }
                    else {
                        if (leap) {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u95f0\u6708"), day, "\u65e5", countTimeFragment.tvStartTime2);
                        }
                        else {
                            DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", "\u6708"), day, "\u65e5", countTimeFragment.tvStartTime2);
                        }
                        final Calendar calendar;
                        try {
                            calendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                        }
                        catch (Exception ex) {
                            return;
                        }
                        countTimeFragment.startYear2 = calendar.get(1);
                        countTimeFragment.startMonth2 = calendar.get(2) + 1;
                        countTimeFragment.startDay2 = calendar.get(5);
                        countTimeFragment.start2 = TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startYear2, "") + "-"
                                + (countTimeFragment.startMonth2 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startMonth2, "") : "0" + countTimeFragment.startMonth2) + "-"
                                + (countTimeFragment.startDay2 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.startDay2, "") : "0" + countTimeFragment.startDay2);
                    }
                }
                else if (countTimeFragment.pickTarget.equals("end")) {
                    if (calendarType == 0) {
                        countTimeFragment.endYear2 = year;
                        countTimeFragment.endMonth2 = month;
                        countTimeFragment.endDay2 = day;
                        countTimeFragment.tvEndTime2.setText(DateLabels.buildDate("\u516c\u5386", year, month, "\u5e74", "\u6708").append(day).append("\u65e5").toString());
                        final String s = "" + year;
                        countTimeFragment.end2 = s + "-"
                                + (month > 9 ? DateLabels.formatNumber(month, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(month, "0")) + "-"
                                + (day > 9 ? DateLabels.formatNumber(day, "") : com.tencent.mm.opensdk.modelbiz.AppUtils.concatInt(day, "0"));
                    }
                    else {
                        final TextView rangeEndView = countTimeFragment.tvEndTime2;
                        // The label uses the leap-month suffix when leap is true and the plain
                        // month suffix otherwise, the same as the two-branch form in the other
                        // targets.
                        DateLabels.setDateText(DateLabels.buildDate("\u519c\u5386", year, month, "\u5e74", leap ? "\u95f0\u6708" : "\u6708"), day, "\u65e5", rangeEndView);
                        final Calendar calendar;
                        try {
                            calendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                        }
                        catch (Exception ex) {
                            return;
                        }
                        countTimeFragment.endYear2 = calendar.get(1);
                        countTimeFragment.endMonth2 = calendar.get(2) + 1;
                        countTimeFragment.endDay2 = calendar.get(5);
                        countTimeFragment.end2 = TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.endYear2, "") + "-"
                                + (countTimeFragment.endMonth2 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.endMonth2, "") : "0" + countTimeFragment.endMonth2) + "-"
                                + (countTimeFragment.endDay2 > 9 ? TextFormatter.appendNumber(new StringBuilder(), countTimeFragment.endDay2, "") : "0" + countTimeFragment.endDay2);
                    }
                }
                return;
            }
            default: {
                // This follows the same steps as kind 12, but calendarType is stored in hourOfDay
                // and the text formats come from the fragment's own format fields. A failed lunar
                // conversion likewise keeps the previous parsed values.
                final HomeCalendarFragment homeCalendarFragment = (HomeCalendarFragment) this.target;
                homeCalendarFragment.leap = leap;
                homeCalendarFragment.hourOfDay = calendarType;
                if (calendarType == 0) {
                    homeCalendarFragment.parsedYear = year;
                    homeCalendarFragment.parsedMonth = month;
                    homeCalendarFragment.selectedDay = day;
                }
                else {
                    try {
                        final String[] split = AppUtils.lunarToSolar(year + "-" + month + "-" + day, homeCalendarFragment.leap).split("-");
                        homeCalendarFragment.parsedYear = Integer.parseInt(split[0]);
                        homeCalendarFragment.parsedMonth = Integer.parseInt(split[1]);
                        homeCalendarFragment.selectedDay = Integer.parseInt(split[2]);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                final int shiftYearMonth = CalendarUtils.shiftYearMonth(homeCalendarFragment.startPosition, homeCalendarFragment.year, homeCalendarFragment.month, "year");
                final int shiftYearMonth2 = CalendarUtils.shiftYearMonth(homeCalendarFragment.startPosition, homeCalendarFragment.year, homeCalendarFragment.month, "month");
                // The offset is worked out the same way as in kind 12. For example, with the page
                // on year 2024 month 11 and a parsed date in 2024 month 8, the result is 8 − 11 +
                // 0 = −3, so startPosition moves back three months.
                final int monthRelative = homeCalendarFragment.parsedMonth - shiftYearMonth2 + (homeCalendarFragment.parsedYear - shiftYearMonth) * 12;
                homeCalendarFragment.startPosition += monthRelative;
                final int shiftYearMonth3 = CalendarUtils.shiftYearMonth(homeCalendarFragment.startPosition, homeCalendarFragment.year, homeCalendarFragment.month, "year");
                final int shiftYearMonth4 = CalendarUtils.shiftYearMonth(homeCalendarFragment.startPosition, homeCalendarFragment.year, homeCalendarFragment.month, "month");
                homeCalendarFragment.timeText.setText(String.format(homeCalendarFragment.yearMonthFormat, shiftYearMonth3, shiftYearMonth4));
                String.format(homeCalendarFragment.monthDayFormat, shiftYearMonth4, homeCalendarFragment.selectedDay);
                if (homeCalendarFragment.startPosition == 498) {
                    if (homeCalendarFragment.day != homeCalendarFragment.selectedDay) {
                        homeCalendarFragment.todayImage.setVisibility(View.VISIBLE);
                    }
                    else {
                        homeCalendarFragment.todayImage.setVisibility(View.GONE);
                    }
                }
                else {
                    homeCalendarFragment.todayImage.setVisibility(View.VISIBLE);
                }
                final GridView gridView = (GridView) homeCalendarFragment.threeGroup.getChildAt(0);
                final GridView gridView2 = (GridView) homeCalendarFragment.threeGroup.getChildAt(1);
                final GridView gridView3 = (GridView) homeCalendarFragment.threeGroup.getChildAt(2);
                // Only the middle grid is bound straight away. The two side grids are handed to a
                // posted SideGridFillTask, so they fill after this callback returns.
                homeCalendarFragment.bindMonthGrid(homeCalendarFragment.startPosition, homeCalendarFragment.selectedDay, gridView2);
                homeCalendarFragment.adjustGridHeight();
                homeCalendarFragment.updateDateInfo(homeCalendarFragment.selectedDate = String.format(homeCalendarFragment.dateFormat, homeCalendarFragment.parsedYear, homeCalendarFragment.parsedMonth, homeCalendarFragment.selectedDay).toString());
                homeCalendarFragment.post(new androidx.work.impl.SideGridFillTask(this, gridView, gridView3, 9));
                // A TitleCheck with false is posted only when the page is at position 498 and the
                // selected day equals the fragment's day; every other pick posts true. Subscribers
                // get the same selectedDate string either way.
                if (homeCalendarFragment.startPosition == 498 && homeCalendarFragment.day == homeCalendarFragment.selectedDay) {
                    EventBus.getDefault().post(new TitleCheck(homeCalendarFragment.selectedDate, false));
                }
                else {
                    EventBus.getDefault().post(new TitleCheck(homeCalendarFragment.selectedDate, true));
                }
                return;
            }
        }
    }

    /**
     * Error counterpart of onResult3, using the same kind numbers. Kind 9 still falls back to
     * loadModules, kind 8 hides the ad container, kinds 20 and 10 only close their loading
     * indicators, and kind 6 and any unlisted kind do nothing.
     */
    @Override
    public void attachRequest(final ErrorInfo errorInfo) {
        switch (this.kind) {
            case 9: {
                final HomeModuleFragment homeModuleFragment = (HomeModuleFragment) this.target;
                homeModuleFragment.dismissLoading();
                HomeModuleFragment.loadModules(homeModuleFragment);
                return;
            }
            case 20: {
                final SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.dismissLoading();
                // On error the refresh helper's hideLoading is called, not finishRefresh as on the
                // success path in onResult3.
                searchFragment.refreshHelper.hideLoading();
                return;
            }
            case 10: {
                final ActivityDelete activityDelete = (ActivityDelete) this.target;
                activityDelete.dismissLoading();
                return;
            }
            case 8: {
                ((AdHomeFragment) this.target).container.setVisibility(View.GONE);
                break;
            }
            case 6: {
                break;
            }
        }
    }
}
