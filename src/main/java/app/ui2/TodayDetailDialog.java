/*
 * On create the dialog shows a loading title and asks the history service for eventId over the
 * shared OkHttp client. The callback runs off the main thread and parses the first element of
 * "result". It posts the title and text to the main looper through show(). A failed call shows
 * 加载失败 with empty text.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.torlevo.five.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HttpClient;

/**
 * Detail of one "history of today" event (ActivityHomeToday's rows): asks the same service for the
 * event's e_id and shows its title and text.
 */
public final class TodayDetailDialog extends Dialog {
    public final Activity activity;
    public final String eventId;
    public TextView titleView;
    public TextView contentView;

    public TodayDetailDialog(Activity activity, String eventId) {
        super(activity);
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_today_detail);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        titleView.setText("加载中...");
        // The event id goes in as a query parameter, so HttpUrl encodes it.
        HttpUrl url = HttpUrl.get("http://v.juhe.cn/todayOnhistory/queryDetail.php").newBuilder()
                .addQueryParameter("key", "YOUR_JUHE_API_KEY")
                .addQueryParameter("e_id", eventId)
                .build();
        // OkHttp's enqueue answers on a worker thread, while views may only be changed on the main
        // thread, so every display goes through this handler.
        Handler main = new Handler(Looper.getMainLooper());
        HttpClient.getInstance().client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> show("加载失败", ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                String title = "";
                String content = "";
                try {
                    JSONArray result = new JSONObject(body).optJSONArray("result");
                    // A missing or empty result leaves both strings empty, so a blank title shows
                    // instead of an error. Only a JSON parse failure sets 加载失败, and content keeps
                    // whatever was read before it.
                    if (result != null && result.length() > 0) {
                        JSONObject event = result.getJSONObject(0);
                        title = event.optString("title");
                        content = event.optString("content");
                    }
                } catch (Exception e) {
                    title = "加载失败";
                }
                // The posted lambda needs effectively final values, hence these copies.
                String shownTitle = title;
                String shownContent = content;
                main.post(() -> show(shownTitle, shownContent));
            }
        });
    }

    public final void show(String title, String content) {
        // The answer can arrive after the activity began finishing, and the method is public, so
        // it may run before onCreate set the views. In either case it does nothing.
        if (activity.isFinishing() || titleView == null) {
            return;
        }
        titleView.setText(title);
        contentView.setText(content);
    }
}
