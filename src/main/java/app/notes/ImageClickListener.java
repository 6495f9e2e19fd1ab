/*
 * Opens the image browser when an image on the note comment screen is tapped. It passes the full
 * URL list as "urls" and the tapped index as "position", so the browser can page through every
 * image and start at the one tapped.
 */
package app.notes;

import android.content.Intent;

import app.base.BaseActivity;
import app.image.OnImageClickListener;
import com.torlevo.five.ui.ActivityImageBrower;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;

import java.util.ArrayList;

public final class ImageClickListener implements OnImageClickListener {
    public final ActivityNoteComment activity;
    public final ArrayList urls;

    public ImageClickListener(ActivityNoteComment activity, ArrayList urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void onImageClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("urls", urls);
        intent.putExtra("position", position);
        final BaseActivity a = activity;
        intent.setClass(a, ActivityImageBrower.class);
        a.startActivity(intent);

    }

}
