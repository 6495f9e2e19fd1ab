/*
 * Handles clicks on MeihuaResultFragment controls, choosing the action from the mode fixed at
 * construction. Mode 9 and the default branch hide meihuaPanLayout and flip which of the two
 * selection buttons looks and reports as selected. Mode 8 opens a lunar time picker seeded with
 * the current time. Mode 7 shares the content layout, modes 0 to 5 open a time picker for one of
 * the six yao text views, and mode 6 shows an alert dialog.
 */
package app.divination;

import android.view.View;

import app.ui2.AlertDialogBuilder;
import app.ui2.LunarTimePickerDialog;
import com.torlevo.five.R;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.WeChatShareTask;

import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final MeihuaResultFragment host;

    public ActionClickListener(MeihuaResultFragment activity, int mode) {
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public void onClick(View v) {
        // The default branch catches every mode not listed here, including negative values or
        // values above 9; Java lets it sit before other cases without changing which case matches.
        switch (mode){
            case 9:{
                MeihuaResultFragment a = host;
                a.meihuaPanLayout.setVisibility(View.GONE);
                // Mode 9 gives selectButton the setbtn01 background with the primary tint and
                // returns select2Button to setbtn, and the default branch does the mirror image,
                // so after either click exactly one of the two buttons is selected.
                a.selectButton.setBackgroundResource(R.drawable.setbtn01);
                a.selectButton.setBackgroundTintList(R.color.theme_color_primary);
                a.select2Button.setBackgroundResource(R.drawable.setbtn);
                a.selectButton.setSelected(true);
                a.select2Button.setSelected(false);
                return;
            }
            default:{
                MeihuaResultFragment a = host;
                a.meihuaPanLayout.setVisibility(View.GONE);
                a.selectButton.setBackgroundResource(R.drawable.setbtn);
                a.select2Button.setBackgroundResource(R.drawable.setbtn01);
                a.select2Button.setBackgroundTintList(R.color.theme_color_primary);
                a.selectButton.setSelected(false);
                a.select2Button.setSelected(true);
                return;
            }
            case 8:{
                // 当前时间
                Calendar calendar = Calendar.getInstance();

                int year = calendar.get(Calendar.YEAR);
                // Calendar months are zero-based, so January comes back as 0 and is passed on as
                // 1.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                MeihuaResultFragment a = host;

                LunarTimePickerDialog dialog = new LunarTimePickerDialog(a.hostActivity, year, month, day, hour, minute, 0);
                // The listener is attached before build() and show() are called, and routes the
                // picked time back to this fragment under action code 7 of MultiActionHandler.
                dialog.listener = new MultiActionHandler(7, a);
                dialog.build().show();
                return;
            }
            case 7:
                MeihuaResultFragment a2 = host;
                WeChatShareTask task = new WeChatShareTask(a2.hostActivity, a2.contentLayout);
                task.execute("");
                return;
            case 0:
                // Modes 0 to 5 map one to one onto yao01Text through yao06Text; for example, mode
                // 3 opens the picker for yao04Text.
                MeihuaResultFragment.showTimePicker(host, host.yao01Text);
                return;
            case 1:
                MeihuaResultFragment.showTimePicker(host, host.yao02Text);
                return;
            case 2:
                MeihuaResultFragment.showTimePicker(host, host.yao03Text);
                return;
            case 3:
                // 点击时间选择
                MeihuaResultFragment.showTimePicker(host, host.yao04Text);
                return;
            case 4:
                MeihuaResultFragment.showTimePicker(host, host.yao05Text);
                return;
            case 5:
                MeihuaResultFragment.showTimePicker(host, host.yao06Text);
                return;
            case 6:
                AlertDialogBuilder builder = new AlertDialogBuilder(host.hostActivity);
                builder.build().show();
                return;
        }
    }
}
