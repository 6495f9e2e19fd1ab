/*
 * Holds a list named guanyinTx of GuanyinTx records, each made of twenty-three String fields with
 * one getter apiece. No setter or constructor exists, so the fields are populated only by
 * reflective reading such as deserialization. Any key absent from the source leaves its field
 * null. A caller reads a record by taking one element of getGuanyinTx() and calling its getters.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuanyinBean implements Serializable {
    /**
     * Non-static inner class: each record holds a reference to the enclosing GuanyinBean, so
     * serializing one record also writes the whole outer bean and its list.
     */
    public class GuanyinTx implements Serializable {
        /**
         * Every field here is a String, so the record carries text only, and a caller that shows
         * the fields must treat null as empty.
         */
        private String jixiong;

        public String getJixiong() {
            return jixiong;
        }
        private String lingqian;

        public String getLingqian() {
            return lingqian;
        }
        private String diangu;

        public String getDiangu() {
            return diangu;
        }
        private String qianshi;

        public String getQianshi() {
            return qianshi;
        }
        private String shiyi;

        public String getShiyi() {
            return shiyi;
        }
        private String jieyue;

        public String getJieyue() {
            return jieyue;
        }
        private String zhengtijieshi;

        public String getZhengtijieshi() {
            return zhengtijieshi;
        }
        private String benqianjingsui;

        public String getBenqianjingsui() {
            return benqianjingsui;
        }
        private String fanshizuoshi;

        public String getFanshizuoshi() {
            return fanshizuoshi;
        }
        private String shengyi;

        public String getShengyi() {
            return shengyi;
        }
        private String aiqing;

        public String getAiqing() {
            return aiqing;
        }
        private String gongzuo;

        public String getGongzuo() {
            return gongzuo;
        }
        private String kaoshi;

        public String getKaoshi() {
            return kaoshi;
        }
        private String touzhi;

        public String getTouzhi() {
            return touzhi;
        }
        private String jingshang;

        public String getJingshang() {
            return jingshang;
        }
        private String fangwo;

        public String getFangwo() {
            return fangwo;
        }
        private String jiankang;

        public String getJiankang() {
            return jiankang;
        }
        private String zhuanhuan;

        public String getZhuanhuan() {
            return zhuanhuan;
        }
        private String qiuzi;

        public String getQiuzi() {
            return qiuzi;
        }
        private String guanshi;

        public String getGuanshi() {
            return guanshi;
        }
        private String xunwu;

        public String getXunwu() {
            return xunwu;
        }
        private String chuguo;

        public String getChuguo() {
            return chuguo;
        }
        private String gushi;

        public String getGushi() {
            return gushi;
        }
    }
    /**
     * Declared as ArrayList and returned as is, so changes a caller makes to the returned list
     * change this bean.
     */
    private ArrayList<GuanyinBean.GuanyinTx> guanyinTx;

    public ArrayList<GuanyinBean.GuanyinTx> getGuanyinTx() {
        return guanyinTx;
    }
}
