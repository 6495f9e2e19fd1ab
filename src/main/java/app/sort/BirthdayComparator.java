/*
 * Orders records by their birthdayG string, an "&"-separated year, month, day, hour and optional
 * minute, with the latest time first. Each side is parsed on its own into a Solar time with
 * seconds fixed at 0, and any value that is too short is replaced by the fixed default time. Two
 * records with the same parsed time compare as equal.
 */
package app.sort;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespSmRecode;
import com.nlf.calendar.Solar;

import java.util.Comparator;

/**
 * @description: 生日排序器
 */
public final class BirthdayComparator implements Comparator<RespSmRecode.SmRecode> {
    @Override
    public final int compare(RespSmRecode.SmRecode lhs, RespSmRecode.SmRecode rhs) {
        String birthdayG1=TextUtils.isEmpty(lhs.getBirthdayG())?"2024&8&9&8&30":lhs.getBirthdayG();
        String birthdayG2=TextUtils.isEmpty(rhs.getBirthdayG())?"2024&8&9&8&30":rhs.getBirthdayG();

        String birthdayG1Year;
        String birthdayG1Month;
        String birthdayG1Day;
        String birthdayG1Hour;
        String birthdayG1Minute;


        String birthdayG2Year;
        String birthdayG2Month;
        String birthdayG2Day;
        String birthdayG2Hour;
        String birthdayG2Minute;
        // An empty birthday falls back, on its own side only, to the fixed time 2024-8-9 8:30.
        if (!TextUtils.isEmpty(birthdayG1) && !TextUtils.isEmpty(birthdayG2)) {

            // Five or more fields use the first five and ignore the rest: "1990&5&3&14&20&7"
            // becomes 1990-5-3 14:20.
            String[] birthday1Parts = birthdayG1.split("&");
            if (birthday1Parts.length > 4) {
                birthdayG1Year = birthday1Parts[0];
                birthdayG1Month = birthday1Parts[1];
                birthdayG1Day = birthday1Parts[2];
                birthdayG1Hour = birthday1Parts[3];
                birthdayG1Minute = birthday1Parts[4];
            } else if (birthday1Parts.length > 3) {
                birthdayG1Year = birthday1Parts[0];
                birthdayG1Month = birthday1Parts[1];
                birthdayG1Day = birthday1Parts[2];
                birthdayG1Hour = birthday1Parts[3];
                birthdayG1Minute="0";
            } else {
                birthdayG1Year="2024";
                birthdayG1Month="8";
                birthdayG1Day="9";
                birthdayG1Hour="8";
                birthdayG1Minute="30";
            }



            // The right-hand record follows the same field-count rules as the left.
            String[] birthday2Parts = birthdayG2.split("&");
            if (birthday2Parts.length > 4) {
                birthdayG2Year = birthday2Parts[0];
                birthdayG2Month = birthday2Parts[1];
                birthdayG2Day = birthday2Parts[2];
                birthdayG2Hour = birthday2Parts[3];
                birthdayG2Minute = birthday2Parts[4];
            } else if (birthday2Parts.length > 3) {
                birthdayG2Year = birthday2Parts[0];
                birthdayG2Month = birthday2Parts[1];
                birthdayG2Day = birthday2Parts[2];
                birthdayG2Hour = birthday2Parts[3];
                birthdayG2Minute="0";
            } else {
                birthdayG2Year="2024";
                birthdayG2Month="8";
                birthdayG2Day="9";
                birthdayG2Hour="8";
                birthdayG2Minute="30";
            }

        } else {
            birthdayG1Year="2024";
            birthdayG1Month="8";
            birthdayG1Day="9";
            birthdayG1Hour="8";
            birthdayG1Minute="30";
            birthdayG2Year="2024";
            birthdayG2Month="8";
            birthdayG2Day="9";
            birthdayG2Hour="8";
            birthdayG2Minute="30";
        }

        // Any field that is not a plain integer, such as "May" or " 5", throws
        // NumberFormatException and stops the sort.
        Solar time1=new Solar(Integer.parseInt(birthdayG1Year),Integer.parseInt(birthdayG1Month),
                Integer.parseInt(birthdayG1Day),
                Integer.parseInt(birthdayG1Hour),Integer.parseInt(birthdayG1Minute),0);

        Solar time2=new Solar(Integer.parseInt(birthdayG2Year),Integer.parseInt(birthdayG2Month),Integer.parseInt(birthdayG2Day),
                Integer.parseInt(birthdayG2Hour),Integer.parseInt(birthdayG2Minute),0);

        // Returns 0 for equal times. lhs sorts after rhs when time1 isBefore time2, and before it when time2 isBefore time1.
        return time1.isBefore(time2)?1:(time2.isBefore(time1)?-1:0);
    }
}
