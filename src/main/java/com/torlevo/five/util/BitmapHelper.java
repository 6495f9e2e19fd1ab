/*
 * Builds, shrinks, combines and saves bitmaps for sharing. A view is captured or a resource
 * decoded, then scaled to a target width by scaleToWidth, and re-encoded as JPEG by
 * compressToLimit until it fits a size cap. The result can be stacked above a QR code or below a
 * title band, and written to the cache or the public pictures folder. composePoster and the two
 * drawTitled methods draw on the single static sharedCanvas, each under its lock, attaching its
 * target first and detaching it before leaving. toPngBytes and both drawTitled methods recycle the
 * bitmap passed in, so callers must not use it afterwards.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import theme.ColorUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

public abstract class BitmapHelper {
    /**
     * One Canvas reused by every compositing method; it is only touched inside synchronized
     * (sharedCanvas), and each user leaves it with no bitmap attached.
     */
    public static final Canvas sharedCanvas;
    /**
     * Absolute path of the shared-storage folder that saveToGallery writes into, ending in the
     * DCIM folder name followed by "/ZYSM_PIC/".
     */
    public static final String picDirectory;

    static {
        StringBuilder builder = new StringBuilder();
        // getExternalFilesDir returns null when external storage is unavailable; requireNonNull
        // then throws during class initialisation, and every later use of BitmapHelper fails.
        File dir = ZFiveApplication.instance.getExternalFilesDir(null);
        // Walk up from the app's private files dir until we leave the "/Android" tree (the storage root)
        while (true) {
            Objects.requireNonNull(dir);
            dir = dir.getParentFile();
            Objects.requireNonNull(dir);
            // For example, /storage/emulated/0/Android/data/pkg/files climbs through pkg, data and
            // Android, and stops at /storage/emulated/0, the first parent without "/Android".
            if (!dir.getAbsolutePath().contains("/Android")) {
                picDirectory = builder.append(AppUtils.newBuilder2(dir.getAbsolutePath(), "/")
                        .append(Environment.DIRECTORY_DCIM).toString()).append("/ZYSM_PIC/").toString();
                sharedCanvas = new Canvas();
                break;
            }
        }
    }

    public static byte[] toPngBytes(Bitmap originBitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        originBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The caller's bitmap is recycled as soon as it is encoded, so the caller must not draw or
        // read it after this call.
        originBitmap.recycle();
        byte[] bytes = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Decodes a raw resource as RGB_565, which takes two bytes per pixel and drops any alpha
     * channel. The stream is closed in finally, even when decoding throws.
     */
    public static Bitmap decodeRawResource(Context application, int id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = application.getApplicationContext().getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Bitmap captureView(View view, boolean transparent) {
        // A BitmapDrawable inside an ImageView is returned as is. That bitmap is still shared with
        // the view, and it is neither scaled nor compressed.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // The view must already be laid out; with a width or height of zero, createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            if (!transparent) {
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
            // Detaching the bitmap lets the local canvas release it before it is scaled or
            // compressed.
            canvas.setBitmap(null);
        }
        // A transparent capture is only scaled, since the JPEG step of compressToLimit has no
        // alpha and would turn its undrawn pixels black.
        return transparent ? scaleToWidth(bitmap, 1000) : compressToLimit(bitmap, 1000, 1024);
    }

    /**
     * Scales both axes by destWidth / width, which keeps the aspect ratio and may also enlarge.
     * For example, 2000x3000 scaled to 1000 uses factor 0.5 and gives 1000x1500, while 500 wide
     * scaled to 1000 doubles the size. Filtering is on to smooth the result.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int destWidth) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = destWidth / (float) w;
        // Only a destWidth of zero or less gives a non-positive factor; the size is then kept
        // unchanged.
        if (scaleX <= 0) {
            scaleX = 1.0f;
        }
        matrix.postScale(scaleX, scaleX);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                w, h, matrix, true);
        return newBitmap;
    }


    /**
     * Always writes to the same cache file name, so each call replaces the previous image. The
     * file is JPEG at quality 90. Write errors are only printed, and the same File is returned
     * either way.
     */
    public static File saveToCache(Bitmap bitmap, Activity ctx) {
        File file = new File(ctx.getCacheDir(), "zysmpic");
        try {
            if (file.exists()) {
                file.delete();
                file.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Writes title as "img_<title>.jpg" into picDirectory at JPEG quality 100, so a repeated title
     * overwrites the earlier file. Returns the full path. It returns null when an exception is
     * thrown, or when compress reports failure.
     */
    public static String saveToGallery(Activity ctx, Bitmap bitmap, String title) {
        String filename = AppUtils.concat3("img_", title, ".jpg");
        File f = new File(picDirectory);
        if (!f.exists()) {
            // mkdir creates only the last folder, so this relies on the parent DCIM folder
            // existing.
            f.mkdir();
        }
        String fileStr = AppUtils.concat(picDirectory, filename);
        File file;
        FileOutputStream out;
        try {
            file = new File(fileStr);
            out = new FileOutputStream(file);
            try {
                boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                if (success) {
                    out.flush();
                } else {
                    fileStr = null;
                }
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Asks the media scanner to index the new file so gallery apps can list it. The
            // broadcast is sent even when compress failed and fileStr is null.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            ctx.getApplicationContext().sendBroadcast(intent);
            return fileStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileStr;
    }

    /**
     * Scales to width, then encodes JPEG at quality 100 and drops by 10 per retry (90, 80, ...)
     * until the size fits. For example, 1500 KB at 100 and then 900 KB at 90 with limit 1024 stops
     * at 90. The bytes are decoded back, so the result has no alpha and is not the bitmap passed
     * in.
     */
    public static Bitmap compressToLimit(Bitmap bitmap, int width, long limit) {
        bitmap = scaleToWidth(bitmap, width);
        int i = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Lower the JPEG quality step by step until the result fits within the limit (in KB)
        while (out.toByteArray().length / 1024 > limit) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, out);
            i -= 10;
        }
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        bitmap = BitmapFactory.decodeStream(in, null, null);
        return bitmap;
    }

    /**
     * Chooses the target width and size cap from the height-to-width ratio. For example, a
     * 1000x4500 image is over 4 times as tall as it is wide but not over 5, so it goes to width
     * 800 with a 1024 KB cap. A QR code image is then drawn below it on a white canvas.
     */
    public static Bitmap composePoster(Context application, Bitmap shareBmp) {
        if (shareBmp.getHeight() > shareBmp.getWidth() * 6) {
            shareBmp = compressToLimit(shareBmp, 500, 1024L);
        } else if (shareBmp.getHeight() > shareBmp.getWidth() * 5) {
            shareBmp = compressToLimit(shareBmp, 600, 1024L);
        } else if (shareBmp.getHeight() > shareBmp.getWidth() * 4) {
            shareBmp = compressToLimit(shareBmp, 800, 1024L);
        } else if (shareBmp.getHeight() > shareBmp.getWidth() * 3) {
            shareBmp = compressToLimit(shareBmp, 800, 1024L);
        } else if (shareBmp.getHeight() > shareBmp.getWidth() * 2) {
            shareBmp = compressToLimit(shareBmp, 1000, 1224L);
        } else if (shareBmp.getHeight() > shareBmp.getWidth()) {
            shareBmp = compressToLimit(shareBmp, 1200, 1600L);
        } else {
            shareBmp = compressToLimit(shareBmp, 1300, 1024L);
        }
        int shareBmpWidth = shareBmp.getWidth();
        int shareBmpHeight = shareBmp.getHeight();
        Bitmap qrCode = BitmapFactory.decodeResource(
                application.getApplicationContext().getResources(), R.drawable.calendar_img_qrcode);
        // The QR image is scaled to the poster's width, so the canvas is the picture's height plus
        // the QR height.
        qrCode = scaleToWidth(qrCode, shareBmpWidth);
        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();
        Bitmap shareImage;
        if (qrCodeWidth > shareBmpWidth) {
            // A new bitmap starts fully transparent; it is filled white below.
            shareImage = Bitmap.createBitmap(qrCodeWidth, shareBmpHeight + qrCodeWidth, Bitmap.Config.ARGB_4444);
        } else {
            shareImage = Bitmap.createBitmap(shareBmpWidth, shareBmpHeight + qrCodeHeight, Bitmap.Config.ARGB_4444);
        }
        int shareImageWidth = shareImage.getWidth();
        int shareImageHeight = shareImage.getHeight();

        synchronized (sharedCanvas) {
            sharedCanvas.setBitmap(shareImage);
            sharedCanvas.drawColor(Color.WHITE);

            Paint rectPaint = new Paint();
            RectF globalRect = new RectF(0, 0, shareImageWidth, shareImageHeight);
            rectPaint.setColor(Color.WHITE);
            sharedCanvas.drawRoundRect(globalRect, 5, 5, rectPaint);
            sharedCanvas.drawBitmap(shareBmp, 0, 0, rectPaint);
            // The QR code is centred horizontally and its bottom edge touches the bottom of the
            // canvas.
            sharedCanvas.drawBitmap(qrCode, (shareImageWidth - qrCodeWidth) / 2,
                    shareImageHeight - qrCodeHeight, rectPaint);
            // Only the locally decoded QR bitmap is recycled; the returned shareImage and the
            // compressed shareBmp stay alive.
            qrCode.recycle();

            sharedCanvas.save();
            sharedCanvas.restore();
            sharedCanvas.setBitmap(null);
            return shareImage;
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap 150 px taller than the input. The top band is filled with the
     * theme's primary colour and shows titleStr centred in white at size 50. The input is drawn
     * below at y = 150 and then recycled.
     */
    public static Bitmap drawTitledBitmap(Context application, Bitmap bitmap, String titleStr) {
        int offset = 150;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight() + offset;
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (target != null) {
            synchronized (sharedCanvas) {
                sharedCanvas.setBitmap(target);
                sharedCanvas.drawColor(Color.WHITE);

                Paint headerPaint = new Paint();
                headerPaint.setColor(ColorUtils.getThemeColor(application.getApplicationContext(), R.color.theme_color_primary));
                Paint bodyPaint = new Paint();
                bodyPaint.setColor(Color.WHITE);
                bodyPaint.setTextSize(60);

                RectF headerRect = new RectF(0, 0, width, offset);
                RectF bodyRect = new RectF(0, offset, width, height);

                sharedCanvas.drawRoundRect(headerRect, 0, 0, headerPaint);
                sharedCanvas.drawRoundRect(bodyRect, 0, offset, bodyPaint);

                Paint txPaint = new Paint();
                txPaint.setColor(Color.WHITE);
                txPaint.setTextSize(50);
                txPaint.setStyle(Paint.Style.FILL);
                txPaint.setTextAlign(Paint.Align.CENTER);

                Paint.FontMetrics fontMetrics = txPaint.getFontMetrics();
                // FontMetrics top is negative and bottom positive, so this centres the glyphs
                // vertically. For example, with centerY 75, top -46 and bottom 12, the baseline is
                // 75 + 23 - 6 = 92.
                float baseline = (headerRect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);

                sharedCanvas.drawText(titleStr, headerRect.centerX(), (int) baseline, txPaint);
                sharedCanvas.drawBitmap(bitmap, 0, offset, bodyPaint);
                // The caller's bitmap is recycled once drawn, so only target should be used
                // afterwards.
                bitmap.recycle();

                sharedCanvas.save();
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }

        }
        return target;
    }

    /**
     * Same layout as drawTitledBitmap, but the header and the body are both filled with the colour
     * AqiUtil derives from the three AQI, PM2.5 and PM10 descriptions.
     */
    public static Bitmap drawTitledBitmapWithColor(Context application, Bitmap bitmap, String titleStr,
                                                   String aqiDesp, String pm25Desp, String pm10Desp) {
        int offset = 150;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight() + offset;
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (target != null) {
            synchronized (sharedCanvas) {
                sharedCanvas.setBitmap(target);
                sharedCanvas.drawColor(Color.WHITE);

                Paint headerPaint = new Paint();
                Paint bodyPaint = new Paint();
                headerPaint.setColor(AqiUtil.getAqiColor(application.getApplicationContext(), aqiDesp, pm25Desp, pm10Desp));
                bodyPaint.setColor(AqiUtil.getAqiColor(application.getApplicationContext(), aqiDesp, pm25Desp, pm10Desp));
                bodyPaint.setTextSize(60);

                RectF headerRect = new RectF(0, 0, width, offset);
                RectF bodyRect = new RectF(0, offset, width, height);

                sharedCanvas.drawRoundRect(headerRect, 0, 0, headerPaint);
                // The body fill shows only through transparent pixels of the bitmap drawn over it
                // at full width.
                sharedCanvas.drawRoundRect(bodyRect, 0, offset, bodyPaint);

                Paint txPaint = new Paint();
                txPaint.setColor(Color.WHITE);
                txPaint.setTextSize(50);
                txPaint.setStyle(Paint.Style.FILL);
                txPaint.setTextAlign(Paint.Align.CENTER);

                Paint.FontMetrics fontMetrics = txPaint.getFontMetrics();
                float baseline = (headerRect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2);

                sharedCanvas.drawText(titleStr, headerRect.centerX(), (int) baseline, txPaint);
                sharedCanvas.drawBitmap(bitmap, 0, offset, bodyPaint);
                bitmap.recycle();

                sharedCanvas.save();
                sharedCanvas.restore();
                sharedCanvas.setBitmap(null);
            }

        }
        return target;
    }
}
