/*
 * Lists the current user's collected articles, optionally filtered by collectType, in a
 * pull-to-refresh list backed by CollectNewsAdapter. Setup is split across lifecycle steps:
 * onCreate derives picture sizes from the screen width, onCreateView keeps the inflater, initView
 * finds the views, and onActivityCreated wires up the list and adapter. The adapter therefore does
 * not exist before that last step. loadCollectNews sends a paged request answered by
 * CollectNewsCallback, which reads loadMode and collectType from this fragment.
 */
package app.authors;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import androidx.core.content.ContextCompat;
import app.horoscope.DispatchRunnable;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;
import app.ui2.MultiCallback;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsCollect;
import com.torlevo.five.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectNewsFragment extends BaseFragment {

    /**
     * Kept from onCreateView for CollectNewsAdapter, which inflates its rows with it.
     */
    public LayoutInflater inflater4;
    /**
     * When true, onActivityCreated schedules a DispatchRunnable after delayMillis.
     */
    public boolean autoLoad;
    public CollectNewsAdapter adapter;
    public ListView listView;
    public CollectLoadMode loadMode = CollectLoadMode.LOAD_MORE;
    public int pageNum = 1, itemWidth;
    public int userId, screenWidth;
    /**
     * Sent as the type filter unless it is empty. It must be non-null, because both
     * loadCollectNews and the callback call equals on it.
     */
    public String collectType;
    public PullToRefreshListView pullRefreshList;
    public LinearLayout netErrorLayout;
    public TextView loadingText;
    public RelativeLayout.LayoutParams smallLayoutParams, bigLayoutParams;

    /**
     * Shows the loading state, then builds a JSON query with page size 15 and the uid. The type
     * field is added only when collectType is non-empty; an empty value omits the filter. The
     * response is parsed as RespNewsCollect and handled by a new CollectNewsCallback. A
     * JSONException is only printed.
     */
    public final void loadCollectNews(int userId, int pageNum) {
        postDelayedLoad("");
        ApiClient.getInstance();
        String collectType2 = collectType;
        CollectNewsCallback collectNewsCallback = new CollectNewsCallback(this);

        JSONObject jso = new JSONObject();
        JSONObject jsbody = new JSONObject();
        JSONArray jsar = new JSONArray();
        try {
            jso.put("serviceid", "MyCollectionNews");
            jso.put("pageSize", 15);
            jso.put("pageNum", pageNum);
            jsbody.put("uid", userId);
            if(!collectType2.equals("")){
                jsbody.put("type", collectType2);
            }
            jsar.put(0, jsbody);
            jso.put("dataList", jsar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(jso, "http://api.newsapp.example/service/News/MyCollectionNews.action?"),
                new DispatchHolder(new Dispatcher(13, collectNewsCallback, RespNewsCollect.class, false)));

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = pullRefreshList.getRefreshableView();
        //设置listVIew分割线颜色
        int color = ContextCompat.getColor(getContext(), R.color.list_line);
        listView.setDivider(new ColorDrawable(color));
        //设置listView分割线宽度
        listView.setDividerHeight(1);
        adapter = new CollectNewsAdapter(this);
        listView.setAdapter(adapter);
        pullRefreshList.setMode(Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new MultiCallback(21, this));
        if (autoLoad) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DispatchRunnable(8, this), delayMillis);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 together with result code 100 triggers a reload. It runs in
        // REFRESH mode with the current pageNum rather than 1. For example, if pageNum has reached
        // 3, the list is replaced by page 3's items alone.
        if(requestCode == 100 &&resultCode == 100){
            loadMode = CollectLoadMode.REFRESH;
            loadCollectNews(userId, pageNum);
        }
    }

    @Override
    public final void onClick(View view) {
        // The error band (shown with the list hidden) reloads page 1, as selecting the tab does.
        if (view.getId() == R.id.netError) {
            new DispatchRunnable(8, this).run();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = AppUtils.getScreenWidth(getContext());
        // Worked sizes on a 1080-pixel screen: itemWidth is 360, the small picture is 360 by 240,
        // and the large layout is 1080 by 540. Integer division drops any remainders.
        itemWidth = (screenWidth / 3);
        smallLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth * 2 / 3);
        // The small picture is pinned to the left edge and centred vertically in its row.
        smallLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        smallLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        bigLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater4 = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_homenews;
    }

    @Override
    public final void initView() {
        loadingText = (TextView)getViewById(R.id.tv_loading);
        netErrorLayout = (LinearLayout)getViewById(R.id.netError);
        netErrorLayout.setOnClickListener(this);
        pullRefreshList = (PullToRefreshListView)getViewById(R.id.pull_refresh_list);

    }

}
