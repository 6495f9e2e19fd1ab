/*
 * Fills the birth fields of an ActivityZysmCore from its launching intent, then calls loadResult.
 * Without a cflag extra it takes separate year, month, day, hour, minute, name, sex and danfu
 * extras. With a cflag it reads a serialized SmRecode under "baziUser" and splits its birthday
 * text. In both cases longitude is cleared and loadResult runs with an empty string.
 */
package app.divination;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCore;
import com.torlevo.five.util.AppUtils;

public final class ZysmIntentLoader implements Runnable {
    public final ActivityZysmCore activity;

    public ZysmIntentLoader(ActivityZysmCore activityZysmCore) {
        this.activity = activityZysmCore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityZysmCore activityZysmCore = this.activity;
        Intent intent = activityZysmCore.getIntent();
        // The intent must carry extras, since getString is called on the returned bundle directly.
        BaseBundle extras = intent.getExtras();
        String string = extras.getString("cflag");
        // The cflag value is stored as source even when it is null or empty, and the branch below
        // tests that same value.
        activityZysmCore.source = string;
        if (TextUtils.isEmpty(string)) {
            activityZysmCore.birthYear = extras.getString("syear");
            activityZysmCore.birthDay = extras.getString("sday");
            activityZysmCore.birthMonth = extras.getString("smonth");
            activityZysmCore.birthHour = extras.getString("shour");
            activityZysmCore.birthMinute = extras.getString("sminute");
            activityZysmCore.name = extras.getString("mName");
            activityZysmCore.sex = extras.getString("mSex");
            // getInt returns 0 when the danfu extra is absent.
            activityZysmCore.danFu = extras.getInt("danfu");
        } else {
            activityZysmCore.smRecode = (RespSmRecode.SmRecode) intent.getSerializableExtra("baziUser");
            RespSmRecode.SmRecode smRecode = activityZysmCore.smRecode;
            // A missing SmRecode or an empty birthday leaves every birth field as it was, yet
            // loadResult still runs below.
            if (smRecode != null) {
                String birthday = smRecode.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    String[] splitBirthday = AppUtils.splitBirthday(birthday);
                    // Five or more parts take the minute from part 4. Exactly four parts, such as
                    // [1990, 5, 12, 8], set the minute to "0". Three or fewer leave every field
                    // unchanged.
                    if (splitBirthday.length > 4) {
                        activityZysmCore.birthYear = splitBirthday[0];
                        activityZysmCore.birthMonth = splitBirthday[1];
                        activityZysmCore.birthDay = splitBirthday[2];
                        activityZysmCore.birthHour = splitBirthday[3];
                        activityZysmCore.birthMinute = splitBirthday[4];
                        activityZysmCore.name = activityZysmCore.smRecode.getName();
                        activityZysmCore.sex = activityZysmCore.smRecode.getSex();
                        // getIsf must hold an integer string, or parseInt throws
                        // NumberFormatException.
                        activityZysmCore.danFu = Integer.parseInt(activityZysmCore.smRecode.getIsf());
                    } else if (splitBirthday.length > 3) {
                        activityZysmCore.birthYear = splitBirthday[0];
                        activityZysmCore.birthMonth = splitBirthday[1];
                        activityZysmCore.birthDay = splitBirthday[2];
                        activityZysmCore.birthHour = splitBirthday[3];
                        activityZysmCore.birthMinute = "0";
                        activityZysmCore.name = activityZysmCore.smRecode.getName();
                        activityZysmCore.sex = activityZysmCore.smRecode.getSex();
                        activityZysmCore.danFu = Integer.parseInt(activityZysmCore.smRecode.getIsf());
                    }
                }
            }
        }
        // Longitude is reset to an empty string on both paths before the result loads.
        activityZysmCore.longitude = "";
        ActivityZysmCore.loadResult(activityZysmCore, "");
    }
}
