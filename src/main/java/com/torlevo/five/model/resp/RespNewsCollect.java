/*
 * Response bean listing CollectNews rows: ints isbig, type and aid alongside String title,
 * openCount, icon, id and url, none with a setter.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespNewsCollect extends BaseRespBean {
    public class CollectNews implements Serializable {
        private int isbig;

        public int getIsbig() {
            return isbig;
        }
        private int type;

        public int getType() {
            return type;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        /**
         * openCount is a String, so sorting by it numerically requires parsing; RespTestList.Test
         * keeps isbig as a String while this bean keeps it as an int.
         */
        private String openCount;

        public String getOpenCount() {
            return openCount;
        }
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String id;

        public String getId() {
            return id;
        }
        private int aid;

        public int getAid() {
            return aid;
        }
        private String url;

        public String getUrl() {
            return url;
        }
    }

    private ArrayList<RespNewsCollect.CollectNews> dataList;

    public ArrayList<RespNewsCollect.CollectNews> getDataList() {
        return dataList;
    }
}
