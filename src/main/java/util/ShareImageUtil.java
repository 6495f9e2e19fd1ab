package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a view into an image to share: captureView draws it into a bitmap, saveImage writes the
 * bitmap as a PNG in the app's cache and gives its path.
 */
public final class ShareImageUtil {

    private ShareImageUtil() {
    }

    /**
     * The view as laid out now; with whiteBackground the transparent parts come out white.
     */
    public static Bitmap captureView(View view, boolean whiteBackground) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (whiteBackground) {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves bitmap as share/name.png in the cache directory. Returns the file's path, or null when
     * it could not be written.
     */
    public static String saveImage(Context context, Bitmap bitmap, String name) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
