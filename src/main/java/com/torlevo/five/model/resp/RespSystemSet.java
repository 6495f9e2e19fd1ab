/*
 * Response bean for a settings tree: dataList holds SystemSet entries, and each SystemSet holds a
 * menu list of Menu entries with name, link, icon, remark and int ishot and isnew.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespSystemSet extends BaseRespBean {
    public class SystemSet implements Serializable {
        /**
         * lineNum is a String, so numeric use must parse it and handle null.
         */
        private String lineNum;

        public String getLineNum() {
            return lineNum;
        }
        private ArrayList<Menu> menu;

        public ArrayList<Menu> getMenu() {
            return menu;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
    }

    /**
     * Menu is a sibling inner class, so each instance needs an enclosing RespSystemSet, not a
     * SystemSet.
     */
    public class Menu implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
        private String link;

        public String getLink() {
            return link;
        }
        private String icon;

        public String getIcon() {
            return icon;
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

    private ArrayList<RespSystemSet.SystemSet> dataList;

    public ArrayList<RespSystemSet.SystemSet> getDataList() {
        return dataList;
    }
}
