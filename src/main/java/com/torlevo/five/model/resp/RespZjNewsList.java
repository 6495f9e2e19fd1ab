/*
 * Carries a list of ZJNews items, each with an id, title, introduction, icon, url, operateTime and
 * openCount. Every field is a String, including id and openCount, so numeric use needs parsing. No
 * field has a setter, and getDataList returns the stored list, or null when absent.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespZjNewsList extends BaseRespBean {
    public class ZJNews implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String openCount;

        public String getOpenCount() {
            return openCount;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String id;

        public String getId() {
            return id;
        }
        private String url;

        public String getUrl() {
            return url;
        }
    }
    private ArrayList<RespZjNewsList.ZJNews> dataList;

    public ArrayList<RespZjNewsList.ZJNews> getDataList() {
        return dataList;
    }
}
