package app.notes;

import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;

import net.csdn.roundview.RoundImageView;

public final class ThemeItemViews {
    public RoundImageView jsAvatarImg;
    public SlantedTextView finishTextView;
    public TextView jsLevelTextView;
    public TextView titleTextView;
    public TextView contentTextView;
}
