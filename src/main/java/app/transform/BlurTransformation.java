/*
 * Glide transformation that blurs a bitmap using a radius of 20% of its shorter side, through the
 * shared BlurEngine in MiscHelpers. A radius up to 25 blurs the source directly. A larger radius
 * first shrinks a copy by 25/radius and blurs that at 25, so the output is then smaller than the
 * input. Every instance is equal and shares one cache key, because the percentage is fixed.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;

import com.bumptech.glide.MiscHelpers;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.blur.BitmapScaler;
import app.blur.BlurEngine;

import com.bumptech.glide.load.Key;

public final class BlurTransformation extends BitmapTransformation {
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text has to change whenever the blur settings change; otherwise Glide's disk
        // cache serves stale results.
        messageDigest.update(("j8.a" + 0.2f).getBytes(Key.CHARSET));
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int width, int height) {
        Bitmap bitmap = source;
        float percent = 0.2f;
        if (source == null) {
            throw new NullPointerException("待模糊View和Bitmap不能同时为空");
        }
        // For example, a 400x300 source gives 300 * 0.2 = 60.
        float radius = Math.min(source.getWidth(), source.getHeight()) * percent;
        BlurEngine blurInstance = MiscHelpers.blurEngine;
        // MiscHelpers.blurEngine must be set before the first transform, or every call throws
        // here.
        if (blurInstance == null) {
            throw new NullPointerException("Blurred未初始化");
        }
        // 处理	percent 异常情况
        if (radius < 0)
            radius = 0;
        // A zero radius, which happens only when a side is zero, returns the source unchanged.
        if (radius != 0) {
            // 处理scale: the blur radius is capped at 25, larger radii shrink the image instead
            float scaleFactor;
            float radius2 = 25f;
            if (radius > 25.0F) {
                // For a radius of 60, scaleFactor = 1 / (60 / 25) ≈ 0.417, so a 400x300 source
                // shrinks to 166x125 before being blurred at 25.
                scaleFactor = 1f / (radius / 25f);
            } else {
                radius2 = radius;
                scaleFactor = 1f;
            }

            if (scaleFactor == 1f) {
                bitmap = blurInstance.blur(source, radius2);
            } else {
                if (BitmapScaler.instance == null) {
                    synchronized (BitmapScaler.class) {
                        if (BitmapScaler.instance == null) {
                            BitmapScaler.instance = new BitmapScaler();
                        }
                    }
                }
                int scaledWidth = (int) (source.getWidth() * scaleFactor);
                int scaledHeight = (int) (source.getHeight() * scaleFactor);
                Bitmap.Config config;
                // RGB_565 and ALPHA_8 sources keep their format; every other config is drawn into
                // ARGB_8888.
                switch (source.getConfig()) {
                    case RGB_565:
                        config = Bitmap.Config.RGB_565;
                        break;
                    case ALPHA_8:
                        config = Bitmap.Config.ALPHA_8;
                        break;
                    default:
                        config = Bitmap.Config.ARGB_8888;
                        break;
                }
                Bitmap intputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
                Canvas canvas = new Canvas();
                canvas.setBitmap(intputBitmap);
                // The filter flags smooth the downscale instead of just dropping pixels.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint paint = new Paint();
                paint.setXfermode(null);
                paint.setAntiAlias(true);
                canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()),
                        new Rect(0, 0, scaledWidth, scaledHeight), paint);
                // 计算模糊后图片
                bitmap = blurInstance.blur(intputBitmap, radius2);
                // 释放内存
                intputBitmap.recycle();
            }
        }
        // This is the source itself at radius zero; otherwise it is the blurred bitmap, at reduced
        // size when the radius exceeded 25.
        return bitmap;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality ignores any state because the only parameter, 0.2, is fixed, which keeps it
        // consistent with hashCode.
        return o instanceof BlurTransformation;
    }

    @Override
    public final int hashCode() {
        return "j8.a".hashCode() + Float.valueOf(0.2f).hashCode();
    }

    @Override
    public final String toString() {
        return "BlurTransformation(percent=0.2)";
    }
}
