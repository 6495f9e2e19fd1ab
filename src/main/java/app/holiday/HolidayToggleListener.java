package app.holiday;

import android.content.Context;
import android.content.SharedPreferences;

import com.suke.widget.SwitchButton;

/**
 * The "other holidays" switch of the calendar settings: on stores 1 and off stores 0 under
 * "isShowJieRiOther" in the app's preferences (zysm_sp), where the calendar reads it.
 */
public final class HolidayToggleListener implements SwitchButton.OnCheckedChangeListener {
    public final int kind;

    public HolidayToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SharedPreferences preferences = view.getContext().getSharedPreferences("zysm_sp", Context.MODE_PRIVATE);
        preferences.edit().putInt("isShowJieRiOther", isChecked ? 1 : 0).apply();
    }
}
