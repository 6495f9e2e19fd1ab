/*
 * Holds the views of one theme list row: an avatar, a slanted badge and three text labels.
 */
package app.notes;

import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;

import net.csdn.roundview.RoundImageView;

public final class ThemeItemViews {
    public RoundImageView avatarImage;
    public SlantedTextView slantedBadge;
    public TextView rightText;
    public TextView leftText;
    public TextView titleText;
}
