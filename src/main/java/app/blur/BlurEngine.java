package app.blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a radius of at most 25 pixels and returns the blurred bitmap.
 */
public interface BlurEngine {
    Bitmap blur(Bitmap bitmap, float radius);
}
