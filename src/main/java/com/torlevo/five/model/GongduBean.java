/*
 * Holds a list of GongduResult entries, each a numeric value with a text value2 and several named
 * text fields. There are no setters or constructors, so the fields are filled only from outside,
 * by reflection or deserialization.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GongduBean implements Serializable {
    /**
     * Non-static inner class, so each instance is tied to an enclosing GongduBean and cannot be
     * built without one.
     */
    public class GongduResult implements Serializable {
        /**
         * A double, so it reads 0.0 when never set, while the String fields stay null.
         */
        private double value;

        public double getValue() {
            return value;
        }
        private String value2;

        public String getValue2() {
            return value2;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String shiyue;

        public String getShiyue() {
            return shiyue;
        }
        private String qigong;

        public String getQigong() {
            return qigong;
        }
        private String caiyun;

        public String getCaiyun() {
            return caiyun;
        }
        private String zixi;

        public String getZixi() {
            return zixi;
        }
        private String luwei;

        public String getLuwei() {
            return luwei;
        }
    }
    private List<GongduBean.GongduResult> data;

    public List<GongduBean.GongduResult> getData() {
        return data;
    }
}
