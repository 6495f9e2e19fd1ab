/*
 * Builds one shared OkHttpClient, reached through the lazily created getInstance singleton, with
 * 30-second timeouts, redirect following, a custom trust manager and a request-rewriting
 * interceptor. enqueue starts each asynchronous call and records it in a weak set, so a call stays
 * tracked only while something else still references it. The DispatchHolder built around the call
 * is handed to OkHttp as its callback.
 */
package app.http;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.calc.DispatchHolder;
import app.trust.CustomTrustManager;

public final class HttpClient {
    public static volatile HttpClient instance;
    public final Set activeCalls;
    public final OkHttpClient client;

    public HttpClient() {
        // Weak keys let a finished Call drop out of the set once nothing else references it, and
        // the synchronized wrapper serialises adds coming from different threads.
        this.activeCalls = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Call, Boolean>()));
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.connectTimeout(30L, TimeUnit.SECONDS);
        b.writeTimeout(30L, TimeUnit.SECONDS);
        b.readTimeout(30L, TimeUnit.SECONDS);
        b.followRedirects(true);
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("SSL");
            ctx.init(null, new X509TrustManager[]{new CustomTrustManager(0)}, new SecureRandom());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        b.sslSocketFactory(ctx.getSocketFactory(), new CustomTrustManager(0));
        // With the system property five.server (e.g. http://127.0.0.1:18080) set, every request goes to that
        // stand-in server instead, path and query kept and the original host in X-Original-Host.
        b.addInterceptor(chain -> {
            Request req = chain.request();
            String standIn = System.getProperty("five.server");
            if (standIn == null || standIn.isEmpty()) return chain.proceed(req);
            // HttpUrl.get throws IllegalArgumentException when the property value is not a valid
            // http or https URL.
            HttpUrl target = HttpUrl.get(standIn);
            return chain.proceed(req.newBuilder().header("X-Original-Host", req.url().host())
                    .url(req.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build()).build());
        });

        this.client = b.build();
    }

    public static HttpClient getInstance() {
        // Double-checked locking: the volatile field lets threads that skip the lock see the fully
        // built instance.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public final void enqueue(Request req, DispatchHolder d) {
        Call call = client.newCall(req);
        // The call is added before enqueue, so it is tracked even if its callback runs at once.
        activeCalls.add(call);
        call.enqueue(new DispatchHolder(this, d, call, 9));
    }
}
