/*
 * Orders records by operate time, newest first, parsing both strings with the shared format field.
 */
package app.sort;

import com.torlevo.five.model.resp.RespSmRecode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public final class DateComparator implements Comparator<RespSmRecode.SmRecode> {

    /**
     * This field must be set before any compare call; a string it can't parse aborts the sort with
     * a RuntimeException.
     */
    public SimpleDateFormat format;
    @Override
    public final int compare(RespSmRecode.SmRecode lhs,RespSmRecode.SmRecode rhs){
        String o1Date=lhs.getOperateTime();
        String o2Date=rhs.getOperateTime();
        try {
            Date date1 = format.parse(o1Date);
            Date date2 = format.parse(o2Date);
            return date2.compareTo(date1); // 降序
        } catch (ParseException ex) {
            throw new RuntimeException("Invalid date format", ex);
        }
    }
}
