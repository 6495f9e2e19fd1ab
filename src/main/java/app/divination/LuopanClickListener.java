package app.divination;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui2.BaziRelationDialog;
import com.torlevo.five.util.WeChatShareTask;

/**
 * Mode 0 shares the whole result (its content layout); 1, 2 and 3 (the relation picture and its
 * two buttons) open the relations dialog of the chart.
 */
public final class LuopanClickListener implements View.OnClickListener {
    public final BaziResultFragment page;
    public final FragmentActivity activity;
    public final int mode;

    public LuopanClickListener(BaziResultFragment page, FragmentActivity activity, int mode) {
        this.page = page;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (this.mode == 0) {
            new WeChatShareTask(this.activity, this.page.llContent).execute("");
            return;
        }
        if (this.page.eightChar != null) {
            new BaziRelationDialog(this.activity, this.page.eightChar, this.page.mSex).build().show();
        }
    }
}
