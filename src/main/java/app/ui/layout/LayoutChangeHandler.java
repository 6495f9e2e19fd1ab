package app.ui.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;

import app.widget.RtlHelper;

/**
 * Layout listener whose behaviour is chosen by mode. The default branch casts target to
 * SearchView, so any other mode value needs a SearchView target.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int mode;

    public final Object target;

    public LayoutChangeHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (mode) {
            case 0:
                throw null;
            case 1:
                // Logs how far the bottom edge moved since the last layout
                int offset = oldBottom - bottom;
                if (offset == 0) {
                    Log.i("c", "不用滚动");
                } else {
                    Log.i("c", "滚动距离 -->>>" + offset);
                }
                break;
            default:
                // Aligns the suggestion dropdown with its anchor view
                SearchView parent = (SearchView) target;
                View searchSrcTextView = parent.x;
                // Widths of 0 or 1 are skipped, so the dropdown is only sized once the anchor has
                // a real width.
                if (searchSrcTextView.getWidth() > 1) {
                    Context context = parent.getContext();
                    Resources resources = context.getResources();
                    int paddingLeft = parent.r.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isLayoutRtl = RtlHelper.isLayoutRtl(parent);
                    int dropDownPaddingLeft = 0;
                    if (parent.G) {
                        int iconWidth = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        int textPaddingLeft = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                        dropDownPaddingLeft = iconWidth + textPaddingLeft;
                    }
                    AutoCompleteTextView searchSrcText = parent.p;
                    searchSrcText.getDropDownBackground().getPadding(rect);
                    // In LTR, with paddingLeft 16, a background inset of 8 and dropDownPaddingLeft
                    // 40, the offset is 16 - (8 + 40) = -32.
                    int dropDownHorizontalOffset = isLayoutRtl ? -rect.left : paddingLeft - (rect.left + dropDownPaddingLeft);
                    searchSrcText.setDropDownHorizontalOffset(dropDownHorizontalOffset);
                    // With anchor width 300, insets 8 and 8, dropDownPaddingLeft 40 and
                    // paddingLeft 16, the width is 340.
                    int dropDownWidth = searchSrcTextView.getWidth() + rect.left + rect.right + dropDownPaddingLeft - paddingLeft;
                    searchSrcText.setDropDownWidth(dropDownWidth);
                }
                break;
        }
    }
}
