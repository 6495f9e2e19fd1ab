package app.calc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.l0_2;
import androidx.recyclerview.widget.o0_2;
import androidx.recyclerview.widget.x0_2;
import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.ImageHeaderParser;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespSystemSet;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.DreamResultFragment;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MenuAdapter2;
import com.torlevo.five.util.SystemSetLoader;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.suke.widget.SwitchButton;

import app.event.BirthdayEvent;
import app.event.TextValue;

import app.base.BottomDialog;

import app.twilight.SunState;

import app.bitmap.BitmapHolder;
import app.bitmap.BufferedImageStream;
import app.bitmap.ImageStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ui2.ConfirmCallback;
import app.ui2.MultiCallback;
import app.ui2.OptionListener;
import app.ui2.PayDialog;

import app.bazi2.DateFlags;
import app.bazi2.MonthPage;

import app.engine.ResourceRef;

import app.user.UserSession;
import app.toast.ToastUtil;
import app.weather.RefreshListener;
import app.callback2.ResultCallback;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;
import app.alert.AlertBuilder;
import app.dao.DaoStatement;
import app.dao.TodoDao;
import app.error.ErrorInfo;
import app.load.LoadOptions;
import app.cache.BitmapCache;
import app.cache.ByteArrayCache;
import app.support.Checks;
import app.support.SourceStream;
import app.pool.InstanceFactory;
import app.pool.ItemResetter;
import app.pool.PoolItem;
import app.poolutil.ObjectPool;
import app.gif.GifImageDrawable;
import app.transcode.Transcoder;
import app.solver.LayoutWidget;
import app.solver.SizeBehaviour;
import app.solver.WidgetContainer;
import app.measure.MeasureResult;
import app.layoutmeasure.ChildMeasurer;
import app.sqlite.BoundStatement;
import app.executor.SerialTaskExecutor;
import app.taskexec.MainThreadRunner;
import app.permission.NotifyPermissionDescription;
import app.permission.NotifyPermissionInterceptor;

/**
 * One class serves several unrelated roles, chosen by kind. The meaning and type of primary,
 * secondary and tertiary depend on the constructor used, so each method casts them to whatever its
 * role expects and fails with ClassCastException if used on the wrong kind.
 */
public final class Delegate implements ConfirmCallback, ResultCallback, ImageStreamReader, Transcoder, OptionListener {

    public final int kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public static Delegate familyInstance;
    public static Delegate instance;

    public Delegate(int i) {
        this.kind = i;
    }
    /**
     * The argument order differs from the four-argument constructor: first goes to secondary,
     * second to tertiary and third to primary.
     */
    public Delegate(Object first, Object second, Object third, int i, boolean z) {
        this.kind = i;
        this.secondary = first;
        this.tertiary = second;
        this.primary = third;
    }
    public Delegate(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }
    public Delegate(WorkDatabase_Impl database) {
        this.kind = 0;
        this.secondary = database;
        new TodoDao(database, 6);
        this.tertiary = new DaoStatement(database, 4);
        this.primary = new DaoStatement(database, 5);
    }
    public Delegate(ExecutorService executorService) {
        this.kind = 1;
        this.tertiary = new Handler(Looper.getMainLooper());
        this.primary = new MainThreadRunner(this);
        this.secondary = new SerialTaskExecutor(executorService);
    }
    public Delegate(l0_2 callback) {
        this.kind = 2;
        this.secondary = callback;
        this.tertiary = new androidx.recyclerview.widget.c_2();
        this.primary = new ArrayList();
    }
    public Delegate(Context context, LocationManager locationManager) {
        this.kind = 6;
        this.primary = new SunState();
        this.secondary = context;
        this.tertiary = locationManager;
    }
    public Delegate(WidgetContainer container) {
        this.kind = 20;
        this.secondary = new ArrayList();
        this.tertiary = new MeasureResult();
        this.primary = container;
    }
    public Delegate(SourceStream sourceStream, ArrayList parsers, ByteArrayCache byteArrayCache) {
        this.kind = 8;
        Checks.notNull(byteArrayCache, "Argument must not be null");
        this.tertiary = byteArrayCache;
        Checks.notNull(parsers, "Argument must not be null");
        this.primary = parsers;
        this.secondary = new com.bumptech.glide.load.data.i_2(sourceStream, byteArrayCache);
    }

    private final void handleEvent(ErrorInfo error) {
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so only the last two hex digits are kept,
     * and single digits get a leading zero. For example, {10, -1} gives "a" then "0A", and
     * "ffffffff" then "FF", so the result is "0A:FF". An empty array gives "".
     */
    public static String formatHexBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i]);
            int length = hexString.length();
            if (length == 1) {
                hexString = "0".concat(hexString);
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            // The colon goes only between bytes, never after the last one.
            if (i < bArr.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /**
     * The object is reset before it goes back into the pool. The return value is the pool's own
     * result.
     */
    public boolean release(Object obj) {
        if (obj instanceof PoolItem) {
            ((PoolItem) obj).getVerifier().released = true;
        }
        ((ItemResetter) this.tertiary).reset(obj);
        return ((ObjectPool) this.primary).release(obj);
    }

    /**
     * Rebuilds the month grid as whole weeks. There are firstWeek blank cells before day 1, one
     * cell per day, and 6 - weekEnd blank cells after the last day. For example, day 1 with week
     * 2, 30 days, and a last day with week 3 gives 2 + 30 + 3 = 35 cells, which is 5 rows of 7.
     */
    public void buildMonth()
    {
        MonthPage persistenceUtil = (MonthPage) this.secondary;

        // Resets the month GanZhi tracked by buildDayCell, so the first cell of this month never
        // counts as a change.
        this.tertiary = "";

        LunarMonth month = LunarMonth.fromYm(persistenceUtil.year, persistenceUtil.month);
        // If no lunar month matches, the method returns and the page keeps its previous days and
        // names.
        if (month == null) {
            return;
        }
        int monthDays = month.getDayCount();
        ArrayList<DateFlags> dayList = new ArrayList<>();

        int y = persistenceUtil.year;
        int month2 = persistenceUtil.month;
        Lunar firstDay = Lunar.fromYmd(y, month2, 1);
        int firstWeek = firstDay.getWeek();
        int weekEnd = 0;
        for (int i = 0; i < firstWeek; i++) {
            dayList.add(new DateFlags());
        }
        DateFlags day = this.buildDayCell(firstDay);
        dayList.add(day);
        // Cells must be built in date order, because buildDayCell compares each day with the
        // GanZhi of the previous cell.
        for (int i = 1; i < monthDays; i++) {
            Lunar itemDate = firstDay.next(i);
            weekEnd = itemDate.getWeek();
            day = this.buildDayCell(itemDate);
            dayList.add(day);
        }
        for (int i = 0; i < 6 - weekEnd; i++) {
            dayList.add(new DateFlags());
        }

        persistenceUtil.days = dayList;
        firstDay.getYearInChinese();
        persistenceUtil.yearGanZhi = firstDay.getYearInGanZhi();
        persistenceUtil.shengXiao = firstDay.getYearShengXiao();
        persistenceUtil.monthName = firstDay.getMonthInChinese();
        persistenceUtil.monthGanZhi = month.getGanZhi();
    }

    /**
     * The container's minimum sizes are cleared while the new size is set, then restored, with
     * negatives restored as 0. Layout then runs on primary with the given pass.
     */
    public void applyLayoutSize(WidgetContainer container, int pass, int width, int height) {
        int minWidth = container.minWidth;
        int minHeight = container.minHeight;
        container.minWidth = 0;
        container.minHeight = 0;
        container.setWidth(width);
        container.setHeight(height);
        if (minWidth < 0) {
            container.minWidth = 0;
        } else {
            container.minWidth = minWidth;
        }
        if (minHeight < 0) {
            container.minHeight = 0;
        } else {
            container.minHeight = minHeight;
        }
        ((WidgetContainer) this.primary).pass = pass;
        ((WidgetContainer) this.primary).layout();
    }

    /**
     * The view holder is told it left the hidden state only if the view really was in the hidden
     * list.
     */
    public void removeHiddenView(View view) {
        if (((ArrayList) this.primary).remove(view)) {
            l0_2 callback = (l0_2) this.secondary;
            ViewHolder childViewHolderInt = RecyclerView.K(view);
            if (childViewHolderInt != null) {
                childViewHolderInt.onLeftHiddenState(callback.a);
            }
        }
    }

    /**
     * Reuses the list in secondary. A child is collected when either dimension is
     * MATCH_CONSTRAINT. The dependency graph is then marked invalidated.
     */
    public void collectMatchConstraintChildren(WidgetContainer container) {
        ArrayList arrayList = (ArrayList) this.secondary;
        arrayList.clear();
        int size = container.children.size();
        for (int index = 0; index < size; index++) {
            LayoutWidget widget = (LayoutWidget) container.children.get(index);
            if (widget.dimensionBehaviours[0] == SizeBehaviour.MATCH_CONSTRAINT || widget.dimensionBehaviours[1] == SizeBehaviour.MATCH_CONSTRAINT)
                arrayList.add(widget);
        }
        container.dependencyGraph.invalidated = true;
    }

    /**
     * Both branches make the same permission request. Kind 11 only uses a different result
     * callback.
     */
    @Override
    public void requestNotificationPermission() {
        switch (this.kind) {
            case 11:
                XXPermissions.with((Activity) this.secondary).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new NotifyPermissionInterceptor()).description(new NotifyPermissionDescription()).request(new CallbackDispatcher(26, this));
                return;
            default:
                XXPermissions.with((Activity) this.secondary).permission(PermissionLists.getPostNotificationsPermission()).interceptor(new NotifyPermissionInterceptor()).description(new NotifyPermissionDescription()).request(new MultiCallback(5, this));
                return;
        }
    }

    @Override
    public void onPicked(BottomDialog bottomDialog) {
        AdMsgRouter.startNormalFragment(((DreamResultFragment) this.primary).getActivity(), "我的会员");
    }

    /**
     * Each read resets the shared stream first, so each reader starts from the same position.
     */
    @Override
    public Bitmap decodeFromStream(BitmapFactory.Options options) {
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) this.secondary).b;
        stream.reset();
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * When the pool is empty, a new instance comes from the factory. Creation is logged only when
     * verbose logging (level 2) is enabled for the tag.
     */
    public Object acquire() {
        Object obj = ((ObjectPool) this.primary).acquire();
        if (obj == null) {
            obj = ((InstanceFactory) this.secondary).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + obj.getClass());
            }
        }
        // Pool items are marked as not released when handed out. release sets the mark again.
        if (obj instanceof PoolItem) {
            ((PoolItem) obj).getVerifier().released = false;
        }
        return obj;
    }

    @Override
    public void onResult2(BottomDialog bottomDialog) {
        PayDialog payDialog = new PayDialog(((DreamResultFragment) this.primary).context, "", "支付1元解梦", "1");
        payDialog.payCallback = new MultiActionCallback(1, this);
        payDialog.build().show();
    }

    /**
     * Raises the mark limit to the current buffer length.
     */
    @Override
    public void finishRead() {
        BufferedImageStream outputStream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) this.secondary).b;
        synchronized (outputStream) {
            outputStream.markLimit = outputStream.buf.length;
        }
    }

    @Override
    public ResourceRef transformDrawable(ResourceRef resource, LoadOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapCache bitmapCache = (BitmapCache) this.secondary;
            BitmapHolder bitmapHolder = BitmapHolder.obtain(bitmapCache, bitmap);
            return ((AlertBuilder) this.tertiary).convert(bitmapHolder, options);
        }
        else if (drawable instanceof GifImageDrawable) {
            return ((l3.c_2) this.primary).convert(resource, options);
        }
        return null;
    }

    @Override
    public int getImageOrientation() throws IOException {
        BufferedImageStream outputStream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) this.secondary).b;
        outputStream.reset();
        return f0_2.getImageOrientation((ArrayList) this.primary, outputStream, (ByteArrayCache) this.tertiary);
    }

    /**
     * A negative index appends at the end. Otherwise the index is mapped past hidden entries
     * before the bucket is updated and the view is added.
     */
    public void attachViewAt(View view, int i, boolean z) {
        RecyclerView recyclerView = ((l0_2) this.secondary).a;
        int childCount;
        if (i < 0) {
            childCount = recyclerView.getChildCount();
        } else {
            childCount = getOffsetPosition(i);
        }
        ((androidx.recyclerview.widget.c_2) this.tertiary).e(childCount, z);
        // The view is put in the hidden list before addView, so it is already hidden when the
        // RecyclerView and its listeners see it.
        if (z) {
            hideView(view);
        }
        recyclerView.addView(view, childCount);
        ViewHolder childViewHolderInt = RecyclerView.K(view);
        o0_2 adapter = recyclerView.l;
        if (adapter != null && childViewHolderInt != null) {
            adapter.onViewAttachedToWindow(childViewHolderInt);
        }
        ArrayList arrayList = recyclerView.B;
        if (arrayList != null) {
            // Listeners are notified from last to first.
            for (int index = arrayList.size() - 1; index >= 0; index--) {
                ((x0_2) recyclerView.B.get(index)).a(view);
            }
        }
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        BufferedImageStream stream = (BufferedImageStream) ((com.bumptech.glide.load.data.i_2) this.secondary).b;
        stream.reset();
        return f0_2.getImageTypeFromStream((ArrayList) this.primary, stream, (ByteArrayCache) this.tertiary);
    }

    /**
     * Reattaches a view that was temporarily detached. Any other child that is not ignored makes
     * this throw IllegalArgumentException.
     */
    public void attachViewWithParams(View view, int i, ViewGroup.LayoutParams layoutParams, boolean z) {
        RecyclerView recyclerView = ((l0_2) this.secondary).a;
        int childCount;
        if (i < 0) {
            childCount = recyclerView.getChildCount();
        } else {
            childCount = getOffsetPosition(i);
        }
        ((androidx.recyclerview.widget.c_2) this.tertiary).e(childCount, z);
        if (z) {
            hideView(view);
        }
        ViewHolder childViewHolderInt = RecyclerView.K(view);
        if (childViewHolderInt != null) {
            if (!childViewHolderInt.isTmpDetached() && !childViewHolderInt.shouldIgnore()) {
                throw new IllegalArgumentException("Called attach on a child which is not detached: " + childViewHolderInt + recyclerView.x());
            }
            // The temporary-detach flag is cleared before reattaching, so a later detach of this
            // child passes the check in detachViewAt.
            childViewHolderInt.clearTmpDetachFlag();
        }
        RecyclerView.a(recyclerView, view, childCount, layoutParams);
    }

    /**
     * Builds one calendar cell and records this day's month GanZhi in tertiary for the next call.
     * That state makes the result depend on call order.
     */
    public DateFlags buildDayCell(Lunar itemDate) {
        DateFlags item = new DateFlags();

        String Lc = itemDate.getDayInChinese();
        // The first day of a lunar month shows the month name instead of the day.
        if (itemDate.getDay() == 1) {
            Lc = itemDate.getMonthInChinese() + "月";
        }
        String LGz = itemDate.getMonthInGanZhi();
        // show the month's GanZhi on the first cell where it changes
        if (!((String) this.tertiary).isEmpty() && !((String) this.tertiary).equals(LGz)) {
            Lc = LGz;
        }
        this.tertiary = LGz;

        item.title = Lc;

        Solar solarDate = itemDate.getSolar();
        String Sc = String.valueOf(solarDate.getDay());
        if (solarDate.getDay() == 1) {
            Sc = solarDate.getMonth() + "月";
        }
        // Precedence for the detail text, lowest to highest, is solar day or month, then other
        // festivals, then main festivals, then the current solar term. Any of the last three marks
        // the cell important.
        List<String> festival = itemDate.getOtherFestivals();
        if (festival != null && !festival.isEmpty()) {
            Sc = festival.get(0);

            item.important = true;
        }

        festival = itemDate.getFestivals();
        if (festival != null && !festival.isEmpty()) {
            Sc = festival.get(0);
            item.important = true;
        }
        JieQi jq = itemDate.getCurrentJieQi();
        if (jq != null) {
            Sc = jq.getName();
            item.important = true;
            if (jq.isJie()) {
                item.important = true;
            }
            if (jq.isQi()) {
                item.important = true;
            }
        }
        item.detail = Sc;


        // The day matching the Lunar in primary is marked hidden. The comparison uses the string
        // form.
        if (itemDate.toString().equals(((Lunar) this.primary).toString())) {
            item.hidden = true;
        }

        return item;
    }

    /**
     * Outcome handling depends on kind. In kind 5, 7 and 18, a finishing activity means the result
     * is ignored.
     */
    @Override
    public void onResult3(Object obj) {
        switch (this.kind) {
            case 5:
                Activity activity = (Activity) this.secondary;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                RespSystemSet adInfo = (RespSystemSet) obj;
                TextView emptyView = (TextView) this.primary;
                RecyclerView listView = (RecyclerView) this.tertiary;
                // A null response, a failed response or an empty list all show the empty view
                // instead of the list.
                if (adInfo == null) {
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (adInfo.isResult()) {
                    ArrayList<RespSystemSet.SystemSet> adInfos = adInfo.getDataList();
                    // The cached list is replaced whenever the response succeeds, even if the list
                    // is null or empty.
                    SystemSetLoader.cachedItems = adInfos;
                    if (adInfos != null && adInfos.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        ArrayList<RespSystemSet.SystemSet> finalAdInfos = SystemSetLoader.cachedItems;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                        linearLayoutManager.x1(1);
                        listView.n0(linearLayoutManager);
                        listView.l0(new MenuAdapter2(activity, finalAdInfos));
                        return;
                    }
                    listView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            case 7:
                Activity activity2 = (Activity) this.secondary;
                if (activity2 == null || activity2.isFinishing()) {
                    return;
                }
                BaseRespBean baseRespBean = (BaseRespBean) obj;
                if (!baseRespBean.isResult()) {
                    ToastUtil.show(baseRespBean.getMsg());
                    return;
                }
                RefreshListener listener = (RefreshListener) this.tertiary;
                if (listener != null) {
                    String text = (String) this.primary;
                    // The success toast is skipped when the text contains this word, but the
                    // listener is still refreshed.
                    if (!TextUtils.isEmpty(text) && text.contains("好评")) {
                    } else {
                        ToastUtil.show("成功");
                    }
                    listener.refresh();
                    return;
                }
                return;
            case 18:
                // Loading is hidden before the finishing check, so it is cleared even when the
                // result is then ignored.
                ActivityMyDetail familyAdd = (ActivityMyDetail) this.primary;
                familyAdd.hideLoading();
                if (familyAdd.isFinishing()) {
                    return;
                }
                familyAdd.baseResp = (BaseRespBean) obj;
                BaseRespBean detailResp = familyAdd.baseResp;
                if (detailResp != null) {
                    if (detailResp.isResult()) {
                        String birthday = (String) this.secondary;
                        // An empty birthday means this call updated the gender. An empty gender
                        // does nothing further.
                        if (TextUtils.isEmpty(birthday)) {
                            String gender = (String) this.tertiary;
                            if (!gender.equals("")) {
                                familyAdd.genderText.setText(gender);
                                UserSession.store.setSex(gender);
                                ToastUtil.show("性别更新成功");
                                return;
                            }
                            return;
                        }
                        familyAdd.starText.setText(familyAdd.pendingText);
                        CallbackAdapter2 session = UserSession.store;
                        ((MultiActionCallback) session.target).putPreference(birthday, "Birthday");
                        session.setStar(familyAdd.pendingText);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BirthdayEvent(birthday));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(familyAdd.pendingText));
                        ToastUtil.show("生日星座更新成功");
                        return;
                    }
                    ToastUtil.show(familyAdd.baseResp.getMsg());
                    return;
                }
                // A null response shows a parse-error message.
                ToastUtil.show("数据解析错误");
                return;
            default:
                ActivityMyDetail2 familyAdd2 = (ActivityMyDetail2) this.primary;
                familyAdd2.hideLoading();
                if (familyAdd2.isFinishing()) {
                    return;
                }
                familyAdd2.baseResp = (BaseRespBean) obj;
                BaseRespBean detailResp2 = familyAdd2.baseResp;
                if (detailResp2 != null) {
                    if (detailResp2.isResult()) {
                        String birthday2 = (String) this.secondary;
                        if (TextUtils.isEmpty(birthday2)) {
                            String gender2 = (String) this.tertiary;
                            if (!gender2.equals("")) {
                                familyAdd2.tvGender.setText(gender2);
                                UserSession.store.setSex(gender2);
                                ToastUtil.show("性别更新成功");
                                return;
                            }
                            return;
                        }
                        familyAdd2.tvStarSign.setText(familyAdd2.tempText);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BirthdayEvent(birthday2));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(familyAdd2.tempText));
                        CallbackAdapter2 session2 = UserSession.store;
                        ((MultiActionCallback) session2.target).putPreference(birthday2, "Birthday");
                        session2.setStar(familyAdd2.tempText);
                        ToastUtil.show("生日星座更新成功");
                        return;
                    }
                    ToastUtil.show(familyAdd2.baseResp.getMsg());
                    return;
                }
                ToastUtil.show("数据解析错误");
                return;
        }
    }

    /**
     * A null key binds SQL NULL. Success is marked only after the update runs, so an exception
     * ends the transaction without committing. The statement is released in every case.
     */
    public void deleteByKey(String str) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.secondary;
        workDatabase_Impl.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = (SharedSQLiteStatement) this.tertiary;
        BoundStatement boundStatement = statement.acquire();
        if (str == null) {
            boundStatement.bindNull(1);
        } else {
            boundStatement.bindString(1, str);
        }
        workDatabase_Impl.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            workDatabase_Impl.setTransactionSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
            statement.release(boundStatement);
        }
    }

    /**
     * Both kinds do the same thing: turn the switch off and store the notification permission flag
     * as true.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            case 11:
                ((SwitchButton) this.tertiary).setChecked(false);
                UserSession.store.setPermissionNotify(true);
                return;
            default:
                ((SwitchButton) this.tertiary).setChecked(false);
                UserSession.store.setPermissionNotify(true);
                return;
        }
    }

    /**
     * Detaching a child that is already temporarily detached, and not ignored, throws. The bucket
     * is updated before the view is looked up at the mapped position.
     */
    public void detachViewAt(int i) {
        int offsetPosition = getOffsetPosition(i);
        ((androidx.recyclerview.widget.c_2) this.tertiary).f(offsetPosition);
        RecyclerView recyclerView = ((l0_2) this.secondary).a;
        View childAt = recyclerView.getChildAt(offsetPosition);
        if (childAt != null) {
            ViewHolder childViewHolderInt = RecyclerView.K(childAt);
            if (childViewHolderInt != null) {
                if (childViewHolderInt.isTmpDetached() && !childViewHolderInt.shouldIgnore()) {
                    throw new IllegalArgumentException("called detach on an already detached child " + childViewHolderInt + recyclerView.x());
                }
                childViewHolderInt.addFlags(256);
            }
        }
        RecyclerView.c(recyclerView, offsetPosition);
    }

    public void postToExecutor(Runnable runnable) {
        ((SerialTaskExecutor) this.secondary).execute(runnable);
    }

    public View getChildViewAt(int i) {
        int offsetPosition = getOffsetPosition(i);
        return ((l0_2) this.secondary).a.getChildAt(offsetPosition);
    }

    /**
     * Views in the hidden list are still children of the RecyclerView, so they are subtracted
     * here.
     */
    public int getVisibleCount() {
        return ((l0_2) this.secondary).a.getChildCount() - ((ArrayList) this.primary).size();
    }

    /**
     * Maps an index that skips hidden entries to a raw child index. A negative index returns -1.
     * It also returns -1 when the scan passes the child count.
     */
    public int getOffsetPosition(int i) {
        if (i < 0) {
            return -1;
        }
        l0_2 callback = (l0_2) this.secondary;
        int childCount = callback.a.getChildCount();
        int index = i;
        while (index < childCount) {
            androidx.recyclerview.widget.c_2 bucket = (androidx.recyclerview.widget.c_2) this.tertiary;
            // This is how far the current candidate still is from the target index. The scan jumps
            // ahead by that amount until it reaches zero.
            int offset = i - (index - bucket.b(index));
            if (offset == 0) {
                // Moves past consecutive indexes that bucket.d flags, so the returned position is
                // the first one not flagged.
                while (bucket.d(index)) {
                    index++;
                }
                return index;
            }
            index += offset;
        }
        return -1;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return ((androidx.recyclerview.widget.c_2) this.tertiary).toString() + ", hidden list:" + ((ArrayList) this.primary).size();
            default:
                return super.toString();
        }
    }

    public View getChildAt(int i) {
        return ((l0_2) this.secondary).a.getChildAt(i);
    }

    public int getChildCount() {
        return ((l0_2) this.secondary).a.getChildCount();
    }

    public void hideView(View view) {
        ((ArrayList) this.primary).add(view);
        l0_2 callback = (l0_2) this.secondary;
        ViewHolder childViewHolderInt = RecyclerView.K(view);
        if (childViewHolderInt != null) {
            childViewHolderInt.onEnteredHiddenState(callback.a);
        }
    }

    public boolean hasFamilyActivity() {
        return ((ActivityFamilyAdd) this.tertiary) != null;
    }

    /**
     * Fills the shared MeasureResult from the widget, lets the measurer fill in the measured
     * values, and copies them back to the widget. The returned value is whatever the measurer left
     * in needsSolverPass, which starts as false.
     */
    public boolean measureChild(int i, LayoutWidget widget, ChildMeasurer measurer) {
        MeasureResult measure = (MeasureResult) this.tertiary;
        measure.horizontalBehaviour = widget.dimensionBehaviours[0];
        measure.verticalBehaviour = widget.dimensionBehaviours[1];
        measure.horizontalDimension = widget.getWidth();
        ((MeasureResult) this.tertiary).verticalDimension = widget.getHeight();
        ((MeasureResult) this.tertiary).needsSolverPass = false;
        ((MeasureResult) this.tertiary).strategy = i;
        boolean horizontalMatch = ((MeasureResult) this.tertiary).horizontalBehaviour == SizeBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = ((MeasureResult) this.tertiary).verticalBehaviour == SizeBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f;
        // A MATCH_CONSTRAINT dimension that has a positive ratio and default 4 is passed to the
        // measurer as FIXED.
        if (horizontalRatio && widget.matchConstraintDefaults[0] == 4) {
            ((MeasureResult) this.tertiary).horizontalBehaviour = SizeBehaviour.FIXED;
        }
        if (verticalRatio && widget.matchConstraintDefaults[1] == 4) {
            ((MeasureResult) this.tertiary).verticalBehaviour = SizeBehaviour.FIXED;
        }
        measurer.measure(widget, (MeasureResult) this.tertiary);
        widget.setWidth(((MeasureResult) this.tertiary).measuredWidth);
        widget.setHeight(((MeasureResult) this.tertiary).measuredHeight);
        widget.hasBaseline = ((MeasureResult) this.tertiary).measuredHasBaseline;
        // This overrides the previous line. hasBaseline ends up true only when the measured
        // baseline is greater than 0.
        widget.hasBaseline = ((widget.baselineDistance = ((MeasureResult) this.tertiary).measuredBaseline) > 0) ? true : false;
        ((MeasureResult) this.tertiary).strategy = 0;
        return ((MeasureResult) this.tertiary).needsSolverPass;
    }

    /**
     * Kind 5 shows the empty view, kind 7 does nothing, and the detail screens hide loading and
     * show the error text.
     */
    @Override
    public void attachRequest(ErrorInfo error) {
        switch (this.kind) {
            case 5:
                ((RecyclerView) this.tertiary).setVisibility(View.GONE);
                ((TextView) this.primary).setVisibility(View.VISIBLE);
                return;
            case 7:
                return;
            case 18:
                ((ActivityMyDetail) this.primary).hideLoading();
                ToastUtil.show(error.toString());
                return;
            default:
                ((ActivityMyDetail2) this.primary).hideLoading();
                ToastUtil.show(error.toString());
                return;
        }
    }
}
