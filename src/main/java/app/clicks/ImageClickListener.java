package app.clicks;

import android.view.View;

import app.ad.WishAdapter;
import app.ui2.ImagePreviewDialog;

/**
 * A tap on a wish's picture shows the picture at path in a dialog. Kind 1: host is the
 * app.ad.WishAdapter of a user's wish list.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final Object host;
    public final String path;
    public final int kind;

    public ImageClickListener(Object host, String path, int kind) {
        this.host = host;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WishAdapter adapter = (WishAdapter) host;
        new ImagePreviewDialog(adapter.activity, path).show();
    }
}
