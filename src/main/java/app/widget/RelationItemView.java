package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One relation row of the bazi relations dialog: the four pillar characters (year, month, day,
 * hour), those taking part in the relation highlighted, and the relation's text after them.
 */
public class RelationItemView extends LinearLayout {
    private static final int HIGHLIGHT = Color.parseColor("#D04040");
    private static final int NORMAL = Color.parseColor("#999999");

    public RelationItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Shows the characters in pillar order; a character whose slot in highlights is non-empty is
     * drawn in the highlight colour. The content follows them.
     */
    public final void bind(String content, String[] characters, String[] highlights) {
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < characters.length; i++) {
            TextView cell = new TextView(context);
            cell.setText(characters[i]);
            cell.setTextSize(16);
            cell.setGravity(Gravity.CENTER);
            boolean active = highlights != null && i < highlights.length && !TextUtils.isEmpty(highlights[i]);
            cell.setTextColor(active ? HIGHLIGHT : NORMAL);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        TextView text = new TextView(context);
        text.setText(content);
        text.setTextColor(Color.parseColor("#333333"));
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3f));
    }
}
