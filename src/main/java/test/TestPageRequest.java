package test;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;

import com.torlevo.five.model.resp.RespTestList;

import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests one page of psychological tests of a category for a TestCategoryFragment; an empty
 * category asks for all tests. The answer goes to a TestListCallback bound to this request, which
 * reads the fragment and the category back from it.
 */
public final class TestPageRequest implements Runnable {
    public static final int PAGE_SIZE = 15;

    public final TestCategoryFragment fragment;
    public final String category;
    public final int page;

    public TestPageRequest(TestCategoryFragment fragment, String category, int page) {
        this.fragment = fragment;
        this.category = category;
        this.page = page;
    }

    @Override
    public final void run() {
        TestListCallback callback = new TestListCallback(this);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetTestList");
            request.put("pageSize", PAGE_SIZE);
            request.put("pageNum", page);
            data.put("type", category == null ? "" : category);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(request, "http://api.app.example/YQKJ/News/GetTestList.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespTestList.class, false)));
    }
}
