package dialog;

import android.app.Activity;
import android.view.View;

import app.base.BaseDialog;

/**
 * A plain content dialog: the caller sets its layout and fills its views; a click on closeView
 * dismisses it. kind tells the callers' dialogs apart (2: the ziwei chart's reading list).
 */
public final class CommonDialog extends BaseDialog implements View.OnClickListener {
    public final int kind;
    public View closeView;

    public CommonDialog(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeView) {
            dismiss();
        }
    }
}
