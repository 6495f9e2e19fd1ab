/*
 * Runnable posted to the main looper by LocationHelper, with mode selecting the job: mode 0 is the
 * five-second timeout and any other mode is the failure path. The timeout picks the most accurate
 * last-known location and routes it back through requestLocation, or calls notifyFailure, which
 * posts a failure task back here. The failure task notifies the helper's AddressCallback and stops
 * updates.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

public final class LocationTask implements Runnable {
    public final int mode;
    public final LocationHelper helper;

    public LocationTask(LocationHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                // Timeout: fall back to the most accurate last known location.
                LocationHelper locationHelper = this.helper;
                // A fix delivered before the timeout leaves nothing to do.
                if (locationHelper.location == null) {
                    LocationManager locationManager = (LocationManager) locationHelper.locationManager;
                    if (locationManager != null) {
                        Iterator<String> it = locationManager.getProviders(true).iterator();
                        while (it.hasNext()) {
                            String provider = it.next();
                            Context context = (Context) locationHelper.context;
                            // A provider is skipped when both permissions are denied, since
                            // getLastKnownLocation needs one of them.
                            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                                    continue;
                                }
                            }
                            Location lastKnownLocation = ((LocationManager) locationHelper.locationManager).getLastKnownLocation(provider);
                            // Smaller accuracy values mean a tighter radius, so a 20 m fix
                            // replaces a 50 m fix whichever provider comes first, never the
                            // reverse.
                            if (lastKnownLocation != null && (locationHelper.location == null || lastKnownLocation.getAccuracy() < ((Location) locationHelper.location).getAccuracy())) {
                                locationHelper.location = lastKnownLocation;
                            }
                        }
                        if (locationHelper.location != null) {
                            // With location set, requestLocation takes its stored-fix branch and
                            // does not register again.
                            locationHelper.requestLocation();
                            locationHelper.stopUpdates();
                            return;
                        } else {
                            locationHelper.notifyFailure();
                            return;
                        }
                    }
                    // Without a LocationManager the timeout ends with no callback at all.
                    return;
                }
                return;
            default:
                LocationHelper callbackHelper = this.helper;
                AddressCallback addressCallback = (AddressCallback) callbackHelper.callback;
                // With no callback registered the failure is dropped, but updates are still
                // stopped.
                if (addressCallback != null) {
                    addressCallback.onFailure();
                }
                callbackHelper.stopUpdates();
                return;
        }
    }
}
