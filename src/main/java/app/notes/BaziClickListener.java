/*
 * On click, reads a birth-time text from a note and, depending on mode, shows a BaziDialog (mode
 * 0) or opens ActivityZiwei with solar date fields (any other mode). Both paths accept only text
 * that starts with 公历 or 农历. They cut that text just after the first 时 and require 年, 月 and 日 in
 * the cut prefix. Gender is male when the whole text contains 男 and female otherwise. Lunar dates
 * are converted to the solar calendar before launch, and input that does not fit does nothing.
 */
package app.notes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;
import app.ui2.BaziDialog;

import com.torlevo.five.ui.ActivityZiwei;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AppUtils;

import java.util.Calendar;

public final class BaziClickListener implements View.OnClickListener {
    public final ActivityNoteComment activity;
    public final String birthInfo;
    /**
     * 0 selects the dialog; every other value takes the activity-launch path.
     */
    public final int mode;

    public BaziClickListener(ActivityNoteComment activity, String birthInfo, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.birthInfo = birthInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                if (birthInfo.startsWith("公历") || birthInfo.startsWith("农历")) {
                    // indexOf gives -1 when 时 is missing, so the cut becomes substring(0, 0), an
                    // empty string that the next check rejects. For 公历1990年5月12日8时 the prefix
                    // keeps everything up to and including 时.
                    int i11 = birthInfo.indexOf("时") + 1;
                    String s = birthInfo.substring(0, i11);
                    if (!TextUtils.isEmpty(s) && s.contains("年") && s.contains("月") && s.contains("日")) {
                        BaziDialog baziDialog;
                        String sex = "男";
                        BaseActivity activity = this.activity;
                        // The 男 check runs on the full birthInfo, not only the cut prefix, so text
                        // after 时 can also decide the gender.
                        if (birthInfo.contains(sex)) {
                            baziDialog = new BaziDialog(activity, "Ta的八字排盘", s, sex);
                            // Each gender gets its own listener type on the dialog.
                            baziDialog.listener = new EmptyCallback();
                        } else {
                            baziDialog = new BaziDialog(activity, "Ta的八字排盘", s, "女");
                            baziDialog.listener = new FemaleBaziCallback();
                        }
                        baziDialog.show();
                    }
                }
                return;

            default:
                if (birthInfo.startsWith("公历") || birthInfo.startsWith("农历")) {
                    int i10 = birthInfo.indexOf("时") + 1;
                    String s = birthInfo.substring(0, i10);
                    if (!TextUtils.isEmpty(s) && s.contains("年") && s.contains("月") && s.contains("日")) {
                        String userSex = "男";
                        boolean hasSex = birthInfo.contains(userSex);
                        String userGender = "女";
                        String year = "";
                        String month = "";
                        String day = "";
                        String hour = "";
                        // min is never reassigned, so the minute check below always passes and the
                        // minute is always sent as "0".
                        String min = "0";
                        String name = "";

                        if (s.contains("公历")) {
                            s = AppUtils.normalize(s);
                            String[] arr = s.split("-");
                            // The prefix must split into at least four parts. With fewer, year,
                            // month, day and hour stay empty and the later emptiness check stops
                            // the launch. For example, the parts 1990, 5, 12 and 8 become year,
                            // month, day and hour in that order.
                            if (arr != null && arr.length > 3) {
                                name = "";
                                year = arr[0];
                                month = arr[1];
                                day = arr[2];
                                hour = arr[3];
                            }
                        } else if (s.contains("农历")) {
                            // The leap-month flag is taken from the prefix before it is
                            // normalized.
                            boolean hasLeapMonth = s.contains("闰");
                            s = AppUtils.normalize(s);
                            String[] array = s.split("-");
                            Calendar solar;
                            try {
                                // A parse or conversion failure, including fewer than three parts,
                                // ends the click here without opening anything.
                                solar = LocalTimeCorrector.toCalendar(Integer.parseInt(array[0]),
                                        Integer.parseInt(array[1]), Integer.parseInt(array[2]), hasLeapMonth);
                            } catch (Exception e1) {
                                return;
                            }

                            StringBuilder yearsB = new StringBuilder();
                            year = yearsB.append(solar.get(Calendar.YEAR)).append(name).toString();

                            StringBuilder monthsB = new StringBuilder();
                            // Calendar.MONTH counts from zero, so a January result of 0 is sent as
                            // "1".
                            month = monthsB.append(solar.get(Calendar.MONTH) + 1).append(name).toString();

                            StringBuilder datesB = new StringBuilder();
                            day = datesB.append(solar.get(Calendar.DAY_OF_MONTH)).append(name).toString();

                            // Only the date goes through conversion; the hour is passed on as the
                            // fourth part of the lunar text.
                            hour = array[3];
                        }
                        // The screen opens only when all four date fields are non-empty.
                        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)
                                && !TextUtils.isEmpty(day) && !TextUtils.isEmpty(hour)) {
                            if (!TextUtils.isEmpty(min)) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("syear", year);
                                bundle.putString("sday", day);
                                bundle.putString("smonth", month);
                                bundle.putString("shour", hour);
                                bundle.putString("sminute", min);
                                bundle.putString("mName", name);
                                // Any text without 男 is sent as female.
                                if (!hasSex) {
                                    userSex = userGender;
                                }
                                bundle.putString("mSex", userSex);
                                intent.putExtras(bundle);
                                intent.setClass(activity, ActivityZiwei.class);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
                return;
        }
    }
}
