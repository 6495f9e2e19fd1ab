package com.torlevo.five.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the lot and feng-shui screens: today's date key, and reading a bundled asset
 * into a string.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Today's date as yyyy-MM-dd, the key a once-a-day draw is recorded under. */
    public static String getTodayKey() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The stream a data asset is read through. The assets are shipped as plain UTF-8 JSON, so the
     * stream is handed back as it is.
     */
    public static InputStream decodeStream(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no asset stream");
        }
        return in;
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
