/*
 * Response bean whose dataList holds Hdx records made entirely of String fields, each exposed
 * through a getter with no setter. The outer class adds only that list to what BaseRespBean
 * carries, and readers get the stored list directly, so a change made through it is seen by every
 * holder of this response.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespHdx extends BaseRespBean {
    /**
     * Hdx is a non-static inner class, so building one with new needs an enclosing RespHdx
     * instance, as in resp.new Hdx().
     */
    public class Hdx implements Serializable {
        private String xiongji;

        public String getXiongji() {
            return xiongji;
        }
        /**
         * qiannum is held as text like every other field here, so numeric use needs parsing and
         * must handle a null or non-numeric value.
         */
        private String qiannum;

        public String getQiannum() {
            return qiannum;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String qianci;

        public String getQianci() {
            return qianci;
        }
        private String beijing;

        public String getBeijing() {
            return beijing;
        }
        private String liunian;

        public String getLiunian() {
            return liunian;
        }
        private String shiye;

        public String getShiye() {
            return shiye;
        }
        private String caifu;

        public String getCaifu() {
            return caifu;
        }
        private String zishen;

        public String getZishen() {
            return zishen;
        }
        private String jiating;

        public String getJiating() {
            return jiating;
        }
        private String yinyuan;

        public String getYinyuan() {
            return yinyuan;
        }
        private String yiju;

        public String getYiju() {
            return yiju;
        }
        private String mingyun;

        public String getMingyun() {
            return mingyun;
        }
        private String jiankang;

        public String getJiankang() {
            return jiankang;
        }
        private String youyi;

        public String getYouyi() {
            return youyi;
        }
        private String diangu;

        public String getDiangu() {
            return diangu;
        }
        private String daxianshuo;

        public String getDaxianshuo() {
            return daxianshuo;
        }
    }
    private ArrayList<Hdx> dataList;

    public ArrayList<Hdx> getDataList() {
        return dataList;
    }
}
