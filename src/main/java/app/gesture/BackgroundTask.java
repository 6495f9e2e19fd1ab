/*
 * Bundles four kinds of deferred work into one Runnable, chosen by type. Types 0 and 1 run one
 * frame of a fling: they read the next position from an OverScroller and shift the helper's
 * support matrix by the change since the last frame. Type 2 promotes a foreground service using
 * the call that suits the running API level. Any other type shows a loading indicator on a vote
 * detail screen and enqueues a vote request. lastX and lastY are public and start at 0, so for a
 * fling they should hold the scroller's start position before the first run, or the first frame
 * moves by the whole start offset.
 */
package app.gesture;

import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

import app.api.ApiClient;
import compat.ForegroundServiceCompat29;
import compat.ForegroundServiceCompat31;
import app.dispatch.ActionDispatcher;
import app.http.HttpClient;
import zoom.ZoomableImageHelper;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

/**
 * Runnable whose {@code type} selects the task: 0 and 1 continue a fling scroll,
 * 2 starts a foreground service, any other value submits a vote.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Its class depends on type: the image helper for flings, the foreground service for type 2,
     * the vote screen otherwise. run casts it to match, so a mismatched type throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Holds the OverScroller for flings, the Notification for type 2 and the vote code String for
     * votes.
     */
    public final Object payload;

    public final int type;
    /**
     * For flings, the scroller x from the previous frame. Type 2 reads it as the notification id,
     * and the vote path reads it as the user id.
     */
    public int lastX;
    /**
     * For flings, the scroller y from the previous frame. Type 2 reads it as the foreground
     * service type, and the vote path reads it as the option id.
     */
    public int lastY;

    /**
     * Used for type 2 and for votes, since both the service and the activity are ContextWrappers.
     * Note the argument order: lastX is second and lastY is fourth.
     */
    public BackgroundTask(ContextWrapper contextWrapper, int lastX, Object payload, int lastY, int type) {
        this.type = type;
        this.owner = contextWrapper;
        this.lastX = lastX;
        this.payload = payload;
        this.lastY = lastY;
    }

    /**
     * Creates a type 0 fling stepper that owns a fresh OverScroller for the given watcher.
     */
    public BackgroundTask(EventTextWatcher eventTextWatcher, Context context) {
        this.type = 0;
        this.owner = eventTextWatcher;
        this.payload = new OverScroller(context);
    }

    public BackgroundTask(ZoomableImageHelper zoomableImageHelper, Context context) {
        this.type = 1;
        this.owner = zoomableImageHelper;
        this.payload = new OverScroller(context);
    }

    @Override
    public final void run() {
        // default comes first in the source but only runs for types other than 0, 1 and 2.
        switch (this.type) {
            default:
                ActivityVoteDetail activityVoteDetail = (ActivityVoteDetail) this.owner;
                activityVoteDetail.showLoadingDelayed("");
                ApiClient.getInstance();
                int uid = this.lastX;
                String vcode = (String) this.payload;
                int vopid = this.lastY;
                // The response is parsed as BaseRespBean and passed, through Dispatcher and
                // DispatchHolder, to an ActionDispatcher that wraps this task.
                ActionDispatcher actionDispatcher = new ActionDispatcher(22, this);
                JSONObject request = new JSONObject();
                JSONObject entry = new JSONObject();
                JSONArray dataList = new JSONArray();
                // With uid 5, vcode "abc" and vopid 2 this builds
                // {"serviceid":"Vote","dataList":[{"uid":5,"vcode":"abc","vopid":2}]}. A
                // JSONException is only printed, so the request is still sent with whatever fields
                // were already set.
                try {
                    request.put("serviceid", "Vote");
                    entry.put("uid", uid);
                    entry.put("vcode", vcode);
                    entry.put("vopid", vopid);
                    dataList.put(0, entry);
                    request.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON becomes a GET request to the vote endpoint and is enqueued, so run
                // returns before any response arrives.
                HttpClient.getInstance()
                        .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.vote-host.example/svc/News/Vote.action?"),
                        new DispatchHolder(new Dispatcher(13, actionDispatcher, BaseRespBean.class, false)));
                return;
            case 0:
                OverScroller overScroller = (OverScroller) this.payload;
                // computeScrollOffset moves the scroller to the current time and returns false
                // once the fling ends. At that point the task stops and is not posted again.
                if (!overScroller.isFinished() && overScroller.computeScrollOffset()) {
                    int currX = overScroller.getCurrX();
                    int currY = overScroller.getCurrY();
                    EventTextWatcher eventTextWatcher = (EventTextWatcher) this.owner;
                    // Shifting by previous minus current moves the image against the scroller
                    // coordinate. For example, lastX 100 and currX 80 move the matrix +20 px in x.
                    eventTextWatcher.suppMatrix.postTranslate((float) (this.lastX - currX), (float) (this.lastY - currY));
                    eventTextWatcher.checkAndDisplayMatrix();
                    this.lastX = currX;
                    this.lastY = currY;
                    // lastX and lastY are updated before reposting, so the next animation frame
                    // applies only the new delta. The loop ends when the scroller finishes.
                    eventTextWatcher.imageView.postOnAnimation(this);
                    return;
                }
                return;
            case 1:
                OverScroller overScroller2 = (OverScroller) this.payload;
                // Runs the same frame step as type 0, applied to the ZoomableImageHelper's matrix
                // and view.
                if (!overScroller2.isFinished() && overScroller2.computeScrollOffset()) {
                    int currX2 = overScroller2.getCurrX();
                    int currY2 = overScroller2.getCurrY();
                    ZoomableImageHelper zoomableImageHelper = (ZoomableImageHelper) this.owner;
                    zoomableImageHelper.suppMatrix.postTranslate((float) (this.lastX - currX2), (float) (this.lastY - currY2));
                    zoomableImageHelper.checkAndDisplayMatrix();
                    this.lastX = currX2;
                    this.lastY = currY2;
                    zoomableImageHelper.imageView.postOnAnimation(this);
                    return;
                }
                return;
            case 2:
                Notification notification = (Notification) this.payload;
                int id = this.lastX;
                int serviceType = this.lastY;
                SystemForegroundService systemForegroundService = (SystemForegroundService) this.owner;
                // Android 12 and later, then Android 10 to 11, use the compat helpers that pass
                // serviceType. Older versions call the two-argument startForeground, which drops
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ForegroundServiceCompat31.startForeground(systemForegroundService, id, notification, serviceType);
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ForegroundServiceCompat29.startForeground(systemForegroundService, id, notification, serviceType);
                    return;
                } else {
                    systemForegroundService.startForeground(id, notification);
                    return;
                }
        }
    }
}
