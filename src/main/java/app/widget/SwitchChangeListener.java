package app.widget;

import com.suke.widget.SwitchButton;

/**
 * Told when a settings switch is turned on or off.
 */
public interface SwitchChangeListener {
    void onSwitchChanged(SwitchButton button, boolean checked);
}
