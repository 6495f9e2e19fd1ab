package app.res;

import android.graphics.drawable.StateListDrawable;

/**
 * A state list drawable the title bar styles fill with one colour per state.
 */
public class StateDrawable extends StateListDrawable {
}
