/*
 * Wraps AppVersion, which carries one app release: updateInstructions text, an apkPath and a
 * versionName.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppVersionBean implements Serializable {
    /**
     * AppVersion is a non-static inner class, so creating one needs an AppVersionBean instance,
     * written outer.new AppVersion(). AppVersionBean itself holds no fields.
     */
    public class AppVersion implements Serializable {
        private String updateInstructions;

        public String getUpdateInstructions() {
            return updateInstructions;
        }

        public void setUpdateInstructions(String updateInstructions) {
            this.updateInstructions = updateInstructions;
        }
        private String apkPath;

        public String getApkPath() {
            return apkPath;
        }

        public void setApkPath(String apkPath) {
            this.apkPath = apkPath;
        }
        private String versionName;

        public String getVersionName() {
            return versionName;
        }
    }
}
