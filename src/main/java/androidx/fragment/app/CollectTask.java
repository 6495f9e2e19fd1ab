package androidx.fragment.app;

import android.app.Activity;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import callbacks.CallbackDispatcher;
import com.torlevo.five.model.resp.BaseRespBean;
import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collect button of the article page (ActivityWeb2.collect, run after a short delay): asks the
 * server to collect the content (cancel 0) or to remove it from the user's collection (cancel 1).
 * The answer goes to CallbackDispatcher kind 16, which reads page and cancel.
 */
public final class CollectTask implements Runnable {
    public final Activity page;
    public final String uid;
    public final String contentId;
    public final String newsType;
    public final int cancel;

    public CollectTask(Activity page, String uid, String contentId, String newsType, int cancel) {
        this.page = page;
        this.uid = uid;
        this.contentId = contentId;
        this.newsType = newsType;
        this.cancel = cancel;
    }

    @Override
    public void run() {
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "CollectionNews");
            data.put("uid", uid);
            data.put("nid", contentId);
            data.put("type", newsType);
            data.put("iscancel", cancel);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.newsapp.example/service/News/CollectionNews.action?"),
                new DispatchHolder(new Dispatcher(13, new CallbackDispatcher(16, this), BaseRespBean.class, false)));
    }
}
