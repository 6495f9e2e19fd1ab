/*
 * Each override calls the RequestBuilder method and casts the result back, so a chain like
 * load(url).placeholder(id).override(w, h) stays an ImageRequest from end to end. The casts rely
 * on the base methods returning this builder or a clone of it, which keeps the runtime class.
 */
package imageload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The app's request type made by ImageRequests: Glide's request builder whose chained options keep
 * this type.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Takes the same four arguments as RequestBuilder; ImageRequests.as passes in its own glide,
     * itself and its context.
     */
    public ImageRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (ImageRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequest<TranscodeType> load(String string) {
        return (ImageRequest<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequest<TranscodeType> load(Integer resourceId) {
        return (ImageRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public ImageRequest<TranscodeType> load(Object model) {
        return (ImageRequest<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequest<TranscodeType> placeholder(int resourceId) {
        return (ImageRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public ImageRequest<TranscodeType> error(int resourceId) {
        return (ImageRequest<TranscodeType>) super.error(resourceId);
    }

    @Override
    public ImageRequest<TranscodeType> override(int width, int height) {
        return (ImageRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final ImageRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (ImageRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Overridden so a copy of a configured request keeps the app's type along with its chained
     * options.
     */
    @Override
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest<TranscodeType>) super.clone();
    }
}
