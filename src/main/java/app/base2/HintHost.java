/*
 * Exposes a HintLayout, sets a button listener keyed by an int, and shows a hint from a drawable,
 * text and listener.
 */
package app.base2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.torlevo.five.widget.HintLayout;

public interface HintHost {
    HintLayout getHintLayout();

    void setButtonListener(int i, View.OnClickListener onClickListener);

    void showHint(Drawable drawable, String str, View.OnClickListener onClickListener);
}
