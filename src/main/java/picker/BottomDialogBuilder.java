package picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import app.picker.WheelPickerDialog;
import app.wheel.NumberWheelLayout;
import app.wheel.WheelLayout;
import callback.NumberCallback;

/**
 * A bottom sheet picker: a header (cancel, title, confirm) over a wheel area. Mode 0 holds a date
 * wheel and a time wheel (WheelLayout mode 0), any other mode a number wheel (NumberWheelLayout).
 * Confirm closes the sheet and hands the pick to onPickedListener: the number to a NumberCallback,
 * the date and time to an OnDatimePickedListener. Cancel only closes it.
 */
public class BottomDialogBuilder extends BaseDialog {
    public final int mode;
    public final LinearLayout rootView;
    public final RelativeLayout headerView;
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView okView;
    public final WheelLayout wheelLayout;
    public Object onPickedListener;

    /** Receives the date and time a mode-0 picker confirms (month from 1). */
    public interface OnDatimePickedListener {
        void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
    }

    public BottomDialogBuilder(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        int padding = WheelPickerDialog.dp(activity, 15);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        headerView = new RelativeLayout(activity);
        cancelView = WheelPickerDialog.headerText(activity, "取消", padding);
        titleView = WheelPickerDialog.headerText(activity, "", padding);
        okView = WheelPickerDialog.headerText(activity, "确定", padding);
        WheelPickerDialog.addHeader(rootView, headerView, cancelView, titleView, okView);

        wheelLayout = mode == 0 ? new WheelLayout(activity, 0) : new NumberWheelLayout(activity, mode);
        rootView.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, WheelPickerDialog.dp(activity, 220)));

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        setContentView(rootView);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Makes the sheet before it is shown; the wheels already hold their values. */
    public void prepare() {
        create();
    }

    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            dismiss();
        } else if (view == okView) {
            dismiss();
            if (mode == 0) {
                if (onPickedListener instanceof OnDatimePickedListener) {
                    ((OnDatimePickedListener) onPickedListener).onDatimePicked(wheelLayout.dateWheel.getSelectedYear(),
                            wheelLayout.dateWheel.getSelectedMonth(), wheelLayout.dateWheel.getSelectedDay(),
                            wheelLayout.timeWheel.getSelectedHour(), wheelLayout.timeWheel.getSelectedMinute(),
                            wheelLayout.timeWheel.getSelectedSecond());
                }
            } else if (onPickedListener instanceof NumberCallback) {
                Object item = wheelLayout.wheelView.getCurrentItem();
                if (item instanceof Number) {
                    ((NumberCallback) onPickedListener).accept((Number) item);
                }
            }
        }
    }
}
