/*
 * a accepts every model, and b returns a t_2 pairing the URL with a Glide HttpUrlFetcher that uses
 * the timeout read from options.
 */
package app.glide;

import com.torlevo.five.ui.ConfigStore;

import d3.r_2;
import d3.s_2;
import d3.t_2;
import d3.u_2;

import java.util.ArrayDeque;

import s3.j_2;

import x2.k_2;
import x2.l_2;

/**
 * Loads URL models over HTTP, reusing an equal cached model when one exists.
 */
public final class GlideUrlLoader implements u_2 {
    public final ConfigStore source;

    public GlideUrlLoader(ConfigStore modelCache) {
        this.source = modelCache;
    }

    @Override
    public final boolean a(Object model) {
        return true;
    }

    @Override
    public final t_2 b(Object model, int width, int height, l_2 options) {
        d3.k_2 url = (d3.k_2) model;
        ConfigStore modelCache = source;
        // With no ConfigStore the URL passes through uncached.
        if (modelCache != null) {
            // Reuse an equal cached model, or cache this one.
            s_2 key = s_2.a(url);
            j_2 cache = (r_2) modelCache.cache;
            Object cached = cache.a(key);
            ArrayDeque queue = s_2.b;
            synchronized (queue) {
                queue.offer(key);
            }
            d3.k_2 cachedUrl = (d3.k_2) cached;
            // A miss stores url under a freshly built key; a hit swaps url for the cached
            // instance, which then feeds the fetcher.
            if (cachedUrl == null) {
                cache.d(s_2.a(url), url);
            } else {
                url = cachedUrl;
            }
        }

        // options must yield a non-null Integer here, because unboxing a null throws
        // NullPointerException.
        int timeout = (Integer) options.c(TIMEOUT_OPTION);
        return new t_2(url, new com.bumptech.glide.load.data.HttpUrlFetcher(url, timeout));
    }

    public static final k_2 TIMEOUT_OPTION = k_2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

}
