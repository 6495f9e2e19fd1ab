package event;

import com.suke.widget.SwitchButton;

/**
 * Hears a settings switch being turned on or off.
 */
public interface EventClickListener extends SwitchButton.OnCheckedChangeListener {
}
