package app.ui2;

import com.suke.widget.SwitchButton;

/**
 * Told when a switch is turned on or off.
 */
public interface ToggleListener {
    void onNotificationToggle(SwitchButton button, boolean checked);
}
