/*
 * Enforces a single checked box among six moving-line checkboxes on the Meihua page, with each
 * instance tied to one box by its mode. Checking that box clears the other five and schedules a UI
 * task 300 ms later, with a code from 12 to 17. Unchecking it resets page.bianSelection to 0,
 * which DivineClickListener reads as no moving line chosen.
 */
package app.divination;

import android.widget.CompoundButton;

import com.torlevo.five.ui.UiTaskRunner;

public final class ModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MeihuaResultFragment page;
    /**
     * Judged by which box each branch leaves alone, 0 belongs to yao06Check, 1 to yao05Check and
     * so on down, and 5 or any higher or other value belongs to yao01Check.
     */
    public final int mode;

    public ModeCheckListener(MeihuaResultFragment page, int mode) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        MeihuaResultFragment f;
        switch (mode) {
            case 0:
                f = page;
                // setChecked(false) fires a box's change listener only if that box was checked, so
                // at most one other box reacts. If that box carries this listener, its else branch
                // zeroes bianSelection. The delayed task is posted after those calls, so it runs
                // after that reset.
                if (isChecked) {
                    f.yao05Check.setChecked(false);
                    f.yao04Check.setChecked(false);
                    f.yao03Check.setChecked(false);
                    f.yao02Check.setChecked(false);
                    f.yao01Check.setChecked(false);
                    // Code 12 belongs to this box; each branch posts its own code, from 12 for
                    // mode 0 up to 17 for the default branch.
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(12, this), 300L);
                } else {
                    // Unchecking, including being cleared by another box, means no moving line is
                    // chosen; a later check must schedule a new task.
                    f.bianSelection = 0;
                }

                break;
            case 1:
                f = page;
                if (isChecked) {
                    f.yao06Check.setChecked(false);
                    f.yao04Check.setChecked(false);
                    f.yao03Check.setChecked(false);
                    f.yao02Check.setChecked(false);
                    f.yao01Check.setChecked(false);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(13, this), 300L);
                } else {
                    f.bianSelection = 0;
                }

                break;
            case 2:
                f = page;
                if (isChecked) {
                    f.yao06Check.setChecked(false);
                    f.yao05Check.setChecked(false);
                    f.yao03Check.setChecked(false);
                    f.yao02Check.setChecked(false);
                    f.yao01Check.setChecked(false);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(14, this), 300L);
                } else {
                    f.bianSelection = 0;
                }

                break;
            case 3:
                f = page;
                if (isChecked) {
                    f.yao06Check.setChecked(false);
                    f.yao05Check.setChecked(false);
                    f.yao04Check.setChecked(false);
                    f.yao02Check.setChecked(false);
                    f.yao01Check.setChecked(false);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(15, this), 300L);
                } else {
                    f.bianSelection = 0;
                }

                break;
            case 4:
                f = page;
                if (isChecked) {
                    f.yao06Check.setChecked(false);
                    f.yao05Check.setChecked(false);
                    f.yao04Check.setChecked(false);
                    f.yao03Check.setChecked(false);
                    f.yao01Check.setChecked(false);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(16, this), 300L);
                } else {
                    f.bianSelection = 0;
                }

                break;
            // Mode 5 and any other value outside 0 to 4 land here.
            default:
                f = page;
                if (isChecked) {
                    f.yao06Check.setChecked(false);
                    f.yao05Check.setChecked(false);
                    f.yao04Check.setChecked(false);
                    f.yao03Check.setChecked(false);
                    f.yao02Check.setChecked(false);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(f, new UiTaskRunner(17, this), 300L);
                } else {
                    f.bianSelection = 0;
                }
        }

    }
}
