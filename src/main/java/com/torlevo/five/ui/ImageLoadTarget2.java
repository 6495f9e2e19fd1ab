/*
 * Receives decoded bitmaps from an image load and hands each to one of three screens. The mode
 * chosen at construction decides both how the stored target is cast and what is done with the
 * image. Mode 0 and the default mode scale the bitmap to the screen width, caching that width in a
 * shared static field where zero means not yet measured. Mode 1 adds a zoomable page to a preview
 * dialog. It is also the only mode that shows or hides the dialog's progress bar when a load
 * starts or is cleared.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlevo.five.util.BitmapHelper;

import app.ui2.DismissListener;
import app.ui2.ImagePreviewDialog;
import app.ui2.NewsListCallback;
import app.ui2.ShareDialog2;
import loader.ImageTarget;

/**
 * Shared load target for three screens. Mode 0 expects a HabitDetailCallback, mode 1 an
 * ImagePreviewDialog, and any other mode a NewsListCallback. A mode paired with the wrong target
 * type fails with ClassCastException.
 */
public final class ImageLoadTarget2 extends ImageTarget {
    public final int mode;
    public final Object target;

    public ImageLoadTarget2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResourceReady(Object obj) {
        switch (mode) {
            case 0:
                ActivityHabitDetail activityHabitDetail = ((HabitDetailCallback) target).activity;
                AppCompatImageView appCompatImageView = activityHabitDetail.imgDay;
                // screen width is measured once and cached
                if (com.bumptech.glide.MiscHelpers.screenWidth == 0) {
                    // The field is static and shared with the default branch, so whichever screen
                    // loads first measures the width for every later load in either mode.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activityHabitDetail.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    com.bumptech.glide.MiscHelpers.screenWidth = displayMetrics.widthPixels;
                }
                appCompatImageView.setImageBitmap(BitmapHelper.scaleToWidth((Bitmap) obj, com.bumptech.glide.MiscHelpers.screenWidth));
                return;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                ImagePreviewDialog imagePreviewDialog = (ImagePreviewDialog) target;
                imagePreviewDialog.progressBar.setVisibility(View.GONE);
                try {
                    // Each bitmap becomes a new zoomable page, and a tap on it is passed to a
                    // DismissListener built with action 1.
                    PhotoView photoView = new PhotoView(imagePreviewDialog.activity, null);
                    photoView.setImageBitmap(BitmapHelper.scaleToWidth(bitmap, imagePreviewDialog.screenWidth));
                    photoView.setOnClickListener(new DismissListener(imagePreviewDialog, 1));
                    imagePreviewDialog.photoViews.add(photoView);
                    // The indicator shows the start index plus one over the pages loaded so far:
                    // with startIndex 0, the first loaded image gives "1/1" and the second "1/2".
                    imagePreviewDialog.pageIndicator.setText((imagePreviewDialog.startIndex + 1) + "/" + imagePreviewDialog.photoViews.size());
                    // The adapter is set again after each page is added, so the pager rebuilds
                    // from the grown page list.
                    imagePreviewDialog.viewPager.setAdapter(imagePreviewDialog.pageChangeListener);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                NewsListCallback newsListCallback = (NewsListCallback) target;
                ShareDialog2 shareDialog2 = newsListCallback.dialog;
                ImageView imageView = shareDialog2.dayImage;
                Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(shareDialog2);
                if (com.bumptech.glide.MiscHelpers.screenWidth == 0) {
                    DisplayMetrics displayMetrics2 = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                    com.bumptech.glide.MiscHelpers.screenWidth = displayMetrics2.widthPixels;
                }
                imageView.setImageBitmap(BitmapHelper.scaleToWidth((Bitmap) obj, com.bumptech.glide.MiscHelpers.screenWidth));
                // Sharing starts only after the day image holds the scaled bitmap.
                shareDialog2.shareTo(shareDialog2.shareUrl);
                return;
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        switch (mode) {
            case 1:
                ((ImagePreviewDialog) target).progressBar.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        switch (mode) {
            case 1:
                ((ImagePreviewDialog) target).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
