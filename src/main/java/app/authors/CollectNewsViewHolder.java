/*
 * Holds the views of both the large and the small row variants, since each row contains both and
 * hides one.
 */
package app.authors;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CollectNewsViewHolder {

    public RelativeLayout bigLayout, smallLayout;
    public TextView bigTitle, smallTitle, bigOpenCount, smallOpenCount;
    public ImageView bigPic, smallPic;

}
