/*
 * Builds OkHttp requests for the app's API calls. The GET builder turns a Dispatcher's parameter
 * map into a query string appended to the base URL. The JSON variants first add version, package
 * name, phone model and a sim field to the caller's JSON object and encode it with
 * AppUtils.encode. They then send the result either as a "json" query parameter or as a POST body,
 * and the object passed in is changed in place.
 */
package network;

import android.text.TextUtils;

import app.calc.Dispatcher;

import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.util.AppUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestFactory {
    /**
     * Content type of the POST body built below.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM_MEDIA_TYPE = MediaType.parse("application/octet-stream");

    public static Request buildGetRequest(String baseUrl, Dispatcher dispatcher) {
        StringBuilder stringBuffer = new StringBuilder(baseUrl);
        Request.Builder builder = new Request.Builder();
        Request request;
        // The Dispatcher's payload is treated as a ConcurrentHashMap of String keys and values; a
        // null dispatcher or an empty map sends baseUrl unchanged.
        ConcurrentHashMap params = dispatcher == null ? null : (ConcurrentHashMap) dispatcher.payload;
        if (params == null || params.size() <= 0) {
            request = builder.url(baseUrl).build();

        } else {
            // Each entry becomes key=value followed by &, in the map's iteration order. baseUrl
            // must already end with whatever separator the query needs, since nothing is inserted
            // between the two.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                stringBuffer.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
            }
            // Drops the trailing &: base "x?" with pairs a=1 and b=2 gives "x?a=1&b=2", or b
            // first, depending on map order.
            String urlFull = stringBuffer.substring(0, stringBuffer.length() - 1);
            request = builder.url(urlFull).get().build();
        }
        return request;
    }

    public static Request buildGetRequestFromJson(JSONObject mendingAppInfoBean, String baseUrl) {
        Dispatcher dispatcher = null;
        if (mendingAppInfoBean != null) {
            // The dispatcher holds a single "json" pair carrying the encoded object.
            dispatcher = new Dispatcher(14);
            try {
                // These puts change the caller's object, overwriting any existing values under the
                // same keys.
                mendingAppInfoBean.put("version", AppUtils.getVersionName(ConfigStore.getAppContext()));
                int flag = ZFiveApplication.flag;
                mendingAppInfoBean.put("packageName", "com.torlevo.five");
                if (TextUtils.isEmpty("")) {
                    mendingAppInfoBean.put("phoneModel", AppUtils.getDeviceInfo().model);
                } else {
                    mendingAppInfoBean.put("phoneModel", "");
                }
                ConfigStore.getAppContext();
                mendingAppInfoBean.put("sim", "0");
                // the encoded JSON is only added once all fields were set
                try {
                    dispatcher.putPair("json", AppUtils.encode(mendingAppInfoBean.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Request.Builder builder = new Request.Builder();
        StringBuilder cleanStringBuffer = new StringBuilder(baseUrl);
        String urlFull = "";
        // Same query building as buildGetRequest; without a JSON object the base URL is used as
        // is.
        if (dispatcher != null) {
            for (Map.Entry entry1 : (Set<Map.Entry>) ((ConcurrentHashMap) dispatcher.payload).entrySet()) {
                cleanStringBuffer.append((String) entry1.getKey()).append("=").append((String) entry1.getValue()).append("&");
            }
            urlFull = cleanStringBuffer.substring(0, cleanStringBuffer.length() - 1);
        } else {
            urlFull = cleanStringBuffer.substring(0, cleanStringBuffer.length());
        }
        Request request = builder.url(urlFull).build();
        return request;
    }

    /**
     * The JSON object must not be null; a null makes the first put throw NullPointerException,
     * which the JSONException handler does not catch.
     */
    public static Request buildPostRequest(JSONObject mendingAppInfoBean, String baseUrl) {
        RequestBody requestBody;
        String res = "";
        try {
            mendingAppInfoBean.put("version", AppUtils.getVersionName(ConfigStore.getAppContext()));
            int flag = ZFiveApplication.flag;
            mendingAppInfoBean.put("packageName", "com.torlevo.five");
            if (TextUtils.isEmpty("")) {
                mendingAppInfoBean.put("phoneModel", AppUtils.getDeviceInfo().model);
            } else {
                mendingAppInfoBean.put("phoneModel", "");
            }
            ConfigStore.getAppContext();
            mendingAppInfoBean.put("sim", "0");
            // the body stays empty if the fields could not be set
            try {
                res = AppUtils.encode(mendingAppInfoBean.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded text is sent with the JSON content type and posted to baseUrl with no query
        // string.
        requestBody = RequestBody.create(JSON_MEDIA_TYPE, res);
        return new Request.Builder().url(baseUrl).post(requestBody).build();
    }
}
