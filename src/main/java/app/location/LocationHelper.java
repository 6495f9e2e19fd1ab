/*
 * Obtains a device location fix and reports failures to a registered callback on the main thread.
 * requestLocation checks the system service, enabled providers and location permission. It then
 * registers the listener for GPS or network updates on a new background looper and schedules a
 * five-second timeout. A fix from the listener, or from the timeout's last-known fallback, is
 * stored in the location field and fed back into requestLocation, which then passes it to a worker
 * thread instead of registering again. Each failure path in requestLocation ends in notifyFailure.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.room.DeferredHostTask;

import androidx.core.content.ContextCompat;

import app.toast.ToastUtil;

import java.util.List;

import app.base.BaseActivity;

/**
 * The constructor's mode decides what each Object field holds. Mode 0 holds location state and
 * mode 2 an activity whose caller fills the other fields. Casting a field to the wrong type for the
 * mode throws ClassCastException.
 */
public final class LocationHelper {

    /**
     * Set once by getInstance using double-checked locking; volatile so other threads see the
     * fully constructed instance.
     */
    public static volatile LocationHelper instance;
    // Shared slots whose meaning depends on the mode chosen by the constructor.
    public Object callback;
    public final int mode;
    public Object context;
    public Object locationListener;
    public Object handlerThread;
    public Object location;
    public Object locationManager;

    /**
     * The first caller's context builds the instance and contexts passed to later calls are
     * ignored; instances made here are always mode 0.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Posts a mode 1 LocationTask to the main looper, so the callback's onFailure runs on the UI
     * thread and updates are then stopped, whichever thread called this.
     */
    public void notifyFailure() {
        new Handler(Looper.getMainLooper()).post(new LocationTask(this, 1));
    }

    public void requestLocation() {
        // A stored fix means a result already exists, so it is handed to a task on a new thread
        // and no updates are registered.
        if (this.location != null) {
            ((Location) this.location).getLatitude();
            ((Location) this.location).getLongitude();
            Location location = (Location) this.location;
            new Thread(new DeferredHostTask(this, location, 9)).start();
            return;
        }
        Context context = (Context) this.context;
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        if (locationManager == null) {
            notifyFailure();
            return;
        }
        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
        boolean networkEnabled = locationManager.isProviderEnabled("network");
        if (!gpsEnabled && !networkEnabled) {
            notifyFailure();
            return;
        }
        // A check returns 0 when the permission is granted; this fails only when both fine and
        // coarse are denied.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0 && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            notifyFailure();
            return;
        }
        this.locationManager = (LocationManager) context.getSystemService("location");
        String provider = null;
        if (this.locationManager == null) {
            notifyFailure();
            return;
        }
        List<String> providers = ((LocationManager) this.locationManager).getProviders(true);
        // Among enabled providers GPS is preferred, and network is used only when GPS is not
        // listed.
        if (providers.contains("gps")) {
            provider = "gps";
        } else if (providers.contains("network")) {
            provider = "network";
        }
        if (provider == null) {
            ToastUtil.show("暂无可用定位方式");
            notifyFailure();
            return;
        }
        // Clears any earlier registration and thread so repeated calls do not stack listeners;
        // because it nulls handlerThread, the check below always starts a new thread.
        stopUpdates();
        if (this.handlerThread == null || !((HandlerThread) this.handlerThread).isAlive()) {
            HandlerThread handlerThread = new HandlerThread("LocationHandlerThread");
            this.handlerThread = handlerThread;
            handlerThread.start();
        }
        Looper looper = ((HandlerThread) this.handlerThread).getLooper();
        // getLooper waits for the thread to start and returns null only if the thread is no longer
        // alive.
        if (looper == null) {
            notifyFailure();
            return;
        }
        ((LocationManager) this.locationManager).requestLocationUpdates(provider, 300000L, 100.0f, (LocationListener) this.locationListener, looper);
        // After 5000 ms this mode 0 task falls back to last-known locations; it does nothing if a
        // fix has already been stored.
        new Handler(Looper.getMainLooper()).postDelayed(new LocationTask(this, 0), 5000L);
    }

    /**
     * Each step is skipped when its field is null, so calling it with nothing registered does
     * nothing; quitSafely still lets messages already due, such as a running listener callback,
     * finish.
     */
    public void stopUpdates() {
        LocationListener locationListener;
        LocationManager locationManager = (LocationManager) this.locationManager;
        if (locationManager != null && (locationListener = (LocationListener) this.locationListener) != null) {
            locationManager.removeUpdates(locationListener);
        }
        HandlerThread handlerThread = (HandlerThread) this.handlerThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            this.handlerThread = null;
        }
    }

    public LocationHelper(Context context) {
        this.mode = 0;
        // Only the application context is kept, so the shared instance holds no activity.
        this.context = context.getApplicationContext();
        this.locationListener = new LocationUpdateListener(this);
    }

    public LocationHelper(BaseActivity baseActivity) {
        this.mode = 2;
        this.locationManager = baseActivity;
    }
}
