/*
 * Orders records by sort letter, with "@" before every other letter, "#" after every other letter,
 * and the rest in String order.
 */
package app.sort;

import com.torlevo.five.model.resp.RespSmRecode;

import java.util.Comparator;

public final class LetterComparator implements Comparator<RespSmRecode.SmRecode> {
    @Override
    public final int compare(RespSmRecode.SmRecode lhs,RespSmRecode.SmRecode rhs){
        //按A-Z排列
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@") || rhs.getSortLetters().equals("#")) {
            return -1;
        } else if (lhs.getSortLetters().equals("#") || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
