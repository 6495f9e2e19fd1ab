/*
 * Groups the selection icon, thumbnail and title views of one list row.
 */
package app.list;

import android.widget.ImageView;
import android.widget.TextView;

public final class SelectableItemHolder {
    public ImageView selectIcon;
    public ImageView thumbnail;
    public TextView title;
}
