package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target for a resource at its own size: onLoaded receives the loaded resource, onCleared
 * the drawable to show when the load is cleared.
 */
public abstract class ImageLoadTarget extends CustomTarget<Object> {
    public abstract void onLoaded(Object resource);

    public abstract void onCleared(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onLoaded(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        onCleared(placeholder);
    }
}
