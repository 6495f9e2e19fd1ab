/*
 * Location listener that forwards the first fix into its LocationHelper and ignores provider and
 * status changes.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    public final LocationHelper helper;

    @Override // android.location.LocationListener
    public final void onProviderDisabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public LocationUpdateListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location location) {
        // Storing the fix before requestLocation makes it pass the fix on instead of registering
        // again; stopUpdates then removes this listener and quits its looper thread.
        if (location != null) {
            LocationHelper helper = this.helper;
            helper.location = location;
            helper.requestLocation();
            helper.stopUpdates();
        }
    }
}
