/*
 * Holds a data list of DataBean entries, each an icon, a name and a link string, all read through
 * getters only. The data list is null until something fills it.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Wish2Bean implements Serializable {
    public class DataBean implements Serializable {
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String link;

        public String getLink() {
            return link;
        }
    }
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }
}
