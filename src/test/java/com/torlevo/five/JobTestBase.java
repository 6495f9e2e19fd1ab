package com.torlevo.five;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.MultiActionCallback;

import app.base2.MainThreadPoster;
import app.user.UserSession;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.util.BitmapHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import standin.Server;

/**
 * Shared start of the job tests: the server stand-in runs for the class and the app is pointed at
 * it (five.server); the package is installed as on a device; a job opens as the app opens it,
 * ActivityNormalFragment with its flag, behind Welcome's signature check.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected static Server server;

    /** The canvas whose handle the app's shared canvas borrows in this test. */
    private static Canvas hostCanvas;

    /** A signer other than the app's: what a rebuilt copy carries. */
    private static final String OTHER_SIGNER = "MIIBdTCCARugAwIBAgIUXp2+66CPce71UKIO/eDadOeMAWIwCgYIKoZIzj0EAwIwEDEOMAwGA1UEAwwFb3RoZXIwHhcNMjYxMjE2MDgxNTE5WhcNMzYxMjEzMDgxNTE5WjAQMQ4wDAYDVQQDDAVvdGhlcjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABHzqCur6RLsmWCNU77huYMguOjEyRSM84TT7xPmsPgrQDbtsvxSnNgP/fHmBUh/Om4QsQ3HuS6vF0V4bs6/mH0qjUzBRMB0GA1UdDgQWBBQ0BRawkDHWd77K4CeQODl/IivfjzAfBgNVHSMEGDAWgBQ0BRawkDHWd77K4CeQODl/IivfjzAPBgNVHRMBAf8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIDaodmvgdvEcB9rw/3HA4aBGsqpNYlQ4PqajDdm96H+6AiEAq1tGirp2EjMwliaT7CeZFcXTof6smbbZg6eY6mg3hCk=";

    @BeforeClass
    public static void startServer() {
        server = Server.start(0);
        System.setProperty("five.server", "http://127.0.0.1:" + server.port());
    }

    /**
     * Each test gets a new application with empty preferences, but the app's static stores keep
     * what the test before read: they let go of it here, so every test starts as a fresh install.
     */
    @Before
    public void freshStores() throws Exception {
        Field preferences = MultiActionCallback.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        for (Object store : new Object[] {UserSession.instance.target, UserSession.instance.store}) {
            if (store instanceof MultiActionCallback) {
                preferences.set(store, null);
            }
            // The session store holds the preferences of the application it was made in.
            if (store instanceof ConfigStore) {
                ((ConfigStore) store).target = RuntimeEnvironment.getApplication().getSharedPreferences("zysm_sp", 0);
            }
        }
        MyDataBase.instance = null;
        // Screens of earlier tests stay registered on the default bus; each test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        UserSession.instance.setLoginId(0);
        // The app's one shared canvas (BitmapHelper) outlives the host's canvases, which each test
        // registers anew: it takes the handle of a canvas of this test, kept so that no collection
        // frees the handle while the shared canvas draws with it.
        Field canvas = Class.forName("android.graphics.BaseCanvas").getDeclaredField("mNativeCanvasWrapper");
        canvas.setAccessible(true);
        hostCanvas = new Canvas();
        canvas.set(BitmapHelper.sharedCanvas, canvas.get(hostCanvas));
    }

    /**
     * What installing gives the package and Robolectric's does not: a signing certificate (not
     * the app's, so Welcome's check stops the start) and the data directory /data/data/<package>.
     */
    @Before
    public void install() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(Base64.getDecoder().decode(OTHER_SIGNER))};
        new File(Environment.getDataDirectory(), "data/" + app.getPackageName()).mkdirs();
    }

    /** Posts the app's screens left on the shared main handler would run in the next test. */
    @After
    public void dropPendingPosts() {
        MainThreadPoster.MAIN_HANDLER.removeCallbacksAndMessages(null);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("five.server");
        server.stop();
    }

    /** Opens the screen that AdMsgRouter.startNormalFragment(activity, flag) opens. */
    protected static Activity open(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", flag);
        return start(ActivityNormalFragment.class, intent);
    }

    protected static <A extends Activity> A start(Class<A> activity, Intent intent) {
        A shown = Robolectric.buildActivity(activity, intent).setup().get();
        idle(1500);
        return shown;
    }

    /** Lets the app's requests to the stand-in answer and their callbacks run on the main thread. */
    protected static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts of the screen, one per line. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first view of the given type under the root. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the activity's page of the given fragment type (the last one added). */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            page = type.isInstance(f) ? f.getView() : page;
        }
        return page;
    }

    /** Clicks the visible view whose text is exactly the given one, as a user sees it: not 0 px (a chip with no listener is tapped when it toggles). */
    protected static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View item = view;
            while (!item.isClickable() && item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) {
                item = (View) item.getParent();
            }
            if (!item.isClickable() && item.getParent() instanceof AdapterView) {
                // A row of a list or grid: its list hears the tap.
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                return list.performItemClick(item, position, list.getItemIdAtPosition(position));
            }
            return item.performClick() || item instanceof Checkable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
