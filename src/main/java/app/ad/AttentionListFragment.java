/*
 * Loads pages of the attention list into a pull-to-refresh list. initView wires the list and
 * adapter, switches to refresh mode at page 1 and sends the first request. loadPage builds a JSON
 * body, turns it into a GET request through RequestFactory and queues it on HttpClient. The reply
 * goes to an AttentionListCallback built around this fragment, through a Dispatcher that targets
 * RespLogin.
 */
package app.ad;

import android.view.View;
import android.widget.ListView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.callback3.MultiCallback;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;
import app.user.UserSession;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

/**
 * Fragment listing attention entries with pull-to-refresh enabled at both ends. Every page request
 * goes through loadPage.
 */
public class AttentionListFragment  extends BaseFragment implements View.OnClickListener {

    public PullToRefreshListView refreshListView;
    public ListView listView;
    public AttentionListAdapter adapter;
    public int uid;
    public RespLogin loginResp;
    /**
     * The field starts as LOAD_MORE, but initView sets REFRESH and page 1 before its first
     * request.
     */
    public ListMode listMode = ListMode.LOAD_MORE;
    public int currentPage = 1;
    public int type=1;

    @Override
    public final int getLayoutId() {
        return R.layout.personfragment;
    }


    @Override
    public final void initView() {
        refreshListView = (PullToRefreshListView) getViewById(R.id.pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        adapter = new AttentionListAdapter(this,getActivity());
        listView.setAdapter(adapter);
        refreshListView.setMode(Mode.BOTH);

        // The MultiCallback, built with 2 and this fragment, receives pull events from both ends
        // because the mode is BOTH.
        refreshListView.setOnRefreshListener(new MultiCallback(2, this));
        UserSession.instance.getLoginInfo();
        currentPage=1;
        listMode=ListMode.REFRESH;
       loadPage(1, uid,type);

    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    /**
     * groupId is sent as "gid" and flag as "flag" inside a one-element dataList. For page 2, gid 7
     * and flag 1 the body is {serviceid: GetAttentionList, pageSize: 15, pageNum: 2, dataList:
     * [{gid: 7, flag: 1}]}.
     */
    public final void loadPage(int page, int groupId,int flag) {
        postDelayedLoad("");

        ApiClient.getInstance();
        AttentionListCallback callback = new AttentionListCallback(this);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetAttentionList");
            request.put("pageSize", 15);
            request.put("pageNum", page);
            data.put("gid", groupId);
            data.put("flag", flag);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(request, "http://api.example/api/reportsCatacory/GetAttentionList.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespLogin.class, false)));
    }



}
