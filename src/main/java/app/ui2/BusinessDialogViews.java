/*
 * A BaseDialog that holds public references to the scroll containers, panels and text views of a
 * business and payment layout. The constructor only calls the base constructor, and nothing here
 * assigns the fields, so each stays null until other code sets it. The click handler is empty, so
 * registering this dialog as a listener has no effect.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseDialog;

public final class BusinessDialogViews extends BaseDialog implements View.OnClickListener {
    public NestedScrollView scrollContainer;
    public LinearLayout buttonPanel;
    public LinearLayout pricePanel;
    public LinearLayout listPanel;
    public NestedScrollView listScrollView;

    public TextView closeText;
    public TextView tipText;
    public TextView titleText;
    public TextView discountText;
    public TextView contentText;
    public TextView noteText;
    public TextView nameText;
    public TextView typeText;
    public TextView priceText;
    public TextView dateText;
    public TextView countText;
    public TextView payButton;
    public TextView subtitleText;

    public TextView validText;

    public TextView pointsText;

    public BusinessDialogViews(Activity activity) {
        super(activity);

    }

    @Override
    public void onClick(View view) {

    }



}
