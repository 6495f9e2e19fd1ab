/*
 * Extends View.OnClickListener without adding members; implementers supply only onClick.
 */
package app.base2;

import android.view.View;

public interface ClickHandler extends View.OnClickListener {
}
