/*
 * Launch screen that either shows a privacy dialog or starts the app at once, then hands off to a
 * home activity. initApp chains a crash handler, runs three dependency-sorted ThemeResolver tasks
 * on the main thread, and registers a widget broadcast receiver when the widget or the member
 * feature is on. It then compares the SHA-1 of the APK signing certificate with a fixed value. On
 * a match it updates start statistics, fills the header, requests adverts and calls launchHome;
 * otherwise it shows a dialog that cannot be cancelled. onStop and onResume together send a user
 * returning from the background straight to launchHome.
 */
package com.torlevo.five.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.slidingmenu.ActivityHome;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CrashHandler;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintRelativeLayout;

import app.api.ApiClient;
import base.HostActivity;
import app.calc.Delegate;
import compat.ReceiverCompat;
import app.ui2.PrivacyAgreementDialog;
import graph.SortContext;
import graph.TaskGraph;
import app.notes.DialogClickListener;
import app.calendar2.CalendarNotifier;
import app.divination.DispatchTask;
import app.user.UserSession;
import sort.DependencySorter;
import starter.LauncherStarter;
import theme.ThemeResolver;
import app.appwidget.WidgetBroadcastReceiver;
import app.appwidget.WidgetConfig;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Welcome extends HostActivity {
    /**
     * Set in onStop and never cleared, so every resume after the first stop counts as a return
     * from the background.
     */
    public boolean wasStopped;

    /**
     * Mirrors the PrivacyAgreement preference. A true value, which is also the default when the
     * preference is unset, makes onCreate show the privacy dialog instead of calling initApp.
     */
    public boolean privacyAgreed;
    public RelativeLayout topLayout;
    public RespAd.AdMsg adMsg;
    public TextView versionView;

    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        versionView = (TextView) findViewById(R.id.tvVersion);
        TintRelativeLayout bg = (TintRelativeLayout) findViewById(R.id.bg);

        topLayout = (RelativeLayout) findViewById(R.id.rlTop);
        ImageView imgTop = (ImageView) findViewById(R.id.imgTop);
        titleView = (TextView) findViewById(R.id.tvTitle);

        ZFiveApplication.launchFlag = 0;
        privacyAgreed = (Boolean) ((PrefStore) UserSession.current.store).get(Boolean.TRUE, "PrivacyAgreement");
        // In this branch initApp is not called here; the dialog reports its result to
        // WelcomeListener.
        if (privacyAgreed) {
            PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(Welcome.this);
            privacyAgreementDialog.agreementListener = new WelcomeListener(this);
            privacyAgreementDialog.buildDialog().show();
        } else {
            initApp();
        }
    }

    @Override
    public final void onResume() {

        // On the first resume wasStopped is false, so nothing happens. When the flag was true, it
        // is read again because the dialog may have changed it while the app was away, and home
        // opens only if it is now false.
        if (!privacyAgreed) {
            // 切到后台再回来时
            if (wasStopped) {
                launchHome();
            }
        } else {
            privacyAgreed = (Boolean) ((PrefStore) UserSession.current.store).get(Boolean.TRUE, "PrivacyAgreement");
            // 切到后台再回来时
            if (privacyAgreed == false && wasStopped) {
                launchHome();
            }
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }

    public final void initApp() {
        ZFiveApplication app = ZFiveApplication.instance;
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.application = app;
        // The previous default handler is stored before the crash handler replaces it, so the
        // crash handler can pass crashes on to it.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // 启动任务：按依赖排序后在主线程依次执行
        LauncherStarter.initialized = true;
        // Tasks are collected into mainThreadTasks only when this runs on the main looper; on any
        // other thread the check below throws.
        LauncherStarter.onMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!LauncherStarter.initialized) {
            throw new RuntimeException("must call LauncherStarter.init first");
        }
        LauncherStarter starter = new LauncherStarter();
        new ArrayList<>();
        starter.tasks = new ArrayList<>();
        starter.taskList = new ArrayList<>();
        starter.mainThreadTasks = new ArrayList<>();
        AtomicInteger waitCount = starter.waitCount = new AtomicInteger();
        new ArrayList<>();
        new ArrayList<>(100);
        starter.dependencies = new HashMap<>();
        AtomicInteger taskCount = new AtomicInteger();
        // Three ThemeResolver tasks with kinds 2, 0 and 1. They run in the order DependencySorter
        // returns, not in the order they are added.
        starter.addTask(new ThemeResolver(ZFiveApplication.instance, 2));
        starter.addTask(new ThemeResolver(ZFiveApplication.instance, 0));
        starter.addTask(new ThemeResolver(ZFiveApplication.instance, 1));
        System.currentTimeMillis();
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("must be called from UiThread");
        }
        if (starter.tasks.size() > 0) {
            taskCount.getAndIncrement();
            waitCount.get();
            ArrayList tasks = starter.tasks;
            ArrayList sortedTasks = DependencySorter.sortedTaskList;
            ArrayList list;
            // Sorting runs under the DependencySorter class lock. The TaskGraph gets one empty
            // list per task before it is built and passed to the sorter.
            synchronized (DependencySorter.class) {
                System.currentTimeMillis();
                SortContext sortContext = new SortContext(0);
                int size = tasks.size();
                TaskGraph graph = new TaskGraph(8);
                graph.size = size;
                graph.payload = new ArrayList[size];
                for (int i = 0; i < graph.size; i++) {
                    ((List[]) graph.payload)[i] = new ArrayList<>();
                }
                for (int i = 0; i < tasks.size(); i++) {
                    boolean dispatched = ((ThemeResolver) tasks.get(i)).dispatched;
                }
                list = DependencySorter.getSortedTaskList(tasks, sortContext, graph.build());
                System.currentTimeMillis();
                for (ThemeResolver task : (ArrayList<ThemeResolver>) list) {
                    task.getClass();
                }
            }
            starter.tasks = list;
            int count = starter.waitCount.get();
            // The latch count comes from waitCount. The wait below happens only if waitCount is
            // positive and lasts at most 10 ms; an interrupt is only printed.
            starter.latch = new CountDownLatch(count);
            for (ThemeResolver task : (ArrayList<ThemeResolver>) starter.tasks) {
                if (LauncherStarter.onMainThread) {
                    starter.mainThreadTasks.add(task);
                }
                task.dispatched = true;
            }
            System.currentTimeMillis();
            System.currentTimeMillis();
            for (ThemeResolver task : (ArrayList<ThemeResolver>) starter.mainThreadTasks) {
                System.currentTimeMillis();
                // Each task is marked dispatched above and then run synchronously here through
                // DispatchTask kind 5.
                new DispatchTask(5, task, starter, false).run();
                System.currentTimeMillis();
            }
            System.currentTimeMillis();
        }
        System.currentTimeMillis();
        try {
            if (starter.waitCount.get() > 0) {
                starter.latch.await(10L, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        app.startupSetting = UserSession.current.getStartupSetting();
        app.registerActivityLifecycleCallbacks(app);

        boolean showFlag = WidgetConfig.load(ZFiveApplication.instance).isEnabled();
        boolean memberFlag = MemberUtils.canAccessZysm();

        // The receiver is registered only once per process, guarded by the shared static field. It
        // listens for time, date and time-zone changes, screen on and unlock at priority 999, and
        // from Android 13 it is registered through ReceiverCompat.
        if (showFlag || memberFlag) {
            ZFiveApplication application = ZFiveApplication.instance;
            if (android.support.v4.media.session.BaziThemeHelpers.widgetReceiver == null) {
                android.support.v4.media.session.BaziThemeHelpers.widgetReceiver = new WidgetBroadcastReceiver(0);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.TIME_SET");
                filter.addAction("android.intent.action.DATE_CHANGED");
                filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.USER_PRESENT");
                filter.setPriority(999);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.register(application, android.support.v4.media.session.BaziThemeHelpers.widgetReceiver, filter);
                } else {
                    application.registerReceiver(android.support.v4.media.session.BaziThemeHelpers.widgetReceiver, filter);
                }
            }
            WidgetConfig widgetConfig = WidgetConfig.load(app);
            // initialize runs only while the widget config is not yet started.
            if (!widgetConfig.active) {
                widgetConfig.initialize();
            }
        }

        // 验证签名方法
        Delegate verifyHelper = new Delegate(4);
        String actualSha1 = null;
        verifyHelper.tertiary = null;
        verifyHelper.secondary = this;
        // The expected certificate fingerprint as colon-separated hex pairs. Both sides are
        // trimmed before they are compared.
        verifyHelper.primary = "38:E1:7F:A9:63:BE:1D:E1:64:32:78:54:AC:9F:29:C6:C6:99:D0:7E";
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES is requested, and only signatures[0] is hashed below.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory certificateFactory;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
            certificateFactory = null;
        }
        Certificate certificate;
        try {
            certificate = (X509Certificate) certificateFactory.generateCertificate(stream);
        } catch (Exception e) {
            e.printStackTrace();
            certificate = null;
        }
        try {
            // SHA-1 of the DER-encoded certificate, formatted by Delegate.formatHexBytes for
            // comparison with expectedSha1.
            actualSha1 = Delegate.formatHexBytes(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        verifyHelper.tertiary = actualSha1;
        // With an expected value present, the trimmed strings must match exactly. A mismatch falls
        // through to the failure dialog, and so does a missing expected value after the log line.
        if ((String) verifyHelper.primary != null) {
            verifyHelper.tertiary = actualSha1.trim();
            String expectedSha1 = (String) (verifyHelper.primary = ((String) verifyHelper.primary).trim());
            if (((String) verifyHelper.tertiary).equals(expectedSha1)) {
                CallbackAdapter2 settings = UserSession.current;
                Integer defaultCount = 0;
                // Counts verified launches. The default is 0, so the first launch stores 1;
                // StartTime is written only while it still holds its 0 default, so it keeps the
                // first launch time.
                Integer startCount = ((Integer) ((PrefStore) settings.store).get(defaultCount, "StartCount")).intValue() + 1;
                ((PrefStore) settings.store).put(startCount, "StartCount");
                Long defaultTime = 0L;
                if (((Long) ((PrefStore) settings.store).get(defaultTime, "StartTime")).longValue() == 0L) {
                    Long startTime = System.currentTimeMillis();
                    ((PrefStore) settings.store).put(startTime, "StartTime");
                }

                // The widget extra takes priority. Only when it is absent does a non-empty push
                // flag become the code of a new AdMsg, which launchHome forwards under the same
                // extra key.
                if (getIntent() != null
                        && (this.adMsg = (RespAd.AdMsg) getIntent().getSerializableExtra("wnl_appwidgetad")) == null) {
                    //Push
                    String flag = getIntent().getStringExtra("flag");
                    if (!TextUtils.isEmpty(flag)) {
                        RespAd ad = new RespAd();
                        this.adMsg = ad.new AdMsg();
                        adMsg.setCode(flag);
                    }
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The top block is centred horizontally with a top margin of a third of the screen
                // height, e.g. 2400 px gives 800 px.
                params.setMargins(0, AppUtils.getDisplayMetrics(getApplicationContext()).heightPixels / 3, 0, 0);
                topLayout.setLayoutParams(params);

                versionView.setText("当前版本：V" + AppUtils.getVersionName(this));

                privacyAgreed = (Boolean) ((PrefStore) settings.store).get(Boolean.TRUE, "PrivacyAgreement");

                titleView.setText(AppUtils.getAppName() + "   " + AppUtils.getAppChannel());

                ApiClient.getInstance().getAdverts("zysmTime", new WelcomeAdCallback(this));

                int user_id = settings.getLoginId();
                if (user_id != 0) {
                    // For a logged-in user (non-zero id), an EventListTask for that id is posted
                    // to run after initApp returns.
                    new Handler().post(new androidx.emoji2.text.EventListTask(user_id, 2, this));
                }

                if (MemberUtils.canAccessZysm()) {
                    new Handler().post(new UiTaskRunner(4, this));
                }
                // Home is scheduled right after the advert request is sent, without waiting for
                // its reply.
                launchHome();
                return;
            }
        } else {
            Log.e("SignCheck", "未给定真实的签名 SHA-1 值");
        }

        //非法SHA1,签名不一致
        Welcome activity = (Welcome) verifyHelper.secondary;
        new AlertDialog.Builder(activity)
                .setTitle("签名校验失败")
                .setMessage("存在签名异常，请在官方下载最新的APP！http://app.example")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogClickListener(2, verifyHelper))
                .show();
    }

    public final void launchHome() {
        CallbackAdapter2 settings = UserSession.current;
        // The calendar notification shows at most once per process, guarded by the static
        // launcherDone, and only when the notify flag is non-zero.
        if (settings.getNotifyFlag() != 0 && !launcherDone) {
            CalendarNotifier.showCalendarNotification(Welcome.this);
            launcherDone = true;
        }

        Intent intent = new Intent();
        // isShow365 chooses between the two home activities. The ad message, if any, goes with the
        // intent.
        if (settings.isShow365()) {
            intent.setClass(this, ActivityHome.class);
        } else {
            intent.setClass(this, ActivityHomeOld.class);
        }

        RespAd.AdMsg adMsg = this.adMsg;
        if (adMsg != null) {
            intent.putExtra("wnl_appwidgetad", adMsg);
        }
        // The jump runs after 600 ms on a Timer thread through WelcomeJumpTask. initApp and
        // onResume both call launchHome, and each call schedules its own jump.
        new Timer().schedule(new WelcomeJumpTask(this, intent), 600L);
    }

    /**
     * Static, so it survives recreation of this activity for the life of the process.
     */
    public static boolean launcherDone;

}
