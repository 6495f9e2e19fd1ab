package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.http.HttpClient;
import imageload.ImageRequests;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module, in the form Glide looks up by name at start: it makes Glide hand out
 * the app's ImageRequests, so the (ImageRequests) Glide.with(...) casts hold, and it fetches
 * through the app's HttpClient (so the five.server setting reaches its loads too).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClient.getInstance().client));
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
