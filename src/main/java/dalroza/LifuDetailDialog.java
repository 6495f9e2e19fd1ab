/*
 * Dialog that shows an item's remark text and closes on touch. Its window is sized from the owning
 * activity's screen metrics. Both activity and remark must be set before show(), since onCreate
 * reads them.
 */
package dalroza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torlevo.five.R;

public final class LifuDetailDialog extends Dialog {
    public String remark;
    public Activity activity;

    public LifuDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.jxdetail);


        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Configuration cf = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait only: 80% of screen width and three eighths of its height. For example,
            // 1080×1920 gives 864×720. In landscape the theme's size is kept.
            lp.width = (dm.widthPixels * 16) / 20; //宽高可设置具体大小
            lp.height = (dm.heightPixels * 3) / 8;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        this.getWindow().setWindowAnimations(R.style.BaseDialogTheme);

        TextView mcontent = findViewById(R.id.mContenttv);
        mcontent.setText(remark);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view inside the dialog consumes closes it.
        dismiss();
        return super.onTouchEvent(event);
    }

}
