/*
 * Pages through images in a full-screen black dialog with a ViewPager. Given a list of bitmaps, it
 * builds one zoomable PhotoView per bitmap, shows a page indicator and opens at startIndex. Given
 * a single URL, it loads the bitmap through Glide into ImageLoadTarget2 instead. ViewPagerAdapter
 * serves pages for this dialog, PageCallback listens for page changes, and tapping a photo or the
 * close icon goes to DismissListener.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlevo.five.R;
import com.torlevo.five.ui.ImageLoadTarget2;
import com.torlevo.five.ui.PageCallback;

import java.util.ArrayList;
import java.util.Iterator;

import imageload.ImageRequest;
import imageload.ImageRequests;
import app.base2.TextFormatter;
public final class ImagePreviewDialog extends Dialog {

    /**
     * Both constructors cast the context to Activity, so a non-Activity context throws
     * ClassCastException.
     */
    public final Activity activity;
    public ViewPager viewPager;
    public int screenWidth;
    public int startIndex;
    /**
     * Non-null only when the dialog is built with the bitmap list. initViews uses it to choose
     * between the bitmap path and the URL path.
     */
    public ArrayList bitmaps;
    public final ViewPagerAdapter pageChangeListener;
    public ArrayList photoViews;
    public ImageView closeButton;
    public ProgressBar progressBar;
    public TextView pageIndicator;
    public String imageUrl = "";

    public ImagePreviewDialog(Context context, String imageUrlStr) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.pageChangeListener = new ViewPagerAdapter(this);
        this.activity = (Activity) context;
        this.imageUrl = imageUrlStr;
        initViews();
    }

    /**
     * bitmaps and startIndex must be set before initViews runs, because it reads both of them.
     */
    public ImagePreviewDialog(Context context, int startIndexValue, ArrayList imageBitmaps) {
        super(context, android.R.style.Theme_Black_NoTitleBar);
        this.pageChangeListener = new ViewPagerAdapter(this);
        this.activity = (Activity) context;
        this.bitmaps = imageBitmaps;
        this.startIndex = startIndexValue;
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.zmolereslut);
        this.closeButton = (ImageView) findViewById(R.id.img_close);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.pageIndicator = (TextView) findViewById(R.id.tv_p);
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.photoViews = new ArrayList();
        if (this.bitmaps != null) {
            this.progressBar.setVisibility(View.GONE);
            Iterator it = this.bitmaps.iterator();
            while (it.hasNext()) {
                Bitmap bitmap = (Bitmap) it.next();
                PhotoView photoView = new PhotoView(this.activity, null);
                photoView.setImageBitmap(bitmap);
                DismissListener dismissListener = new DismissListener(this, 1);
                photoView.setOnClickListener(dismissListener);
                this.photoViews.add(photoView);
            }
            StringBuilder builder = new StringBuilder();
            // TextFormatter.appendPageIndex writes the index part from startIndex, 1 and the
            // slash, and then the photo count is appended as the total.
            TextFormatter.appendPageIndex(this.startIndex, 1, "/", builder);
            this.pageIndicator.setText(builder.append(this.photoViews.size()).toString());
            this.viewPager.setAdapter(this.pageChangeListener);
            // The adapter is set before setCurrentItem, so the start page exists when the pager
            // moves to it.
            this.viewPager.setCurrentItem(this.startIndex);
        } else {
            // On the URL path, the progress bar stays visible and a placeholder shows while Glide
            // loads. ImageLoadTarget2 with code 1 receives the bitmap.
            com.bumptech.glide.RequestBuilder request = ((ImageRequest) ((ImageRequests) com.bumptech.glide.Glide.with(this.activity.getApplicationContext())).asBitmap().load(this.imageUrl)).placeholder(R.drawable.loading_img2);
            request.into(new ImageLoadTarget2(1, this));
        }
        // The listener is registered on both paths. On the URL path, no adapter is set on the
        // pager at this point.
        this.viewPager.addOnPageChangeListener(new PageCallback(4, this));
        this.closeButton.setOnClickListener(new DismissListener(this, 0));
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

}
