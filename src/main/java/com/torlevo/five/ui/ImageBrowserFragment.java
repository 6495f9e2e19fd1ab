/*
 * Shows one image named by the "url" argument, using two stacked PhotoViews. onCreate reads the
 * url, and onCreateView inflates the layout, wires the click listener and records the screen
 * width. onActivityCreated, which runs after the views exist, starts a Glide load of a derived
 * thumbnail url into thumbView and a bitmap load of the full url into an ImageLoadTarget bound to
 * photoView.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlevo.five.R;

import app.ui.ViewClickListener;
import imageload.ImageRequest;
import imageload.ImageRequests;

/** Single image viewer: loads the thumbnail first, then the full image on top of it. */
public class ImageBrowserFragment extends Fragment {
    public PhotoView photoView;       // full-res
    public PhotoView thumbView;       // thumbnail underneath
    public String url;
    /**
     * Set to the display width in pixels in onCreateView.
     */
    public int screenWidth;
    public ProgressBar progressBar;

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String listUrl = url;
        StringBuffer thumbnailPath = new StringBuffer();
        // Derives the thumbnail url by inserting a /thumb segment before the last path component,
        // e.g. a/b/c.jpg becomes a/b/thumb/c.jpg. An empty url, or one without a slash, is loaded
        // unchanged.
        if (!TextUtils.isEmpty(listUrl) && listUrl.contains("/")) {
            String path = listUrl.substring(0, listUrl.lastIndexOf("/"));
            String file = listUrl.substring(listUrl.lastIndexOf("/"));
            listUrl = thumbnailPath.append(path).append("/thumb").append(file).toString();
        }
        ImageRequests r = (ImageRequests) com.bumptech.glide.Glide.with(this);
        // The same drawable serves as placeholder and error image, so a failed thumbnail load
        // looks the same as one still in progress.
        r.load(listUrl).error(R.drawable.loading_img2)
                .placeholder(R.drawable.loading_img2)
                .into(thumbView);

        // The full image uses the original url, not the thumbnail one, and is delivered as a
        // bitmap to the custom target.
        com.bumptech.glide.RequestBuilder t = (ImageRequest) ((ImageRequests) com.bumptech.glide.Glide.with(this)).asBitmap().load(url);
        ImageLoadTarget target = new ImageLoadTarget(this, photoView);
        t.into(target);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // If there are no arguments, url stays null.
        url = args != null ? args.getString("url") : null;
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialogimagebrowser22, container, false);
        photoView = (PhotoView) v.findViewById(R.id.image);
        thumbView = (PhotoView) v.findViewById(R.id.imageThume);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        PhotoView view = photoView;
        // Taps on the full-size view go to a ViewClickListener with tag 18 and this fragment.
        ViewClickListener l = new ViewClickListener(18, this);
        view.setOnClickListener(l);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        return v;
    }
}
