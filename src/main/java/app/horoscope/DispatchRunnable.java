/*
 * Runs one of many small deferred actions, picked by a type code given at construction. The
 * constructor stores the code and a target object. run() switches on the code, casts the target to
 * the class that code expects and acts on it. The actions stop or reset refresh and paging UI,
 * open storage from a detail activity, send a request, draw one weather-effect frame and schedule
 * the next, run another Runnable at background priority, or remeasure fold text. Callers must pair
 * each code with the matching target type.
 */
package app.horoscope;

import android.graphics.Canvas;
import android.os.Process;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.api.ApiClient;
import app.authors.CollectLoadMode;
import app.authors.CollectNewsFragment;
import app.http.HttpClient;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;
import app.ui2.CallbackHandler;
import app.ui2.DispatchCallback;
import app.ui2.MultiCallback;
import app.ui2.TaskDispatcher;
import app.weather.effect.WeatherEffectView;
import app.wish.ReplyClickListener;
import app.wish.ReplyRowClickListener;
import app.wish.WishViewHolder;

import com.torlevo.five.model.resp.RespXyTypeBean;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.util.AppUtils;
import com.link.foldtextviewlibrary.FoldTextView;
import com.luck.picture.lib.magical.MagicalView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.ReferenceQueue;

import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); codes 0 to 9 and 11 have their own branch, and any other value,
     * including 10, reaches the FoldTextView branch.
     */
    public final int type;
    /**
     * Cast inside run() to the type the code expects, so a mismatched target fails with
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((StarWeekFragment) ((ActionDispatcher) target).target).swipeContainer.setRefreshing(false);
                break;

            case 1:
                // Cases 1 and 2 reach their activity through two wrapper objects and differ only
                // in the activity class and the boolean passed to openStorage.
                AppUtils.openStorage((ActivityMyDetail) ((DispatchCallback) ((MultiCallback) target).target).target, true);
                break;

            case 2:
                AppUtils.openStorage((ActivityMyDetail2) ((TaskDispatcher) ((DispatchCallback) target).target).getTarget(), false);
                break;

            case 3:
                ((ReplyClickListener) target).adapter.activity.refreshListView.setMode(Mode.BOTH);
                break;

            case 4:
                ((ReplyRowClickListener) target).adapter.activity.refreshListView.setMode(Mode.BOTH);
                break;

            default:
                // This inner switch only sees codes not handled above, so its default covers 10
                // and every unknown code.
                switch (type) {
                    case 5: {
                        ApiClient.getInstance();
                        // The handler is given this runnable, so whatever it does with the result
                        // can reach back to this object.
                        CallbackHandler handler = new CallbackHandler(19, this);
                        JSONObject object = new JSONObject();
                        try {
                            // The service id travels as a JSON field, which is combined with the
                            // base address to build the GET request.
                            object.put("serviceid", "getXyTypeList");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HttpClient.getInstance().enqueue(
                                RequestFactory.buildGetRequestFromJson(object, "http://api.app.example/app/reportsCatacory/getXyTypeList.action?"),
                                new DispatchHolder(new Dispatcher(13, handler, RespXyTypeBean.class, false)));
                        break;
                    }

                    case 6:
                        ((WishViewHolder) target).loveCenterImage.setVisibility(View.GONE);
                        break;

                    case 7:
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                        OnLoadMoreListener listener = refreshLayout.loadMoreListener;
                        // With a listener registered, only its load-more callback runs; without
                        // one, load-more is closed after a 2000 ms delay, marked successful and
                        // not at the end of data.
                        if (listener != null) {
                            listener.onLoadMore(refreshLayout);
                            break;
                        }

                        refreshLayout.finishLoadMore(2000, true, false);
                        break;

                    case 8: {
                        // Mode and page number are set before the call so both already describe
                        // page 1 when loadCollectNews runs.
                        CollectLoadMode mode = CollectLoadMode.REFRESH;
                        CollectNewsFragment fragment = (CollectNewsFragment) target;
                        fragment.loadMode = mode;
                        fragment.pageNum = 1;
                        fragment.loadCollectNews(fragment.userId, 1);
                        break;
                    }

                    case 9: {
                        WeatherEffectView view = (WeatherEffectView) target;
                        // Holding the view's monitor keeps lock, draw and unlock from overlapping
                        // other code that synchronizes on the same view.
                        synchronized (view) {
                            try {
                                Canvas canvas = view.lockCanvas();
                                // A null canvas skips drawing for this tick, but the re-post below
                                // still happens.
                                if (canvas != null) {
                                    // Order per frame: fill with effectKind as the colour, draw
                                    // the frame, advance state with step(), then post the canvas.
                                    canvas.drawColor(view.effectKind);
                                    view.drawFrame(canvas);
                                    view.step();
                                    view.unlockCanvasAndPost(canvas);
                                }
                            } catch (Exception e) {
                                // Drawing errors are logged and swallowed so the next frame is
                                // still scheduled.
                                e.printStackTrace();
                            }
                        }

                        ((WeatherEffectView) target).handler.postDelayed(this,
                                ((WeatherEffectView) target).frameDelay());
                        break;
                    }

                    case 11:
                        // This sets the priority of whichever thread runs this task, and the
                        // lowered priority stays on that thread after run() returns.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        ((Runnable) target).run();
                        break;

                    default:
                        ((FoldTextView) target).measureTextMargin();
                        break;
                }

                break;
        }
    }
}
