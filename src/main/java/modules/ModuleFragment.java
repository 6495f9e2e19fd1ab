package modules;

import android.graphics.Bitmap;

/**
 * Hands out bitmaps of a given size and takes back those no longer drawn.
 */
public interface ModuleFragment {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
