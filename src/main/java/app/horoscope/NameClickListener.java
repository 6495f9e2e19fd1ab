package app.horoscope;

import android.text.TextUtils;

import app.base.BottomDialog;
import app.ui2.SmRecodeCallback;

import com.nlf.calendar.Solar;
import com.torlevo.five.model.resp.RespSmRecode;

import java.util.ArrayList;

/**
 * Takes the record picked in the user dialog opened from BirthProfileFragment: its name, sex and
 * birthday become the profile shown, then the dialog closes. A birthday without year, month and
 * day keeps the current date.
 */
public final class NameClickListener implements SmRecodeCallback {
    public final StarActionClickListener owner;

    public NameClickListener(StarActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onRecodeSelected(BottomDialog dialog, RespSmRecode.SmRecode recode) {
        if (recode != null) {
            BirthProfileFragment fragment = owner.host;
            fragment.smRecord = recode;
            fragment.name = recode.getName();
            if (!TextUtils.isEmpty(recode.getSex())) {
                fragment.sex = recode.getSex();
            }
            // "1990年5月6日 8:30" and "1990-05-06-08-30" both give 1990 5 6 8 30.
            String birthday = recode.getBirthday();
            ArrayList<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(birthday)) {
                for (String part : birthday.split("\\D+")) {
                    if (part.length() > 0) {
                        parts.add(part);
                    }
                }
            }
            if (parts.size() > 2) {
                fragment.year = parts.get(0);
                fragment.month = parts.get(1);
                fragment.day = parts.get(2);
                fragment.hour = parts.size() > 3 ? parts.get(3) : "0";
                fragment.minute = parts.size() > 4 ? parts.get(4) : "0";
                fragment.lunar = new Solar(Integer.parseInt(fragment.year), Integer.parseInt(fragment.month),
                        Integer.parseInt(fragment.day), Integer.parseInt(fragment.hour), Integer.parseInt(fragment.minute), 0);
            }
            fragment.refreshView();
        }
        dialog.dismiss();
    }
}
