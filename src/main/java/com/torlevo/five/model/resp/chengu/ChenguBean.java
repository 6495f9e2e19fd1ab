/*
 * Holds a list of ChenguResult records, each a set of text fields keyed by totalweight. Every
 * field of a result starts as an empty string. All getters except getTotalweight turn a stored
 * null back into "", so those four never hand callers null. ChenguResult is a static nested class,
 * so it can be created without any ChenguBean instance.
 */
package com.torlevo.five.model.resp.chengu;

import java.io.Serializable;
import java.util.List;

/**
 * 称骨 table as read from assets/db/chengu.json: one result per total bone weight.
 */
public class ChenguBean implements Serializable {
    private List<ChenguResult> list;

    /**
     * Returns the stored list itself; it stays null until setList or reflection assigns it.
     */
    public List<ChenguResult> getList() {
        return list;
    }

    public void setList(List<ChenguResult> list) {
        this.list = list;
    }

    public static class ChenguResult implements Serializable {
        /** Total weight in 两, "3.5" for 三两五钱, "4" for 四两. */
        private String totalweight = "";
        /** The weight in words with its short verdict. */
        private String chengguzhongliang = "";
        /** 称骨歌, lines separated by "；". */
        private String chenggushige = "";
        /** 命运解释. */
        private String minyunjieshi = "";
        /** 称骨释义 (comment). */
        private String chenggushiyi = "";

        public String getTotalweight() {
            return totalweight;
        }

        public void setTotalweight(String totalweight) {
            this.totalweight = totalweight;
        }

        public String getChengguzhongliang() {
            // Mapping null to "" here means a stored null still reads as empty text. For example,
            // setChengguzhongliang(null) followed by getChengguzhongliang() returns "", and the
            // other three text getters below behave the same way.
            return chengguzhongliang == null ? "" : chengguzhongliang;
        }

        public void setChengguzhongliang(String chengguzhongliang) {
            this.chengguzhongliang = chengguzhongliang;
        }

        public String getChenggushige() {
            return chenggushige == null ? "" : chenggushige;
        }

        public void setChenggushige(String chenggushige) {
            this.chenggushige = chenggushige;
        }

        public String getMinyunjieshi() {
            return minyunjieshi == null ? "" : minyunjieshi;
        }

        public void setMinyunjieshi(String minyunjieshi) {
            this.minyunjieshi = minyunjieshi;
        }

        public String getChenggushiyi() {
            return chenggushiyi == null ? "" : chenggushiyi;
        }

        public void setChenggushiyi(String chenggushiyi) {
            this.chenggushiyi = chenggushiyi;
        }
    }
}
