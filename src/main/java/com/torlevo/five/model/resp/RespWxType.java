/*
 * Lists WxType entries, each with a title, url, remark and three int flags: isfree, ishot and
 * isnew. Only title has a setter, so it alone can be rewritten after loading.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespWxType extends BaseRespBean {
    public class WxType implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        private String url;

        public String getUrl() {
            return url;
        }
        /**
         * These flags are plain ints rather than booleans, and an absent value reads as 0.
         */
        private int isfree;

        public int getIsfree() {
            return isfree;
        }
        private int ishot;

        public int getIshot() {
            return ishot;
        }
        private int isnew;

        public int getIsnew() {
            return isnew;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
    }

    private ArrayList<WxType> dataList;

    public ArrayList<WxType> getDataList() {
        return dataList;
    }
}
