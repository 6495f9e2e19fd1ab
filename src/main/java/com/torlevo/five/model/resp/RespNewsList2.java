/*
 * Response bean whose dataList holds NewsItem entries with title, icon, id and url strings; every
 * field is read-only and the list getter returns the stored list, null until filled.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespNewsList2 extends BaseRespBean {
    public class NewsItem implements Serializable {
        private String title;

        public String getTitle() {
            return title;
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
    private ArrayList<RespNewsList2.NewsItem> dataList;

    public ArrayList<RespNewsList2.NewsItem> getDataList() {
        return dataList;
    }
}
