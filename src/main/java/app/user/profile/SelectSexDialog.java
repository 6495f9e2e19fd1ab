/*
 * Shows a two-button gender picker as a dialog for either profile activity. Each constructor
 * builds the same untitled layout and centres the window with a y offset derived from the display
 * height. It then sets the animation style and, in portrait, asks for the full display width and
 * content height. Finally it wires the male and female buttons to the listener that matches its
 * activity type, which casts owner back to that type.
 */
package app.user.profile;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.torlevo.five.R;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;

import app.base.BaseActivity;

public final class SelectSexDialog extends Dialog {
  /**
   * Kept as BaseActivity so both constructors can store their activity. Each listener casts it
   * back, so a dialog built for one activity type must only get that type's listener.
   */
  public final BaseActivity owner;
  public final Button maleButton;
  public final Button femaleButton;

  public SelectSexDialog(ActivityMyDetail detail, ActivityMyDetail context) {
    super(context, R.style.BaseDialogTheme);
    this.owner = detail;
    // The feature must be requested before setContentView.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.dialog_selectsex);
    this.maleButton = (Button) this.findViewById(R.id.male);
    this.femaleButton = (Button) this.findViewById(R.id.female);
    Window window = this.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    DisplayMetrics metrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int pixels = metrics.heightPixels;
    // The y offset uses the height in the params as they were before
    // any change below.
    attributes.gravity = Gravity.CENTER;
    attributes.x = 0;
    // For example, a 1920-pixel-high display with a height of 600 in the params gives y = 1320.
    attributes.y = pixels - attributes.height;
    window.setAttributes(attributes);
    window.setWindowAnimations(R.style.BaseDialogTheme);
    // Orientation 1 is portrait, where the width becomes the full display width and a height of -2
    // means WRAP_CONTENT.
    if (context.getResources().getConfiguration().orientation == 1) {
      pixels = metrics.widthPixels;
      attributes.width = pixels;
      attributes.height = -2;
    }

    this.setCanceledOnTouchOutside(true);
    this.maleButton.setOnClickListener(new SexOptionClickListener(this, 0));
    this.femaleButton.setOnClickListener(new SexOptionClickListener(this, 1));

  }

  public SelectSexDialog(ActivityMyDetail2 detail, ActivityMyDetail2 context) {
    super(context, R.style.BaseDialogTheme);
    this.owner = detail;
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.dialog_selectsex);
    this.maleButton = (Button) this.findViewById(R.id.male);
    this.femaleButton = (Button) this.findViewById(R.id.female);
    Window window = this.getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    DisplayMetrics metrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int pixels = metrics.heightPixels;
    // 17 is the value of Gravity.CENTER, the same gravity the other constructor sets.
    attributes.gravity = 17;
    attributes.x = 0;
    attributes.y = pixels - attributes.height;
    window.setAttributes(attributes);
    window.setWindowAnimations(R.style.BaseDialogTheme);
    if (context.getResources().getConfiguration().orientation == 1) {
      pixels = metrics.widthPixels;
      attributes.width = pixels;
      attributes.height = -2;
    }

    this.setCanceledOnTouchOutside(true);
    this.maleButton.setOnClickListener(new SexOptionClickListener2(this, 0));
    this.femaleButton.setOnClickListener(new SexOptionClickListener2(this, 1));

  }
}
