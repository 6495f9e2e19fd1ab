/*
 * Lists the lunar double-hours of one solar date in a wheel picker and preselects the one whose
 * ganzhi equals ganZhiFirst + ganZhiSecond. Rows come from Solar.getLunar().getTimes(), one per
 * LunarTime. The picked position goes to a Dispatcher with code 4 together with that same list.
 * Row order and list order must therefore stay the same, or a pick would map to the wrong
 * LunarTime.
 */
package ad.home;

import android.graphics.Color;
import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import app.base.BaseFragment;
import app.calc.Dispatcher;
import app.picker.WheelPickerDialog;
import theme.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public final class HourPickerClickListener implements View.OnClickListener {
    public final GanZhiFragment host;
    public final int year;
    public final int month;
    public final int day;
    public final String ganZhiFirst;
    public final String ganZhiSecond;
    public final int initialIndex;

    public HourPickerClickListener(GanZhiFragment host, int year, int month, int day, String ganZhiFirst, String ganZhiSecond, int initialIndex) {
        this.host = host;
        this.year = year;
        this.month = month;
        this.day = day;
        this.ganZhiFirst = ganZhiFirst;
        this.ganZhiSecond = ganZhiSecond;
        this.initialIndex = initialIndex;
    }

    @Override
    public void onClick(View view) {
        Object timeZone = Solar.TIME_ZONE;
        // month and day are passed straight into the lunar library's Solar constructor.
        Solar calendar = new Solar(year, month, day);
        List<LunarTime> lunarTimes = calendar.getLunar().getTimes();
        ArrayList<String> cList = new ArrayList<>();
        // This local starts at 0, the first row, which stays the choice when no entry matches. The
        // constructor's initialIndex is not read here.
        int initialIndex = 0;
        for (int i = 0; i < lunarTimes.size(); i++) {
            // Each row shows the ganzhi followed by the hour's start and end time in parentheses.
            cList.add(lunarTimes.get(i).getGanZhi() +
                "(" + lunarTimes.get(i).getMinHm() + "-" + lunarTimes.get(i).getMaxHm() + ")");
            // The loop does not stop at a match, so if several entries share the ganzhi, the last
            // one is selected.
            if (ganZhiFirst.concat(ganZhiSecond).equals(lunarTimes.get(i).getGanZhi())) {
                initialIndex = i;
            }
        }
        WheelPickerDialog dialog = new WheelPickerDialog(((BaseFragment) host).hostActivity);
        dialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(((BaseFragment) host).hostActivity, R.color.theme_color_primary));
        dialog.cancelView.setTextColor(Color.WHITE);
        dialog.okView.setTextColor(Color.WHITE);
        dialog.titleView.setText("请选择时辰");
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.prepare();
        dialog.setItems(cList);
        dialog.onPickedListener = new Dispatcher(this, lunarTimes, 4);
        dialog.titleView.setText("请选择时辰");
        dialog.wheelLayout.wheelView.setMinimumHeight(50);
        // defaultPosition is kept for a dialog that has not set up its wheel yet. If the wheel
        // already exists, it is moved directly as well.
        dialog.defaultPosition = initialIndex;
        if (dialog.initialized) {
            dialog.wheelLayout.wheelView.setDefaultPosition(initialIndex);
        }
        dialog.show();
    }
}
