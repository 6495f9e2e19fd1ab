/*
 * Holds an ad list response: the BaseRespBean envelope plus a dataList of AdMsg entries. Each
 * AdMsg holds strings such as picUrl, title, remark, code, url, sort and toApp and ints such as
 * selectPos, needAmout, linkType, ishot and isnew. Some of these fields have setters and others
 * have getters only.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespAd extends BaseRespBean {
    /**
     * AdMsg is a non-static inner class, so every AdMsg needs an enclosing RespAd, and serializing
     * an AdMsg also writes that RespAd with its dataList.
     */
    public class AdMsg implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
        /**
         * The selectTime field is text and selectPos is an int. Both have setters, so a caller can
         * change them after the object is filled, and selectPos starts at 0.
         */
        private String selectTime;

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }
        private int id;

        public void setId(int id) {
            this.id = id;
        }
        private int selectPos;

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        /**
         * The sort field is a string, so comparing entries by it orders them as text: "10" sorts
         * before "9" unless the caller parses the values first.
         */
        private String sort;

        public String getSort() {
            return sort;
        }
        private int needAmout;

        public int getNeedAmout() {
            return needAmout;
        }
        private String toApp;

        public String getToApp() {
            return toApp;
        }
        private String linkName;

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }
        private int linkType;

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }
        /**
         * The ishot and isnew fields are ints, not booleans, with getters only, and each reads 0
         * when unset.
         */
        private int ishot;

        public int getIshot() {
            return ishot;
        }
        private int isnew;

        public int getIsnew() {
            return isnew;
        }
    }
    private ArrayList<RespAd.AdMsg> dataList;

    public ArrayList<RespAd.AdMsg> getDataList() {
        return dataList;
    }
}
