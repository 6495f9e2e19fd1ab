package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response bean listing ThemePoint entries: points and remark have setters, while isrecharge and
 * privacy are read-only ints.
 */
public class RespThemePoint extends BaseRespBean {
    public class ThemePoint implements Serializable {
        private int points;

        public int getPoints() {
            return points;
        }

        /**
         * setPoints lets callers overwrite the filled value, so later readers of the same bean see
         * the changed points, not the one received.
         */
        public void setPoints(int points) {
            this.points = points;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        private int isrecharge;

        public int getIsrecharge() {
            return isrecharge;
        }
        private int privacy;

        public int getPrivacy() {
            return privacy;
        }
    }

    private ArrayList<ThemePoint> dataList;

    public ArrayList<ThemePoint> getDataList() {
        return dataList;
    }
}
