/*
 * Shows an image load in an ImageView. A loaded Bitmap is first run through
 * BitmapHelper.scaleToWidth, and on clear the drawable handed in is shown as it is.
 */
package com.torlevo.five.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import target.ImageLoadTarget;

public final class BlurredImageTarget extends ImageLoadTarget {

    public final ImageView
        imageView;

    public final int
        radius;

    public BlurredImageTarget(final ImageView imageView, final int radius) {
        super();
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public final void onCleared(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final void onLoaded(final Object resource) {

        final Bitmap
            blurredBitmap;

        // The stored radius is the second argument to BitmapHelper.scaleToWidth. The resource must
        // be a Bitmap, or the cast throws.
        blurredBitmap = BitmapHelper.scaleToWidth((Bitmap) resource, this.radius);
        imageView.setImageBitmap(blurredBitmap);
    }
}
