/*
 * Handles a stem pick for one column of a LunarTimePickerDialog. It sets that column's stem text
 * and clears the branch text if the branch is not in the branch set matching the stem, YANG_ZHI
 * for yang stems and YIN_ZHI for others. It then calls submitGanZhi.
 */
package app.ui2;

import java.util.Arrays;

public final class StarSelectCallback implements IndexSelectListener {
    public final LunarTimePickerDialog parent;

    public final int index;

    public StarSelectCallback(final LunarTimePickerDialog dialogFragment, final int paramInt) {
        this.parent = dialogFragment;
        this.index = paramInt;
    }

    @Override
    public void onIndexSelected(final int paramInt) {
        String[] arrayOfString;
        int i = 0;
        // yang stems first, then yin stems
        final String[] allGan = new String[10];
        System.arraycopy(LunarTimePickerDialog.YANG_GAN, 0, allGan, 0, 5);
        System.arraycopy(LunarTimePickerDialog.YIN_GAN, 0, allGan, 5, 5);
        // Indexes 0 to 4 pick from YANG_GAN and 5 to 9 from YIN_GAN; for example, index 6 is
        // YIN_GAN[1].
        final String str = allGan[paramInt];
        this.parent.ganViews[this.index].setText(str);
        final String str2 = this.parent.zhiViews[this.index].getText().toString();
        // A stem found in YANG_GAN selects YANG_ZHI. If none of the five matches, YIN_ZHI is used.
        while (true) {
            if (i < 5) {
                if (LunarTimePickerDialog.YANG_GAN[i].equals(str)) {
                    arrayOfString = LunarTimePickerDialog.YANG_ZHI;
                    break;
                }
                i++;
                continue;
            }
            arrayOfString = LunarTimePickerDialog.YIN_ZHI;
            break;
        }
        // A branch that is still valid for the new stem is kept.
        if (!Arrays.asList(arrayOfString).contains(str2)) {
            this.parent.zhiViews[this.index].setText("");
        }
        this.parent.submitGanZhi();
    }
}
