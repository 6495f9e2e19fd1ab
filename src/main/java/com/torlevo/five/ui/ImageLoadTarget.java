/*
 * Bitmap load target for ImageBrowserFragment that drives its loading views. When loading starts,
 * the progress bar and thumbnail show. On failure the progress bar hides while the thumbnail
 * stays. On success both hide and photoView gets the bitmap scaled to the fragment's screenWidth.
 */
package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.torlevo.five.util.BitmapHelper;

import java.util.Objects;

import app.imageload.ImageTarget;

public final class ImageLoadTarget extends ImageTarget {
    public final ImageBrowserFragment owner;

    public ImageLoadTarget(ImageBrowserFragment owner, ImageView imageView) {
        super(imageView);
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        setResource(bitmap);
        if ((Object) bitmap instanceof Animatable) {
            (animatable = (Animatable) (Object) bitmap).start();
        } else {
            animatable = null;
        }
        Objects.toString(bitmap);
        ImageBrowserFragment fragment = this.owner;
        // Both loading views are hidden before scaling, so they stay hidden even if scaling throws
        // below.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.thumbView.setVisibility(View.GONE);
        try {
            // If scaling fails, the exception is printed and photoView keeps whatever it held
            // before.
            fragment.photoView.setImageBitmap(BitmapHelper.scaleToWidth(bitmap, fragment.screenWidth));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setResource(Object obj) {
        Objects.toString((Bitmap) obj);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // The base class handles the failure first, then the fragment's views are updated.
        super.onLoadFailed(drawable);
        ImageBrowserFragment fragment = this.owner;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        // The progress bar and thumbnail are made visible together for the whole load.
        super.onLoadStarted(drawable);
        ImageBrowserFragment fragment = this.owner;
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.thumbView.setVisibility(View.VISIBLE);
    }
}
