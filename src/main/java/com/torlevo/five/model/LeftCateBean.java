/*
 * Holds eight separate lists, cateList1 to cateList8, all of the same LeftCate type. Each entry
 * carries a name, remark, icon and link, plus three int fields: isfree, ishot and isnew.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeftCateBean implements Serializable {
    /**
     * Inner class: every LeftCate keeps a reference to its LeftCateBean. Only name has a setter,
     * so the name can be changed after loading while the other fields stay as read.
     */
    public class LeftCate implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
        private String icon;

        public String getIcon() {
            return icon;
        }
        /**
         * An int, so each of these three fields reads 0 when the source omits it.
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
        private String link;

        public String getLink() {
            return link;
        }
    }
    /**
     * Each list is null until filled and is returned without copying, so callers share it and can
     * change it.
     */
    private ArrayList<LeftCate> cateList1;

    public ArrayList<LeftCate> getCateList1() {
        return cateList1;
    }
    private ArrayList<LeftCate> cateList2;

    public ArrayList<LeftCate> getCateList2() {
        return cateList2;
    }
    private ArrayList<LeftCate> cateList3;

    public ArrayList<LeftCate> getCateList3() {
        return cateList3;
    }
    private ArrayList<LeftCate> cateList4;

    public ArrayList<LeftCate> getCateList4() {
        return cateList4;
    }
    private ArrayList<LeftCate> cateList5;

    public ArrayList<LeftCate> getCateList5() {
        return cateList5;
    }
    private ArrayList<LeftCate> cateList6;

    public ArrayList<LeftCate> getCateList6() {
        return cateList6;
    }
    private ArrayList<LeftCate> cateList7;

    public ArrayList<LeftCate> getCateList7() {
        return cateList7;
    }
    private ArrayList<LeftCate> cateList8;

    public ArrayList<LeftCate> getCateList8() {
        return cateList8;
    }
}
