/*
 * Holds one list of Data records, each a row of text fields about a single entry: an image, an id
 * and a name, then readings under the field names below. Every field is private and is only read
 * back through getters, so values must be set from outside by reflection or deserialization. On a
 * fresh object every field is null, the list included.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Gua64Bean implements Serializable {
    /**
     * Inner, not static: an instance keeps a hidden reference to its Gua64Bean, and serializing it
     * writes that outer object too.
     */
    public class Data implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
        /**
         * id is a String, so ids that look numeric compare as text, not by value.
         */
        private String id;

        public String getId() {
            return id;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String ganzhi;

        public String getGanzhi() {
            return ganzhi;
        }
        private String url;

        public String getUrl() {
            return url;
        }
        private String name2;

        public String getName2() {
            return name2;
        }
        private String gong;

        public String getGong() {
            return gong;
        }
        private String shuzi;

        public String getShuzi() {
            return shuzi;
        }
        private String guayi;

        public String getGuayi() {
            return guayi;
        }
        private String jixiong;

        public String getJixiong() {
            return jixiong;
        }
        private String xiangyue;

        public String getXiangyue() {
            return xiangyue;
        }
        private String shiye;

        public String getShiye() {
            return shiye;
        }
        private String jingshang;

        public String getJingshang() {
            return jingshang;
        }
        private String qiuming;

        public String getQiuming() {
            return qiuming;
        }
        private String waichu;

        public String getWaichu() {
            return waichu;
        }
        private String hunyin;

        public String getHunyin() {
            return hunyin;
        }
        private String juece;

        public String getJuece() {
            return juece;
        }
        private String mingyun;

        public String getMingyun() {
            return mingyun;
        }
        private String tiyong;

        public String getTiyong() {
            return tiyong;
        }
        private String wuxing;

        public String getWuxing() {
            return wuxing;
        }
    }
    /**
     * Null until filled, so callers iterating getData() must handle a missing list.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }
}
