/*
 * Centered dialog sized to nine tenths of the screen width and half its height, holding a title
 * and a content text view. It stores the given birthday and birth time, then starts two background
 * tasks as soon as it is constructed. onClick dismisses the dialog, since cancelable is always
 * true.
 */
package app.ui2;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.BaseDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.ZiweiGongBean;

import java.util.ArrayList;

public final class ZiweiDialog extends BaseDialog implements View.OnClickListener {
    public final boolean cancelable = true;
    public final String birthday;
    public final String birthTime;
    public final TextView titleView;
    public final TextView contentView;
    public ArrayList stars;
    public ArrayList palaces;
    public ZiweiGongBean.ZiweiGong selectedGong;
    public ZiweiGongBean ziweiBean;

    @Override
    public void onClick(final View view) {
        if (this.cancelable) {
            this.dismiss();
        }
    }

    public ZiweiDialog(final BaseActivity baseActivity, final String birthday, final String birthTime) {
        super(baseActivity);
        this.setContentView(R.layout.dialog_ziwei);
        this.setAnimStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.CENTER);
        this.birthday = birthday;
        this.birthTime = birthTime;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        this.setWidth(displayMetrics.widthPixels * 9 / 10);
        this.setHeight(displayMetrics.heightPixels / 2);
        this.titleView = (TextView)this.findView(R.id.tv_ziwei1);
        this.contentView = (TextView)this.findView(R.id.tv_ziwei2);
        // Started last, after the size and view fields are set, because each task is given this
        // dialog.
        new ZiweiGongLoadTask(this).execute(new String[]{""});
        new LoadZiweiTask(this).execute(new String[]{""});
    }
}
