package imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager: the same loads as Glide's, typed as ImageRequest so callers can keep
 * chaining the app's request type. Glide hands out this class when the app's request-manager
 * factory builds it.
 */
public class ImageRequests extends RequestManager {

    public ImageRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> ImageRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequest<GifDrawable> asGif() {
        return (ImageRequest<GifDrawable>) super.asGif();
    }

    @Override
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest<Drawable>) super.asDrawable();
    }

    @Override
    public ImageRequest<Drawable> load(String string) {
        return (ImageRequest<Drawable>) super.load(string);
    }

    @Override
    public ImageRequest<Drawable> load(Integer resourceId) {
        return (ImageRequest<Drawable>) super.load(resourceId);
    }

    @Override
    public ImageRequest<Drawable> load(Object model) {
        return (ImageRequest<Drawable>) super.load(model);
    }
}
