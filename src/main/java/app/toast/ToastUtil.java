package app.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts from anywhere in the app. Calls from a background thread are posted to the
 * main thread. Empty text shows nothing.
 */
public final class ToastUtil {

    /**
     * The application the toasts are shown in; taken from the running process on first use.
     */
    public static Application application;

    /** The text of the last toast asked for; a caller clears it before a new round of checks. */
    public static CharSequence lastToast;
    /** The same last text, under the name the bazi input clears. */
    public static CharSequence lastMessage;

    /** The application as a Context, once known (the network-error toast reads it). */
    public static Context context;

    /** The toast queue and the toast look the start task installs (DispatchTask, kind 5). */
    public static Object tracker;
    public static app.dialog.CancelClickListener config;

    /** The user info (name test) the last answer carried, kept for the result screen. */
    public static com.torlevo.five.model.resp.zysm.ReturnUserInfo userInfoCache;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /** A toast of a string resource. */
    public static void showTextRes(int resId) {
        Context context = getApplication();
        if (context != null) {
            show(context.getText(resId));
        }
    }

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        lastToast = text;
        lastMessage = text;
        final Context context = getApplication();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        context = application;
        return application;
    }

    /**
     * Asks the server to add points to (or, with a negative amount, take them from) a user, with
     * orderNo naming this change once and remark the line the points log shows. The answer goes to
     * Delegate kind 7: a refusal is toasted, success toasted and the listener refreshed, unless
     * the activity is closing.
     */

    public static void changePoints(app.weather.RefreshListener listener, android.app.Activity activity, int uid, String orderNo, int points, String remark) {
        org.json.JSONObject request = new org.json.JSONObject();
        org.json.JSONObject data = new org.json.JSONObject();
        org.json.JSONArray dataList = new org.json.JSONArray();
        try {
            request.put("serviceid", "ChangePoints");
            data.put("uid", uid);
            data.put("orderno", orderNo);
            data.put("points", points);
            data.put("remark", remark);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        app.http.HttpClient.getInstance().enqueue(network.RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/svc/reportsCatacory/ChangePoints.action?"),
                new app.calc.DispatchHolder(new app.calc.Dispatcher(13, new app.calc.Delegate(activity, listener, remark, 7, false), com.torlevo.five.model.resp.BaseRespBean.class, false)));
    }

    /**
     * Keeps the birth data of the chart last opened (to the hour; the minute is not kept) with its
     * name and surname kind (0 single, 1 double) in the app's "birth_record" preferences.
     */
    public static void saveBirthRecord(android.app.Activity activity, int year, int month, int day, int hour, String name, int danfu) {
        activity.getSharedPreferences("birth_record", Context.MODE_PRIVATE).edit()
                .putInt("year", year).putInt("month", month).putInt("day", day).putInt("hour", hour)
                .putString("name", name).putInt("danfu", danfu).apply();
    }
}
