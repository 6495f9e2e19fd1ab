/*
 * Stand-in for the RoundView library's CircleImageView, written for this project: an ImageView
 * clipped to a circle, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, true);
    }
}
