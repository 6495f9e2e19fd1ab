/*
 * Shows a pull-to-refresh list of authors and fetches the author list from the server when the
 * list needs reloading. initView wires the error view, list, adapter and listeners. Three paths
 * set loadState to REFRESH and then call requestAuthorList: the first visible moment with an empty
 * list, a result for request code 100, and a tap on the network-error view. requestAuthorList
 * sends one GET request and hands the reply to an AuthorListCallback that holds this fragment.
 */
package app.authors;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAuthorList;
import com.torlevo.five.ui.MultiItemClickListener;

import app.base.LazyLoadFragment;

import app.api.ApiClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;
import app.ui2.DispatchCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorListFragment extends LazyLoadFragment {
    public PullToRefreshListView refreshList;
    public ListView listView;
    public AuthorAdapter adapter;
    /**
     * Starts as LOAD_MORE. Every reload path in this class overwrites it with REFRESH before the
     * request is sent.
     */
    public AuthorLoadMode loadState = AuthorLoadMode.LOAD_MORE;
    public LinearLayout netErrorView;
    public RespAuthorList authorList;

    @Override
    public final int getLayoutId() {
        return R.layout.authorlistfragment;
    }

    @Override
    public final void initView() {

        netErrorView = (LinearLayout) getViewById(R.id.netError);
        netErrorView.setOnClickListener(this);

        refreshList = (PullToRefreshListView) getViewById(R.id.pull_refresh_list);
        listView = refreshList.getRefreshableView();
        listView.setSelector(android.R.color.transparent);

        adapter = new AuthorAdapter(this, getActivity());
        listView.setAdapter(adapter);
        // BOTH allows pulling from the top of the list as well as from the bottom.
        refreshList.setMode(Mode.BOTH);
        refreshList.setOnRefreshListener(new DispatchCallback(20, this));

        listView.setOnItemClickListener(new MultiItemClickListener(6, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 triggers a reload. Any other result goes to the superclass only.
        if (requestCode == 100) {
            loadState = AuthorLoadMode.REFRESH;
            requestAuthorList();
        }
    }

    @Override
    public final void onLazyVisible(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            return;
        }
        // Loads only when the list becomes visible while still empty. A null adapter, as before
        // initView, or a list that already has rows returns without a request.
        if (adapter != null && adapter.getCount() <= 0) {
            postDelayedLoad("");
        } else {
            return;
        }
        loadState = AuthorLoadMode.REFRESH;
        requestAuthorList();
    }

    public final void requestAuthorList() {
        ApiClient.getInstance();
        // The body is a JSON object naming the service, with an empty dataList array. A
        // JSONException from put is only printed, and the request is still sent.
        AuthorListCallback callback = new AuthorListCallback(this);
        JSONObject object = new JSONObject();
        new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "getAuthorList");
            object.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback and the response class RespAuthorList travel with the request inside the
        // Dispatcher.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(object, "http://api.example/News/getAuthorList.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespAuthorList.class, false)));
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.netError) {
            postDelayedLoad("");
            loadState = AuthorLoadMode.REFRESH;
            requestAuthorList();
        }
    }
}
