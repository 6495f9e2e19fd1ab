/*
 * Passes the result of an image load to a DispatchHolder's cropBitmap. A loaded resource is passed
 * as a Bitmap, and a cleared load passes null.
 */
package com.torlevo.five.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.calc.DispatchHolder;

import target.ImageLoadTarget;

public final class BitmapTargetCallback extends ImageLoadTarget {

    public final DispatchHolder
        holder;

    public BitmapTargetCallback(DispatchHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onCleared(final Drawable errorDrawable) {
        this.holder.cropBitmap(null);
    }

    @Override
    public final void onLoaded(final Object resource) {

        final Bitmap
            source;

        // The loaded resource must be a Bitmap, or this cast throws.
        source = (Bitmap) resource;
        this.holder.cropBitmap(source);
    }
}
