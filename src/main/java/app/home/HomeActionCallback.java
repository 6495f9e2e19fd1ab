/*
 * Serves AlmanacFragment as both the location-permission dialog listener and its calendar
 * callback. Confirming starts an XXPermissions request whose result goes to a CallbackDispatcher,
 * and cancelling stores true in the session's location-permission flag. onCheckedChanged records a
 * direction flag on the fragment. onDismiss later reads that flag, together with hasLoaded, to
 * move basePosition by one and redraw the month grid.
 */
package app.home;

import android.widget.GridView;

import app.calendar.CalendarCallback;
import app.event.TitleCheck;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;
import app.user.UserSession;
import app.listener.PermissionDialogListener;

import com.torlevo.five.ui.CallbackDispatcher;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

// Location permission request and calendar page switching
public final class HomeActionCallback implements PermissionDialogListener, CalendarCallback {
    public final AlmanacFragment fragment;
    public HomeActionCallback(AlmanacFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onConfirm() {
        // The permission result is routed through a CallbackDispatcher built with code 13 and this
        // callback.
        XXPermissions.with(fragment.hostActivity)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new CallbackDispatcher(13, this));
    }

    @Override
    public void onCancel() {
        UserSession.instance.setPermissionLocation(true);
    }

    @Override
    public void onCheckedChanged(boolean hasPendingChanges) {
        // Stored on the fragment for onDismiss, which reads it to choose the paging direction.
        fragment.hasPending = hasPendingChanges;
    }

    @Override
    public void onDismiss() {
        // hasPending picks the direction: true advances basePosition and passes grid child 0 with
        // slot 2, while false steps back and passes child 2 with slot 0. hasLoaded chooses
        // changeMonthPage over changeMonthPageSimple. For example, basePosition 5 with hasPending
        // true becomes 6.
        if (fragment.hasLoaded) {
            if (fragment.hasPending) {
                int nextPos = ++fragment.basePosition;
                fragment.changeMonthPage(nextPos, 2, (GridView) fragment.calendarGroup.getChildAt(0));
            } else {
                int prevPos = --fragment.basePosition;
                fragment.changeMonthPage(prevPos, 0, (GridView) fragment.calendarGroup.getChildAt(2));
            }
        } else if (fragment.hasPending) {
            int nextPos2 = ++fragment.basePosition;
            fragment.changeMonthPageSimple(nextPos2, 2, (GridView) fragment.calendarGroup.getChildAt(0));
        } else {
            int prevPos2 = --fragment.basePosition;
            fragment.changeMonthPageSimple(prevPos2, 0, (GridView) fragment.calendarGroup.getChildAt(2));
        }
        // After the page change, hasLoaded and selectedIndex are reset and a TitleCheck for
        // selectedDate is posted, so the next dismiss takes the simple path unless hasLoaded is
        // set again.
        fragment.adjustGridHeight();
        fragment.hasLoaded = false;
        fragment.selectedIndex = 0;
        org.greenrobot.eventbus.EventBus.getDefault().post(new TitleCheck(fragment.selectedDate, false));
    }
}
