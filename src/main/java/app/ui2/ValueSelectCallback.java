/*
 * Sets one column's branch text in a LunarTimePickerDialog to the picked entry of values, then
 * calls submitGanZhi.
 */
package app.ui2;

public final class ValueSelectCallback implements IndexSelectListener {
    public final LunarTimePickerDialog parent;

    public final int index;

    public final String[] values;

    public ValueSelectCallback(final LunarTimePickerDialog dialogFragment, final int paramInt, final String[] paramArrayOfString) {
        this.parent = dialogFragment;
        this.index = paramInt;
        this.values = paramArrayOfString;
    }

    @Override
    public void onIndexSelected(final int paramInt) {
        // The picked index must be within values, and this.index must be within zhiViews.
        this.parent.zhiViews[this.index].setText(this.values[paramInt]);
        this.parent.submitGanZhi();
    }
}
