package app.namegrid;

import android.view.View;
import android.widget.AdapterView;

import app.base2.ClickHandler;
import app.ui2.LunarTimePickerDialog;

import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.nlf.calendar.Solar;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {

    public final ClickHandler host;
    public final int mode;

    /**
     * mode 0 needs host to be an ActivityMakeNameResult. Any other mode needs a LunarTimePickerDialog.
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
                LunarTimePickerDialog activity = (LunarTimePickerDialog) host;
                // The fields are set first because setupWheels is fed from them, so the wheels and the
                // dialog hold the same date.
                Solar date = (Solar) activity.listItems.get(position);
                activity.year = date.getYear();
                activity.month = date.getMonth();
                activity.day = date.getDay();
                activity.hour = date.getHour();
                activity.minute = date.getMinute();
                activity.mode = 0;
                activity.setupWheels(0);
                // Runs after setupWheels, so the sure button reads the date just stored and hands it
                // on.
                activity.onClick(activity.sureButton);
        }
    }
}
