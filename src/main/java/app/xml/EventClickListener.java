package app.xml;

import com.suke.widget.SwitchButton;

/**
 * Hears the settings switch that shows or hides the ganzhi (stem-branch) line of the calendar.
 */
public interface EventClickListener {
    void onCalendarSwitchChanged(SwitchButton view, boolean isChecked);
}
