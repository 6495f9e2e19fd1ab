package app.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.location.LocationHelper;

import com.torlevo.five.R;

/**
 * The comment bar's switch between the soft keyboard and the emoji panel. Built from a mode 2
 * LocationHelper: locationManager the activity, context the content view, callback the emoji
 * panel, location the edit text, handlerThread the switch button, locationListener the
 * InputMethodManager. The button flips between the two; a touch on the edit text brings the
 * keyboard back.
 */
public final class SoftKeyboardPanel {
    public final Activity activity;
    public final View contentView;
    public final View emojiPanel;
    public final EditText editText;
    public final View switchButton;
    public final InputMethodManager inputManager;

    public SoftKeyboardPanel(LocationHelper helper) {
        this.activity = (Activity) helper.locationManager;
        this.contentView = (View) helper.context;
        this.emojiPanel = (View) helper.callback;
        this.editText = (EditText) helper.location;
        this.switchButton = (View) helper.handlerThread;
        this.inputManager = (InputMethodManager) helper.locationListener;
        editText.setOnTouchListener((v, event) -> {
            if (emojiPanel.isShown()) {
                hidePanel();
                show();
            }
            return false;
        });
        switchButton.setOnClickListener(v -> {
            if (emojiPanel.isShown()) {
                hidePanel();
                show();
            } else {
                showPanel();
            }
        });
    }

    /** Hides the keyboard and shows the emoji panel in its place. */
    public void showPanel() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        emojiPanel.setVisibility(View.VISIBLE);
        switchButton.setBackgroundResource(R.drawable.icon_keyboard);
    }

    /** Hides the emoji panel; the keyboard stays as it is. */
    public void hidePanel() {
        emojiPanel.setVisibility(View.GONE);
        switchButton.setBackgroundResource(R.drawable.icon_chat);
    }

    public void show() {
        editText.requestFocus();
        inputManager.showSoftInput(editText, 0);
    }
}
