/*
 * Turns a spinner choice among six labels into a code string from "0" to "5". Mode 0 reads the
 * label from ActivityMakeName.wuxingOptions and writes timeFlag. Any other mode goes through an
 * InitRunnable to its fragment's wuxingNames and selectedWuxing. Clearing the selection does
 * nothing, because every mode's handler is empty.
 */
package app.namegrid;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.torlevo.five.ui.nameTx.ActivityMakeName;

import naming.InitRunnable;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final Object target;
    public final int mode;

    /**
     * target must be an ActivityMakeName for mode 0 and an InitRunnable for any other mode, or the
     * cast in onItemSelected throws.
     */
    public SpinnerSelectListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private void onSelectFirst(AdapterView parent) {

    }

    private void onSelectSecond(AdapterView parent) {

    }

    private void onSelectThird(AdapterView parent) {

    }
    private void onSelectFourth(AdapterView parent) {

    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                ActivityMakeName acty01 = (ActivityMakeName) target;
                // position indexes the options array directly, so the array must hold the labels
                // in the spinner's own order.
                String seleted = acty01.wuxingOptions[position];
                // The first five labels map to "1" through "5" in the order tested and the sixth
                // to "0"; an unmatched label leaves timeFlag at its previous value.
                if (seleted.equals("喜用金")) {
                    acty01.timeFlag = "1";
                } else if (seleted.equals("喜用木")) {
                    acty01.timeFlag = "2";
                } else if (seleted.equals("喜用水")) {
                    acty01.timeFlag = "3";
                } else if (seleted.equals("喜用火")) {
                    acty01.timeFlag = "4";
                } else if (seleted.equals("喜用土")) {
                    acty01.timeFlag = "5";
                } else if (seleted.equals("不缺")) {
                    acty01.timeFlag = "0";
                }
                break;
            // Any mode except 0 lands here and needs an InitRunnable target. It uses the
            // same label mapping as mode 0 but writes to selectedWuxing.
            default:
                InitRunnable target3 = (InitRunnable) target;
                seleted = target3.fragment.wuxingNames[position];

                if (seleted.equals("喜用金")) {
                    target3.fragment.selectedWuxing = "1";
                } else if (seleted.equals("喜用木")) {
                    target3.fragment.selectedWuxing = "2";
                } else if (seleted.equals("喜用水")) {
                    target3.fragment.selectedWuxing = "3";
                } else if (seleted.equals("喜用火")) {
                    target3.fragment.selectedWuxing = "4";
                } else if (seleted.equals("喜用土")) {
                    target3.fragment.selectedWuxing = "5";
                } else if (seleted.equals("不缺")) {
                    target3.fragment.selectedWuxing = "0";
                }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Modes 0, 1 and 2 each get their own handler and every other mode gets the fourth, but
        // all four handler bodies are empty.
        switch (mode) {
            case 0:
                onSelectFirst(parent);
                break;
            case 1:
                onSelectSecond(parent);
                break;
            case 2:
                onSelectThird(parent);
                break;
            default:
                onSelectFourth(parent);
        }
    }
}
