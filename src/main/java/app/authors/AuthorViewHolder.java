/*
 * Caches a row's text and image views so getView skips repeated lookups.
 */
package app.authors;

import android.widget.ImageView;
import android.widget.TextView;

public final class AuthorViewHolder {

    public TextView titleView, remarkView, typeView;
    public ImageView iconView, starView;

}
