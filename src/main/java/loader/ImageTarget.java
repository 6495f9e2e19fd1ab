package loader;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that is not a view: the loaded resource (a Bitmap for a bitmap request) is
 * handed to onResourceReady, and the subclass decides where it goes.
 */
public abstract class ImageTarget extends CustomTarget<Object> {

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }
}
