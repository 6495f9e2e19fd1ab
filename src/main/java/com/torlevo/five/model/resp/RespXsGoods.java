/*
 * Lists XsGoods entries, each with a logo, title and g_code, a points value held as a String, and
 * a select flag.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespXsGoods extends BaseRespBean {
    public class XsGoods implements Serializable {
        /**
         * The only field with a setter; it defaults to false, so callers can mark and unmark
         * entries in place while the other fields stay as loaded.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
        private String logo;

        public String getLogo() {
            return logo;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String points;

        public String getPoints() {
            return points;
        }
        private String g_code;

        public String getG_code() {
            return g_code;
        }
    }

    private ArrayList<RespXsGoods.XsGoods> dataList;

    public ArrayList<RespXsGoods.XsGoods> getDataList() {
        return dataList;
    }
}
