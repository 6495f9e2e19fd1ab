/*
 * Holds a response whose dataList contains BrithdayPwd entries next to the BaseRespBean envelope.
 * Each entry has a month and a day, a title and titleinfo, and text fields under short names such
 * as aqy, dss, jky, mr, youdian and quedian.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespBrithdayPwd extends BaseRespBean {
    /**
     * The dataList is null, not empty, until filled, so check it before calling get(0).
     */
    private ArrayList<BrithdayPwd> dataList;

    public ArrayList<BrithdayPwd> getDataList() {
        return dataList;
    }

    /**
     * BrithdayPwd is a non-static inner class, so each one holds a reference to its
     * RespBrithdayPwd. All 21 fields are strings with getters only, so unset ones read as null.
     */
    public class BrithdayPwd implements Serializable {
        private String titleinfo;

        public String getTitleinfo() {
            return titleinfo;
        }
        /**
         * The month and day fields are strings, not ints, so comparing them as text puts "10"
         * before "9"; parse them first to get date order.
         */
        private String month;

        public String getMonth() {
            return month;
        }
        private String day;

        public String getDay() {
            return day;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String aqy;

        public String getAqy() {
            return aqy;
        }
        private String dss;

        public String getDss() {
            return dss;
        }
        private String dss_cs;

        public String getDss_cs() {
            return dss_cs;
        }
        private String jky;

        public String getJky() {
            return jky;
        }
        private String jqy;

        public String getJqy() {
            return jqy;
        }
        private String jsy;

        public String getJsy() {
            return jsy;
        }
        private String jy;

        public String getJy() {
            return jy;
        }
        private String ladx_f;

        public String getLadx_f() {
            return ladx_f;
        }
        private String ladx_m;

        public String getLadx_m() {
            return ladx_m;
        }
        private String mr;

        public String getMr() {
            return mr;
        }
        private String quedian;

        public String getQuedian() {
            return quedian;
        }
        private String srh;

        public String getSrh() {
            return srh;
        }
        private String srh_hy;

        public String getSrh_hy() {
            return srh_hy;
        }
        private String syy;

        public String getSyy() {
            return syy;
        }
        private String tlp;

        public String getTlp() {
            return tlp;
        }
        private String xysz;

        public String getXysz() {
            return xysz;
        }
        private String youdian;

        public String getYoudian() {
            return youdian;
        }
    }
}
