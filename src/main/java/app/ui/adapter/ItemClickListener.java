/*
 * Acts as one click listener for several unrelated views, choosing the action by mode and casting
 * target to the type that mode expects, with position as the clicked index. Modes 0 to 4 show a
 * dialog, open grid detail, forward an image click, set a rating and report a chosen month. Every
 * other mode picks a star sign.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.torlevo.five.ui.MultiTypeAdapter;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.MultiImageViewLayout;
import com.torlevo.five.widget.XLHRatingBar;

import app.event.TextValue;

import app.namegrid.NameGridAdapter;

import app.image.OnImageClickListener;

import app.adapter.ListItemViewHolder;
import app.ui2.ChoiceDialog;
import app.ui2.ItemAdapter;
import app.ui2.YearCalendarDialog;

import app.horoscope.StarChoiceFragment;

public final class ItemClickListener implements View.OnClickListener  {
    public final int mode;
    public final Object target;
    public final int position;

    /**
     * Arguments come in the order position, mode, target, which differs from the field order.
     */
    public ItemClickListener(int i, int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ActivityXtmpResult activityXtmpResult = (ActivityXtmpResult) obj;
                // The daYunTexts entry at position, with spaces turned into commas, is passed as
                // both text arguments of the dialog.
                new ChoiceDialog(activityXtmpResult, activityXtmpResult.daYunTexts[i].replace(" ", ","), activityXtmpResult.daYunTexts[i].replace(" ", ","), "").create().show();
                return;
            case 1:
                NameGridAdapter nameGridAdapter = (NameGridAdapter) obj;
                int lastPosition = nameGridAdapter.activity.position;
                nameGridAdapter.activity.openDetail(i);
                return;
            case 2:
                // Nothing happens when no image listener is attached.
                OnImageClickListener listener = ((MultiImageViewLayout) obj).imageClickListener;
                if (listener != null) {
                    listener.onImageClick(i);
                    return;
                }
                return;
            case 3:
                XLHRatingBar xLHRatingBar = (XLHRatingBar) obj;
                // Clicking star i checks boxes 0 to i and unchecks the rest, so position 2 gives
                // selectedCount 3 with the first three checked. Each child below starCount must be
                // a CheckBox.
                xLHRatingBar.selectedCount = i + 1;
                for (int i3 = 0; i3 < xLHRatingBar.starCount; i3++) {
                    CheckBox checkBox = (CheckBox) xLHRatingBar.getChildAt(i3);
                    if (i3 <= i) {
                        checkBox.setChecked(true);
                    } else if (i3 > i) {
                        checkBox.setChecked(false);
                    }
                }
                return;
            case 4:
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) obj;
                YearCalendarDialog yearDialog = ((ItemAdapter) listItemViewHolder.adapter3).owner;
                String format = yearDialog.dateFormat;
                Integer num = yearDialog.selectedYear;

                // Position is the zero-based month, so 1 is added before dateFormat is filled with
                // the selected year, this month and currentDay.
                Integer cureMonth = i + 1;
                ItemAdapter itemAdapter = (ItemAdapter) listItemViewHolder.adapter3;
                String datetime = String.format(format, num, cureMonth, Integer.valueOf(itemAdapter.owner.currentDay)).toString();
                YearCalendarDialog dialog = itemAdapter.owner;
                dialog.yearHelper.onSelected(dialog.dialog, datetime);
                return;
            default:
                // Any mode above 4 lands here. The sign at position in AppUtils.starSigns becomes
                // the fragment's sign; the pager and both tab titles then refresh, an event
                // carrying the sign is posted, the background follows the sign and the popup
                // closes.
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) obj;
                ((StarChoiceFragment) multiTypeAdapter.data).sign = AppUtils.starSigns[i];
                ((StarChoiceFragment) multiTypeAdapter.data).pagerAdapter.notifyDataSetChanged();
                ((StarChoiceFragment) multiTypeAdapter.data).tab1.setText(((StarChoiceFragment) multiTypeAdapter.data).sign + "运势");
                ((StarChoiceFragment) multiTypeAdapter.data).tab2.setText(((StarChoiceFragment) multiTypeAdapter.data).sign + "详解");
                org.greenrobot.eventbus.EventBus.getDefault().post(new TextValue(((StarChoiceFragment) multiTypeAdapter.data).sign));
                StarChoiceFragment starChoiceFragment = (StarChoiceFragment) multiTypeAdapter.data;
                starChoiceFragment.bgLayout.setBackgroundResource(starChoiceFragment.getBackgroundForSign(starChoiceFragment.sign));
                ((StarChoiceFragment) multiTypeAdapter.data).popup.dismiss();
                return;
        }
    }
}
