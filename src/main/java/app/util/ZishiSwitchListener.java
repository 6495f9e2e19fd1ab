package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.suke.widget.SwitchButton;

/**
 * The 子时 switch of the calendar settings: on stores 2 and off stores 1 under "zwZishi" in the
 * app's preferences (zysm_sp); the bazi chart reads that value when it places the 子 hour.
 */
public final class ZishiSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final int kind;

    public ZishiSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        SharedPreferences preferences = view.getContext().getSharedPreferences("zysm_sp", Context.MODE_PRIVATE);
        preferences.edit().putInt("zwZishi", isChecked ? 2 : 1).apply();
    }
}
