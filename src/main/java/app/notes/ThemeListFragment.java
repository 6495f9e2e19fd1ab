/*
 * Lazily loaded fragment showing a pull-to-refresh theme list with entry rows for voting and the
 * wish wall, plus the user's points. When it becomes visible it loads the first page once, while
 * themeList is still null, and fetches points whenever a user is logged in. Retry taps and a
 * result for request code 100 reset page to 1, set loadState to REFRESH and reload. Login and
 * size-config events refetch points. Results come back through ThemeListCallback and
 * PointsCallback, which are built around this fragment.
 */
package app.notes;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.event.LoginInfo;
import app.event.SizeConfig;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;
import app.user.UserSession;
import app.ui2.MultiCallback;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGetPoints;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.MultiItemClickListener;
import com.torlevo.five.util.AdMsgRouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeListFragment extends LazyLoadFragment {

    public int userId;
    public RespThemeList themeList;
    public ThemeListAdapter adapter;
    public PullToRefreshListView pullRefreshList;

    public LinearLayout pointsLayout;
    public TextView pointsText;
    public LinearLayout wishLayout;
    public LinearLayout voteLayout;
    /**
     * onLazyVisible does nothing while this is false.
     */
    public boolean isPrepared;

    /**
     * The next page to request; every full reload resets it to 1.
     */
    public int page = 1;
    /**
     * Starts as LOAD_MORE and is set to REFRESH before each page-1 reload started by a retry tap
     * or the activity result.
     */
    public LoadMode loadState = LoadMode.LOAD_MORE;

    public LinearLayout netErrorView;
    public ListView listView;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        wishLayout = (LinearLayout) getViewById(R.id.llWish);
        voteLayout = (LinearLayout) getViewById(R.id.llVote);

        netErrorView = (LinearLayout) getViewById(R.id.netError);
        // The error view and the two entry rows share this fragment's onClick, which tells them
        // apart by view id.
        netErrorView.setOnClickListener(this);

        pullRefreshList = (PullToRefreshListView) getViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        adapter = new ThemeListAdapter(this, getActivity());

        listView.setAdapter(adapter);
        // Only pulling from the top is enabled, so the pull gesture is used for refresh and not
        // for loading more.
        pullRefreshList.setMode(Mode.PULL_FROM_START);
        pointsText = (TextView) getViewById(R.id.tv_points);
        pointsLayout = (LinearLayout) getViewById(R.id.ll_point);

        voteLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);

        //下拉刷新监听
        pullRefreshList.setOnRefreshListener(new MultiCallback(24, this));
        //Item 点击监听
        MultiItemClickListener itemClickListener = new MultiItemClickListener(7, this);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.themelistfragment;
    }
  @Override
    public final void onLazyVisible(boolean z) {
        if ((z) && isPrepared){
            // The user id is read again on each visit so points follow the current login. A zero
            // id means no logged-in user, and points are then skipped.
            userId = UserSession.instance.getUserId();
            if (themeList == null){
                page = 1;
                postDelayedLoad("");
                loadThemeList(page);
            }

            if (userId != 0) {
                loadPoints(getActivity(), userId);
            }
        }
    }

    /**
     * Sends a GetPint request with body {serviceid: GetPint, dataList: [{uid}]}. The response is
     * parsed as RespGetPoints and delivered to a PointsCallback that holds this fragment, the
     * activity and the user id. A JSONException is only printed, and the request is still queued.
     */
    public final void loadPoints(FragmentActivity fragmentActivity, int userId) {
        ApiClient.getInstance();
        PointsCallback callback = new PointsCallback(this, fragmentActivity, userId);
        JSONObject request = new JSONObject();
        JSONObject objectData = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            request.put("serviceid", "GetPint");
            objectData.put("uid", userId);
            jsonArray.put(0, objectData);
            request.put("dataList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/YQKJ/reportsCatacory/GetPint.action?"), new DispatchHolder(new Dispatcher(13, callback, RespGetPoints.class, false)));
    }

    /**
     * Requests the given page of themes through ApiClient; the result is handled by a
     * ThemeListCallback tied to this fragment.
     */
    public final void loadThemeList(int page) {
        ApiClient.getInstance();
        ThemeListCallback callback = new ThemeListCallback(this);
        ApiClient.getThemeList(page, callback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 reloads the list from the first page in refresh mode, without showing
        // the delayed loading that the retry tap shows.
        if (requestCode == 100) {
            loadState = LoadMode.REFRESH;
            page = 1;
            loadThemeList(page);
        }
    }

    /**
     * 处理UI点击事件
     */
    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // Tapping the network-error view reloads page 1 and shows loading first.
        if (viewId == R.id.netError) {
            loadState = LoadMode.REFRESH;
            page = 1;
            postDelayedLoad("");
            loadThemeList(page);
        } else if (viewId == R.id.llVote) {
            AdMsgRouter.startNormalFragment(hostActivity, "投票");
        } else if (viewId == R.id.llWish) {
            AdMsgRouter.startNormalFragment(hostActivity, "许愿墙");
        }
    }


    /**
     * Both events refetch points only when a user is logged in; a zero id leaves the shown points
     * as they are.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo info) {
        userId = UserSession.instance.getUserId();
        if (userId != 0) {
            loadPoints(getActivity(), userId);
        }
    }

    @Subscribe
    public void onEventMainThread(SizeConfig config) {
        userId = UserSession.instance.getUserId();
        if (userId != 0) {
            loadPoints(getActivity(), userId);
        }
    }
}
