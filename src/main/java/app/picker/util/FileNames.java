package app.picker.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new picture files.
 */
public final class FileNames {
    private FileNames() {
    }

    /** prefix + the current time, e.g. "IMG_20240305_142501123". */
    public static String createFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
