/*
 * Shows star choices in a grid from StarChoiceAdapter inside a bottom-anchored dialog as wide as
 * the screen. Item clicks go to MultiItemClickListener with code 5 and this dialog.
 */
package app.ui2;

import android.view.Gravity;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiItemClickListener;
import com.torlevo.five.util.AppUtils;

import app.base.BaseDialog;

public final class StarPickerDialog extends BaseDialog {

    /**
     * Listener for the picked position. The constructor does not set it, so it stays null until
     * assigned.
     */
    public PositionListener callback;

    /**
     * 选取星号弹窗
     */
    public StarPickerDialog(FragmentActivity fm) {
        super(fm);
        setContentLayout(R.layout.dialog_selectstar);
        setAnimationStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(fm));
        GridView gridView = (GridView) findView(R.id.starGridView);
        gridView.setAdapter(new StarChoiceAdapter(fm));
        gridView.setOnItemClickListener(new MultiItemClickListener(5, this));
    }
}
