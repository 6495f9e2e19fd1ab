/*
 * Dialog showing the user's points balance and a list of point options, with a recharge button and
 * a close icon. The balance is read from UserSession in the constructor and again on each
 * PointsHolder event, which arrives only between onCreate, where the dialog registers on the
 * default EventBus, and onStop, where it unregisters.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.event.PointsHolder;
import app.home.MultiClickListener;
import app.user.UserSession;
import app.base2.TextFormatter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemePoint;

import java.util.ArrayList;

/**
 * 功能：设置积分
 */
public final class SetPointDialog extends Dialog {

    public final Activity activity;
    public int points;
    public final ListItemMarker marker;
    public final PointsAdapter adapter;
    public final TextView pointsText;
    public final ListView listView;
    public final Button rechargeButton;

    public SetPointDialog(Activity activity, ListItemMarker marker,
                          ArrayList list) {
        super(activity, R.style.BaseDialogTheme);
        this.activity = activity;
        this.marker = marker;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setpoint);

        Window w = getWindow();
        // 获得窗口的布局参数
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        lp.gravity = Gravity.CENTER;
        lp.x = 0;
        lp.y = dm.heightPixels - lp.height;
        w.setAttributes(lp);
        w.setWindowAnimations(R.style.BaseDialogTheme);

        // In portrait the window gets the full display width and a height that wraps its content;
        // landscape keeps the sizes from the theme.
        final Configuration config = activity.getResources().getConfiguration();
        if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
            lp.width = dm.widthPixels;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setCanceledOnTouchOutside(true);

        pointsText = findViewById(R.id.tv_mypoint);
        listView = findViewById(R.id.listView);
        rechargeButton = findViewById(R.id.btn_recharge);
        // The recharge button and the close icon both use MultiClickListener, told apart by codes
        // 23 and 24, with the activity or this dialog as target.
        rechargeButton.setOnClickListener(new MultiClickListener(23, activity));
        adapter = new PointsAdapter(this, activity);
        listView.setAdapter(adapter);
        // Items are assigned to the adapter field directly, so notifyDataSetChanged is what makes
        // the ListView draw them.
        adapter.items = list;
        adapter.notifyDataSetChanged();

        final ImageView imgClose = findViewById(R.id.img_close);
        imgClose.setOnClickListener(new MultiClickListener(24, this));

        points = UserSession.INSTANCE.getPoints();
        TextFormatter.appendAndSet(new StringBuilder(), points, "", pointsText);

        // isrecharge 为 0 时隐藏充值按钮
        if (list != null && list.size() > 0) {
            // Only the first item is read, cast to ThemePoint; with a null or empty list the
            // button keeps its layout visibility.
            final RespThemePoint.ThemePoint item = (RespThemePoint.ThemePoint) list.get(0);
            if (item.getIsrecharge() == 0) {
                rechargeButton.setVisibility(View.GONE);
            }
            else {
                rechargeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // The check avoids a second register call, which EventBus rejects for an already
        // registered subscriber.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(PointsHolder event) {
        points = UserSession.INSTANCE.getPoints();
        TextFormatter.appendAndSet(new StringBuilder(), points, "",
                pointsText);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop stops events reaching a stopped dialog; the check
        // skips it when the dialog was never registered.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
