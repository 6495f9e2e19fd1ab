/*
 * Response bean listing Test entries, each made only of String fields: isbig, title, openCount,
 * introduction, icon, type_cn, id and url.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespTestList extends BaseRespBean {
    public class Test implements Serializable {
        /**
         * isbig is a String here but an int in RespNewsCollect.CollectNews, so display code shared
         * by both must convert one of them.
         */
        private String isbig;

        public String getIsbig() {
            return isbig;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String openCount;

        public String getOpenCount() {
            return openCount;
        }
        private String introduction;

        public String getIntroduction() {
            return introduction;
        }
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String type_cn;

        public String getType_cn() {
            return type_cn;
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

    /**
     * Holds the stored list, which stays null until filled.
     */
    private ArrayList<RespTestList.Test> dataList;

    public ArrayList<RespTestList.Test> getDataList() {
        return dataList;
    }

}
