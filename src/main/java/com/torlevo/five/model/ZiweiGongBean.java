/*
 * Holds a two-level list: data has ZiweiGong entries, and each has a title and a xings list of
 * ZiweiXing entries with a name and a detail. Every field has only a getter, and both lists are
 * null until filled, so check for null at each level.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZiweiGongBean implements Serializable {
    public class ZiweiGong implements Serializable {
        public class ZiweiXing implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
            private String detail;

            public String getDetail() {
                return detail;
            }
        }
        private ArrayList<ZiweiXing> xings;

        public ArrayList<ZiweiXing> getXings() {
            return xings;
        }
        private String title;

        public String getTitle() {
            return title;
        }
    }
    private ArrayList<ZiweiGong> data;

    public ArrayList<ZiweiGong> getData() {
        return data;
    }
}
