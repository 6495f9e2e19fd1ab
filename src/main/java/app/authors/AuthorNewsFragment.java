/*
 * Shows one author's articles. A header with the author's head image and remark sits above a
 * pull-to-refresh list fed by ZjNewsAdapter. initView builds the header from author when it is
 * set, otherwise from headPath and authorName, and then requests the first page. loadAuthorNews
 * sends a paged request whose response goes to ZjNewsCallback, which fills the adapter according
 * to loadMode. screenWidth is captured in onCreate because ZjNewsAdapter sizes each picture from
 * it.
 */
package app.authors;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import androidx.core.content.ContextCompat;
import app.dispatch.ActionDispatcher;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAuthorList;
import com.torlevo.five.model.resp.RespZjNewsList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.CollapsibleTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorNewsFragment extends BaseFragment {

    public ZjNewsAdapter adapter;
    public ListView listView;
    public View headerView;
    /**
     * Read by ZjNewsCallback: REFRESH replaces the adapter's rows and LOAD_MORE appends to them.
     */
    public ZjLoadMode loadMode = ZjLoadMode.LOAD_MORE;
    public int pageNum = 1;
    public PullToRefreshListView pullRefreshList;
    public LinearLayout netErrorLayout;
    /**
     * Sent as aid in the request. initView assigns it only when author is non-null; otherwise it
     * keeps whatever value was set before initView runs, or 0 if none was.
     */
    public int authorId;
    public RespAuthorList.Author author;
    public String authorName, headPath;
    public ImageView headImage;
    public CollapsibleTextView remarkView;
    public int screenWidth;

    /**
     * Builds a JSON query with a fixed page size of 15 and the author id wrapped as the single
     * element of dataList, then enqueues it. The response is parsed as RespZjNewsList and passed
     * to a new ZjNewsCallback bound to this fragment. A JSONException is only printed, so the
     * request is still sent with whatever fields had been set.
     */
    public final void loadAuthorNews(int authorId, int pageNum) {
        ApiClient.getInstance();
        ZjNewsCallback zjNewsCallback =  new ZjNewsCallback(this);
        JSONObject jso = new JSONObject();
        JSONObject jsbody = new JSONObject();
        JSONArray jsar = new JSONArray();
        try {
            jso.put("serviceid", "getAuthorNewsList");
            jso.put("pageSize", 15);
            jso.put("pageNum", pageNum);
            jsbody.put("aid", authorId);
            jsar.put(0, jsbody);
            jso.put("dataList", jsar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(jso, "http://api.newsapp.example/service/News/getAuthorNewsList.action?"),
                new DispatchHolder(new Dispatcher(13, zjNewsCallback, RespZjNewsList.class, false)));
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.netError: {
                // The mode is set before the request, so the callback clears the old rows instead
                // of appending page 1 after them.
                loadMode = ZjLoadMode.REFRESH;
                postDelayedLoad("");
                pageNum = 1;
                loadAuthorNews(authorId, pageNum);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = AppUtils.getScreenWidth(getContext());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.authornewsfragment;
    }

    @Override
    public final void initView() {
        headerView = inflater.inflate(R.layout.list_item_zjnews_title, null, false);
        remarkView = (CollapsibleTextView)headerView.findViewById(R.id.content);
        headImage = (ImageView)headerView.findViewById(R.id.head_img);

        netErrorLayout = (LinearLayout)getViewById(R.id.netError);
        netErrorLayout.setOnClickListener(this);

        pullRefreshList = (PullToRefreshListView)getViewById(R.id.pull_refresh_list);
        // An Author object takes precedence over the separate name and path fields. Without one,
        // the remark area shows authorName. Concatenating with an empty string turns a null remark
        // or name into the text null.
        if (author != null) {
            ImageLoader.loadHeadImage(author.getHeadPath(), headImage);
            remarkView.contentText.setText(author.getRemark() + "", TextView.BufferType.NORMAL);
            remarkView.state = 2;
            remarkView.requestLayout();
            authorId = author.getId();
        } else {
            ImageLoader.loadHeadImage(headPath, headImage);
            remarkView.contentText.setText(authorName + "", TextView.BufferType.NORMAL);
            remarkView.state = 2;
            remarkView.requestLayout();
        }
        listView = pullRefreshList.getRefreshableView();
        // The header is added before setAdapter, an order that older ListView versions require. It
        // then scrolls as the list's first row.
        listView.addHeaderView(headerView);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.list_line)));
        listView.setDividerHeight(1);
        adapter = new ZjNewsAdapter(this, getActivity());
        listView.setAdapter(adapter);

        // Mode.BOTH enables both the pull-down and the pull-up gestures on the list.
        pullRefreshList.setMode(Mode.BOTH);
        pullRefreshList.setOnRefreshListener(new ActionDispatcher(23, this));


        // First load: REFRESH mode and page 1, with postDelayedLoad called first, the same
        // sequence as the error-view handler.
        loadMode = ZjLoadMode.REFRESH;
        postDelayedLoad("");
        pageNum = 1;
        loadAuthorNews(authorId, pageNum);
    }
}
