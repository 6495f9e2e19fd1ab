package app.namegrid;

import android.view.View;
import android.widget.AdapterView;

import app.base2.ClickHandler;
import app.ui2.BaziInputActivity;

import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.nlf.calendar.Solar;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final ClickHandler host;
    public final int mode;

    /**
     * mode 0 needs host to be an ActivityMakeNameResult. Any other mode needs a BaziInputActivity.
     */
    public ListItemClickListener(ClickHandler host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                ActivityMakeNameResult acty = (ActivityMakeNameResult) host;
                acty.openDetail(position);
                break;
            default:
                BaziInputActivity activity = (BaziInputActivity) host;
                // The fields are set first because setDate is fed from them, so the picker and the
                // activity hold the same date.
                Solar date = (Solar) activity.dateList.get(position);
                activity.year = date.getYear();
                activity.month = date.getMonth();
                activity.day = date.getDay();
                activity.hour = date.getHour();
                activity.minute = date.getMinute();
                activity.calendarType = 0;
                activity.datePicker.setDate(0, activity.year, activity.month, activity.day, activity.hour, activity.minute, false);
                // Runs after setDate so the display shows the fields just stored.
                activity.updateDateView();
        }
    }
}
