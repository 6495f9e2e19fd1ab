/*
 * Response bean listing Theme entries: int id and isneedpoint, and String tcode, title, remark,
 * icon, count, rule and picUrl, none with setters.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespThemeList extends BaseRespBean {
    public class Theme implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
        /**
         * isneedpoint is an int defaulting to 0 when never filled, so code that branches on it
         * gets that default for an unfilled entry.
         */
        private int isneedpoint;

        public int getIsneedpoint() {
            return isneedpoint;
        }
        private String tcode;

        public String getTcode() {
            return tcode;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
        private String icon;

        public String getIcon() {
            return icon;
        }
        /**
         * count is a String, so numeric use needs parsing.
         */
        private String count;

        public String getCount() {
            return count;
        }
        private String rule;

        public String getRule() {
            return rule;
        }
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    private ArrayList<RespThemeList.Theme> dataList;

    public ArrayList<RespThemeList.Theme> getDataList() {
        return dataList;
    }

}
