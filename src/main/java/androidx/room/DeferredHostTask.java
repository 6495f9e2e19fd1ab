package androidx.room;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import app.appwidget.BaseWidgetProvider;
import app.location.AddressCallback;
import app.location.LocationHelper;

/**
 * The app's tasks on a host and one value, chosen by kind. 5: after a widget was deleted, redraws
 * the provider's remaining widgets. 9: turns the fix a LocationHelper has into an address (run on
 * its own thread) and hands it to the helper's AddressCallback on the main thread; no address is a
 * failure.
 */
public final class DeferredHostTask implements Runnable {
    public final Object host;
    public final Object value;
    public final int kind;

    public DeferredHostTask(Object host, Object value, int kind) {
        this.host = host;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                Context context = (Context) value;
                ((BaseWidgetProvider) host).updateWidgets(context, AppWidgetManager.getInstance(context));
                return;
            }
            case 9: {
                final LocationHelper helper = (LocationHelper) host;
                Location location = (Location) value;
                List<Address> addresses = null;
                try {
                    addresses = new Geocoder((Context) helper.context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (addresses == null || addresses.isEmpty()) {
                    helper.notifyFailure();
                    return;
                }
                final Address address = addresses.get(0);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AddressCallback callback = (AddressCallback) helper.callback;
                        if (callback != null) {
                            callback.onAddressFound(address);
                        }
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
