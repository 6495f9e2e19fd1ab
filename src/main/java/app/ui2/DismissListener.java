/*
 * Closes an ImagePreviewDialog on click. The action code is stored, but case 0 and every other
 * value both dismiss, so any code gives the same result.
 */
package app.ui2;

import android.view.View;

public final class DismissListener implements View.OnClickListener {
    public final int action;
    public final ImagePreviewDialog dialog;

    public DismissListener(ImagePreviewDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
                
            default:
                dialog.dismiss();
                break;
        }
    }
}
