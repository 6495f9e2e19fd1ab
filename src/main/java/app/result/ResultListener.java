package app.result;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

/**
 * Turns an age on a number wheel into the text the wheel shows.
 */
public interface ResultListener extends WheelFormatter {
    String formatAge(Object age);

    @Override
    default String formatItem(Object item) {
        return formatAge(item);
    }
}
