package listeners;

import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.ui.EventListFragment;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Answer of a list request. Kind 25: the event list's EventList answer, which fills the list (or
 * shows the empty hint) and ends the pull gesture.
 */
public final class ConfirmListener implements ResultCallback {
    public final int kind;
    public final Object target;

    public ConfirmListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult3(Object result) {
        if (kind != 25) {
            return;
        }
        EventListFragment fragment = (EventListFragment) target;
        // An answer arriving after the screen closed touches no views.
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        fragment.refreshHelper.finish();
        RespEventBean resp = (RespEventBean) result;
        if (resp != null && resp.isResult()) {
            fragment.eventResp = resp;
            EventListFragment.showEvents(fragment, resp.getDataList());
        } else {
            EventListFragment.showEvents(fragment, null);
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        if (kind != 25) {
            return;
        }
        EventListFragment fragment = (EventListFragment) target;
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        fragment.refreshHelper.finish();
        EventListFragment.showEvents(fragment, null);
    }
}
