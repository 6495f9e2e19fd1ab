/*
 * Response bean whose list sits under data rather than dataList, next to an int ret, so callers
 * must use getData here instead of the getDataList found on the sibling beans.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespJieri extends BaseRespBean {
    public class Jieri implements Serializable {
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String timedesc;

        public String getTimedesc() {
            return timedesc;
        }
        /**
         * haveday is a String, so numeric use requires parsing it first.
         */
        private String haveday;

        public String getHaveday() {
            return haveday;
        }
    }
    private int ret;

    public int getRet() {
        return ret;
    }
    private ArrayList<RespJieri.Jieri> data;

    public ArrayList<RespJieri.Jieri> getData() {
        return data;
    }
}
