/*
 * Stand-in for the RoundView library's RoundButton, written for this project: a Button clipped to
 * rounded corners, with an optional stroke.
 */
package net.csdn.roundview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RoundDelegate(this, attrs, false);
    }
}
