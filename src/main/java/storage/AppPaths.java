/*
 * Builds one fixed app data path string from the platform data directory.
 */
package storage;

import android.os.Environment;

public abstract class AppPaths {
    public static final String appDataPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/com.torlevo.five";
}
