/*
 * Stand-in for the RoundView library's RoundTextView, written for this project: a TextView clipped
 * to rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, false);
    }
}
