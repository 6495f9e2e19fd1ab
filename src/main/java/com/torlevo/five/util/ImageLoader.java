/*
 * Static helpers that load a URL or a drawable resource into an ImageView through Glide, cast to
 * the app's ImageRequests and ImageRequest types. Each entry point shows a fallback drawable when
 * the URL is empty and sends URLs ending in .gif through asGif so they animate. Requests share the
 * caching in defaultOptions and add the circle crop, rounded corners, fixed width plus blur, or
 * placeholder that each method needs. The overloads at the end only forward to loadImageDefault or
 * loadImageWithPlaceholder.
 */
package com.torlevo.five.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import imageload.ImageRequest;
import imageload.ImageRequests;
import app.transform.CircleCropTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torlevo.five.R;

/**
 * 图片加载工具
 */
public abstract class ImageLoader {

    /**
     * Shared transformation that loadRoundedImage passes to transform ahead of the
     * rounded-corner one.
     */
    public static final CenterCrop noTransition = new CenterCrop();
    /**
     * Keeps fetched images in both disk and memory cache. The instance is shared by every method,
     * so loadSizedImage clones it before adding its own settings.
     */
    public static final RequestOptions defaultOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL) // 磁盘缓存策略
            .skipMemoryCache(false);  // 不跳过内存缓存
    /**
     * Options for a blurred backdrop: the same cache settings as defaultOptions in an object of
     * its own, with no transform, so the caller's blur transform stays in force.
     */
    public static final RequestOptions blurOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    // 判断是否为GIF图片
    public static boolean isGifUrl(String url) {
        // The URL is trimmed and lower-cased before the suffix test, so " a.GIF " counts as GIF,
        // while "a.gif?x=1" does not because of the query string.
        return !TextUtils.isEmpty(url) && url.trim().toLowerCase().endsWith(".gif");
    }

    /**
     * 加载普通图片
     */
    public static void loadImageDefault(String url, ImageView imageView) {
        loadImageWithPlaceholder(url, imageView, R.drawable.loading_img2);
    }

    /**
     * 加载头像（带默认头像）
     */
    public static void loadHeadImage(String url, ImageView imageView) {
        // A null view returns before anything is loaded; an empty URL shows the default head
        // drawable instead of starting a request.
        if (imageView == null) return;

        if (TextUtils.isEmpty(url)) {
            loadResourceImage(imageView, R.drawable.default_head_head);
            return;
        }

        RequestOptions options = defaultOptions;
        RequestBuilder requestBuilder;

        // Both branches use the default head drawable as the error image and apply a circle crop;
        // they differ only in loading as GIF or as a static image.
        if (isGifUrl(url)) {
            // GIF头像
            BaseRequestOptions gifRequest = ((ImageRequest) ((ImageRequests) Glide.with(imageView.getContext()))
                    .asGif()
                    .load(url))
                    .error(R.drawable.default_head_head);
            imageView.getContext();
            requestBuilder = ((ImageRequest) gifRequest.transform(new CircleCropTransformation()))
                    .apply(options);
        } else {
            // 静态图
            BaseRequestOptions staticRequest = ((ImageRequests) Glide.with(imageView.getContext()))
                    .load(url)
                    .error(R.drawable.default_head_head);
            imageView.getContext();
            requestBuilder = ((ImageRequest) staticRequest.transform(new CircleCropTransformation()))
                    .apply(options);
        }
        requestBuilder.into(imageView);
    }

    /**
     * 加载带圆角的图片
     *
     * @param url      图片地址
     * @param imageView 目标ImageView
     * @param corner   圆角半径(dp)，传0则默认8dp
     */
    public static void loadRoundedImage(String url, ImageView imageView, int corner) {
        if (imageView == null) return;

        if (TextUtils.isEmpty(url)) {
            loadResourceImage(imageView, R.drawable.loading_img2);
            return;
        }

        // A corner of 0 becomes 8dp before conversion to pixels, so 0 at density 2 gives a 16px
        // radius; negative values pass through unchanged.
        int radius = corner == 0 ? 8 : corner;
        int pixels = AppUtils.dpToPx(imageView.getContext(), radius);

        RoundedCorners roundedTransformation = new RoundedCorners(pixels);

        ImageRequest requestBuilder;
        RequestOptions options = defaultOptions;

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        if (isGifUrl(url)) {
            // GIF动画 + 圆角
            requestBuilder = ((ImageRequest) ((ImageRequests) Glide.with(imageView.getContext()))
                    .asGif()
                    .load(url))
                    .transform(noTransition, roundedTransformation)
                    .apply(options);
        } else {
            // 普通图 + 圆角
            requestBuilder = ((ImageRequests) Glide.with(imageView.getContext()))
                    .load(url)
                    .transform(noTransition, roundedTransformation)
                    .apply(options);
        }

        requestBuilder.placeholder(R.drawable.loading_img2);
        requestBuilder.into(imageView);
    }

    /**
     * 按指定尺寸加载图片
     */
    public static void loadSizedImage(String url, ImageView imageView, int blurRadius) {
        // blurRadius serves as both the target width in pixels and the blur strength, so a value
        // of zero or less returns without loading anything.
        if (imageView == null || blurRadius <= 0) return;

        if (TextUtils.isEmpty(url)) {
            loadResourceImage(imageView, R.drawable.loading_img2);
            return;
        }

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL value, so the width is fixed at blurRadius
        // while the height keeps the source size.
        RequestOptions options = defaultOptions.clone()
                        .placeholder(R.drawable.loading_img2)
                        .override(blurRadius, Integer.MIN_VALUE);

        // GIFs are only resized, not blurred; static images are decoded as a Bitmap and handed to
        // BlurredImageTarget to blur.
        if (isGifUrl(url)) {
            ((ImageRequest) ((ImageRequests) Glide.with(imageView.getContext()))
                    .asGif()
                    .load(url))
                    .apply(options)
                    .into(imageView);
        } else {
            RequestBuilder requestBuilder = ((ImageRequest) ((ImageRequests) Glide.with(imageView.getContext()))
                    .asBitmap()
                    .load(url))
                    .apply(options);
            requestBuilder.into(new BlurredImageTarget(imageView, blurRadius));
        }
    }

    /**
     * 加载本地资源图
     */
    public static void loadResourceImage(ImageView imageView, int resId) {
        // A resource id of 0 leaves the view unchanged. Every caller in this class checks
        // imageView for null before reaching here.
        if (resId == 0) return;
        ImageRequests requests = (ImageRequests) Glide.with(imageView.getContext());
        Integer resource = resId;
        ((ImageRequest) requests.asDrawable().load(resource)).into(imageView);
    }

    /**
     * 加载图片（带自定义占位符）
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        if (imageView == null) return;

        if (TextUtils.isEmpty(url)) {
            // With an empty URL the placeholder is loaded as the image itself; a placeholder of 0
            // then leaves the view untouched.
            loadResourceImage(imageView, placeholderResId);
            return;
        }

        RequestOptions options = defaultOptions;
        ImageRequest requestBuilder;

        if (isGifUrl(url)) {
            requestBuilder = ((ImageRequest) ((ImageRequests) Glide.with(imageView.getContext()))
                    .asGif()
                    .load(url))
                    .apply(options);
        } else {
            requestBuilder = ((ImageRequests) Glide.with(imageView.getContext()))
                    .load(url)
                    .apply(options);
        }
        // A placeholder of 0 means no placeholder is shown while the URL loads.
        if (placeholderResId != 0) {
            requestBuilder.placeholder(placeholderResId);
        }
        requestBuilder.into(imageView);
    }

    /**
     * 加载图片（默认占位图）
     */
    public static void load(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    /**
     * The remaining overloads are aliases: two-argument forms use loading_img2 through
     * loadImageDefault, and three-argument forms pass the caller's placeholder straight to
     * loadImageWithPlaceholder.
     */
    public static void load(String url, ImageView imageView, int placeholderResId) {
        loadImageWithPlaceholder(url, imageView, placeholderResId);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView, int placeholderResId) {
        loadImageWithPlaceholder(url, imageView, placeholderResId);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholderResId) {
        loadImageWithPlaceholder(url, imageView, placeholderResId);
    }

    public static void display(String url, ImageView imageView) {
        loadImageDefault(url, imageView);
    }

    public static void display(String url, ImageView imageView, int placeholderResId) {
        loadImageWithPlaceholder(url, imageView, placeholderResId);
    }
}
