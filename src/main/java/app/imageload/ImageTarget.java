package app.imageload;

import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target on an ImageView whose subclass takes each loaded resource in
 * onResourceReady(Object) and keeps any animation it starts in animatable; that animation stops
 * and resumes with the host's lifecycle.
 */
public abstract class ImageTarget extends ImageViewTarget<Object> {
    public Animatable animatable;

    public ImageTarget(ImageView imageView) {
        super(imageView);
    }

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
