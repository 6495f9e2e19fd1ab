/*
 * Glide transformation that cuts the centred square out of a bitmap and paints it as a circle onto
 * an ARGB_8888 bitmap of that square's size. It takes the target bitmap from Glide's pool when one
 * is available and creates one otherwise.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class CircleCropTransformation extends BitmapTransformation {
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name alone forms the key, because the transformation has no parameters.
        messageDigest.update("app.transform.CircleCropTransformation".getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
        Bitmap outBitmap = null;
        if (source == null) {
            // A null source yields null instead of throwing.
            return null;
        }

        // For example, a 300x200 source gives a diameter of 200 and crop offsets of 50 and 0.
        final int diameter = Math.min(source.getWidth(), source.getHeight());
        final Bitmap croppedBitmap = Bitmap.createBitmap(source, (source.getWidth() - diameter) / 2,
                (source.getHeight() - diameter) / 2, diameter, diameter);
        // 可复用的图片
        Bitmap toReuse = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888);
        if (toReuse != null) {
            outBitmap = toReuse;
        } else {
            outBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        final Paint paint = new Paint();
        // With CLAMP, the shader places the crop's pixels at (0,0) without scaling, so the circle
        // shows the crop pixel for pixel.
        paint.setShader(new BitmapShader(croppedBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        final float radius = diameter / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return outBitmap;

    }

}
