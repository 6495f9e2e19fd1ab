package imageload;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A load target that is no view: the loaded resource is handed to onResult.
 */
public abstract class BaseCallback extends CustomTarget<Object> {

    public BaseCallback() {
        super();
    }

    public abstract void onResult(Object value);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResult(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
