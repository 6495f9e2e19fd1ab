package picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDialog;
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
        int padding = dp(activity, 15);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        headerView = new RelativeLayout(activity);
        cancelView = headerText(activity, "取消", padding);
        titleView = headerText(activity, "", padding);
        okView = headerText(activity, "确定", padding);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerView.addView(cancelView, left);
        headerView.addView(titleView, center);
        headerView.addView(okView, right);
        rootView.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelLayout = mode == 0 ? new WheelLayout(activity, 0) : new NumberWheelLayout(activity, mode);
        rootView.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 220)));

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        setContentView(rootView);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static TextView headerText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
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
