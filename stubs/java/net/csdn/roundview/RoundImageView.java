/*
 * Stand-in for the RoundView library's RoundImageView, written for this project: an ImageView
 * clipped to rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, false);
    }
}
