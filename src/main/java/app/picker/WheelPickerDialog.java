/*
 * Builds a single-wheel picker sheet entirely in code. Items are held in the items list until
 * prepare() hands that list and the default position to the wheel. After that, the initialized
 * flag makes setItems push changes to the wheel at once. Confirm reads the wheel's current
 * position, closes the sheet, then dispatches the position and matching item.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.BaseDialog;
import callback.PairCallback;

/**
 * A bottom sheet with one wheel of options: a header (cancel, title, confirm) over the wheel.
 * Confirm hands the picked position and item to onPickedListener, then closes the sheet; cancel
 * only closes it. The views exist from construction, so callers style them first; prepare() (done
 * by show() at the latest) puts the items and the default position on the wheel.
 */
public class WheelPickerDialog extends BaseDialog {
    public final LinearLayout rootView;
    public final RelativeLayout headerView;
    public final TextView cancelView;
    public final TextView titleView;
    public final TextView okView;
    public final OptionWheelLayout wheelLayout;
    /**
     * Receives (position, item) after the sheet is dismissed; when it is null, confirm only closes
     * the sheet.
     */
    public PairCallback onPickedListener;
    /**
     * Read only by prepare(), so changing it after the first show() has no effect. Values outside
     * the list are ignored.
     */
    public int defaultPosition;
    /**
     * Stays false until prepare(); show() uses it so prepare() runs only once.
     */
    public boolean initialized;
    /**
     * The wheel is given this same list object, which setItems clears and refills in place.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public WheelPickerDialog(Context context) {
        super(context);
        // 15dp converted to pixels, e.g. 45 px at density 3.
        int padding = dp(context, 15);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerView = new RelativeLayout(context);
        cancelView = headerText(context, "取消", padding);
        titleView = headerText(context, "", padding);
        okView = headerText(context, "确定", padding);
        addHeader(rootView, headerView, cancelView, titleView, okView);

        wheelLayout = new OptionWheelLayout(context);
        rootView.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 220)));

        // Both header buttons use this dialog's onClick, which tells them apart by reference.
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        setContentView(rootView);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Lays out cancel (left), title (centre) and confirm (right) in the header and puts it on top of root. */
    public static void addHeader(LinearLayout root, RelativeLayout header, TextView cancel, TextView title, TextView ok) {
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(cancel, left);
        header.addView(title, center);
        header.addView(ok, right);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static TextView headerText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public static int dp(Context context, float value) {
        // The cast truncates, e.g. 15dp at density 2.625 is 39.375, which becomes 39 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Puts the items and the default position on the wheel; later setItems calls go straight to it. */
    public void prepare() {
        // Set before setData so that any later setItems call updates the wheel directly.
        initialized = true;
        wheelLayout.wheelView.setData(items);
        // A default of, say, 5 with three items, or a negative one, is skipped, and the wheel
        // keeps its own starting position.
        if (defaultPosition >= 0 && defaultPosition < items.size()) {
            wheelLayout.wheelView.setDefaultPosition(defaultPosition);
        }
    }

    public void setItems(List<?> list) {
        // Cleared first, so passing null leaves an empty list.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (initialized) {
            wheelLayout.wheelView.setData(items);
        }
    }

    public void setItems(Object... list) {
        // A null array becomes a null list, which also empties the items.
        setItems(list == null ? null : Arrays.asList(list));
    }

    @Override
    public app.base.BottomDialog show() {
        if (!initialized) {
            prepare();
        }
        return super.show();
    }

    @Override
    public void onClick(View view) {
        if (view == okView) {
            // Read before dismiss(). The item is null when the position falls outside items, e.g.
            // when the list is empty.
            int position = wheelLayout.wheelView.getCurrentPosition();
            Object item = position >= 0 && position < items.size() ? items.get(position) : null;
            // Dismissed before the listener runs, so a listener that opens another dialog does so
            // with this sheet already closing.
            dismiss();
            if (onPickedListener != null) {
                onPickedListener.dispatch(position, item);
            }
        } else if (view == cancelView) {
            dismiss();
        }
    }

    /** The wheel's holder. */
    public static final class OptionWheelLayout extends FrameLayout {
        public final WheelView wheelView;

        public OptionWheelLayout(Context context) {
            super(context);
            wheelView = new WheelView(context);
            // The wheel fills the holder, which gets its 220dp height from the constructor.
            addView(wheelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
