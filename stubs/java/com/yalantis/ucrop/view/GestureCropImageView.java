/*
 * Stand-in for uCrop's GestureCropImageView (as PictureSelector names it), written for this
 * project: shows a picture under a crop frame; two fingers or a double tap zoom it, one finger
 * moves it, and it always keeps the frame covered. cropAndSaveImage writes the framed part to the
 * output Uri as a JPEG.
 */
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.io.OutputStream;

public class GestureCropImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final RectF imageBounds = new RectF();
    private final float[] values = new float[9];
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private float targetAspectRatio;
    private float minScale = 1f;
    private float maxScale = 10f;
    private final int doubleTapScaleSteps = 5;
    private Uri imageOutputUri;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x99000000);
        // Only zoom and move are handled here; uCrop's GestureCropImageView also rotates the
        // picture with a two-finger twist.
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float step = (float) Math.pow(maxScale / minScale, 1f / doubleTapScaleSteps);
                zoomImageToPosition(Math.min(maxScale, getCurrentScale() * step), e.getX(), e.getY(), 200);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                postTranslate(-dx, -dy);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Loads the picture at inputUri; the crop is later written to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        // The picture is decoded on the calling thread, and a stream that is not a picture throws.
        // uCrop instead loads in the background and reports a failure to its
        // TransformImageListener.
        try (InputStream in = getContext().getContentResolver().openInputStream(inputUri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + inputUri);
            }
            setImageBitmap(bitmap, outputUri);
        }
    }

    /** Shows an already loaded picture; the crop is later written to outputUri. */
    public void setImageBitmap(Bitmap bitmap, Uri outputUri) {
        imageOutputUri = outputUri;
        setImageBitmap(bitmap);
        placeImage();
    }

    public Uri getImageOutputUri() {
        return imageOutputUri;
    }

    /** Puts the frame at rect (in this view's coordinates) and fits the picture around it. */
    public void setCropRect(RectF rect) {
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect.left - getPaddingLeft(), rect.top - getPaddingTop(), rect.right - getPaddingRight(), rect.bottom - getPaddingBottom());
        fitScaleBounds();
        setImageToWrapCropBounds();
    }

    public float getCurrentScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    public int getDoubleTapScaleSteps() {
        return doubleTapScaleSteps;
    }

    public void postTranslate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** Zooms by factor about (px, py), staying between the minimum and maximum scale. */
    public void postScale(float factor, float px, float py) {
        float scale = getCurrentScale();
        factor = Math.max(minScale, Math.min(maxScale, scale * factor)) / scale;
        matrix.postScale(factor, factor, px, py);
        setImageMatrix(matrix);
    }

    /** Animates the zoom to scale about (centerX, centerY), then keeps the frame covered. */
    public void zoomImageToPosition(float scale, float centerX, float centerY, long durationMs) {
        ValueAnimator zoom = ValueAnimator.ofFloat(getCurrentScale(), Math.min(maxScale, scale));
        zoom.addUpdateListener(a -> postScale((Float) a.getAnimatedValue() / getCurrentScale(), centerX, centerY));
        zoom.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setImageToWrapCropBounds();
            }
        });
        zoom.setDuration(durationMs).start();
    }

    /** Scales the picture up if it is smaller than the frame and moves it over the frame. */
    public void setImageToWrapCropBounds() {
        // The picture jumps to its corrected place at once, whereas uCrop's
        // setImageToWrapCropBounds animates the correction by default.
        if (!mapImageBounds()) {
            return;
        }
        float cover = Math.max(cropRect.width() / imageBounds.width(), cropRect.height() / imageBounds.height());
        if (cover > 1f) {
            matrix.postScale(cover, cover, cropRect.centerX(), cropRect.centerY());
            mapImageBounds();
        }
        float dx = imageBounds.left > cropRect.left ? cropRect.left - imageBounds.left
                : imageBounds.right < cropRect.right ? cropRect.right - imageBounds.right : 0f;
        float dy = imageBounds.top > cropRect.top ? cropRect.top - imageBounds.top
                : imageBounds.bottom < cropRect.bottom ? cropRect.bottom - imageBounds.bottom : 0f;
        postTranslate(dx, dy);
    }

    /** Writes the framed part of the picture to the output Uri; false when there is none. */
    public boolean cropAndSaveImage() throws Exception {
        // The crop is made on the calling thread and always saved as JPEG at quality 90. uCrop's
        // cropAndSaveImage instead takes the format, the quality and a BitmapCropCallback, and
        // crops in the background.
        if (!(getDrawable() instanceof BitmapDrawable) || imageOutputUri == null || cropRect.isEmpty()) {
            return false;
        }
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = new RectF(cropRect);
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(source.getWidth() - left, Math.round(area.width()));
        int height = Math.min(source.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        try (OutputStream out = getContext().getContentResolver().openOutputStream(imageOutputUri)) {
            return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
    }

    /** Centres the largest frame of the aspect ratio in the view and the picture around it. */
    private void placeImage() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0 || getDrawable() == null) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio
                : getDrawable().getIntrinsicWidth() / (float) Math.max(1, getDrawable().getIntrinsicHeight());
        float frameW = Math.min(w, h * ratio);
        float frameH = frameW / ratio;
        cropRect.set((w - frameW) / 2f, (h - frameH) / 2f, (w + frameW) / 2f, (h + frameH) / 2f);
        cropRect.offset(getPaddingLeft(), getPaddingTop());
        fitScaleBounds();
        matrix.setScale(minScale, minScale);
        float dx = cropRect.centerX() - getDrawable().getIntrinsicWidth() * minScale / 2f;
        float dy = cropRect.centerY() - getDrawable().getIntrinsicHeight() * minScale / 2f;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** The smallest scale lets the picture just cover the frame; the largest is ten times that. */
    private void fitScaleBounds() {
        if (getDrawable() == null || cropRect.isEmpty()) {
            return;
        }
        minScale = Math.max(cropRect.width() / getDrawable().getIntrinsicWidth(), cropRect.height() / getDrawable().getIntrinsicHeight());
        maxScale = minScale * 10f;
    }

    private boolean mapImageBounds() {
        if (getDrawable() == null || cropRect.isEmpty()) {
            return false;
        }
        imageBounds.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(imageBounds);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This view draws the dimmed surround and the frame itself, where uCrop draws them in a
        // separate OverlayView that UCropView lays over the image view.
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
    }
}
