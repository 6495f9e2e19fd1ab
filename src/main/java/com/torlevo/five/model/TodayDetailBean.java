/*
 * Holds a result code, an error code and a list of Result entries, where each Result carries text
 * fields and an optional list of Pic entries. String fields start as empty strings, so their
 * getters return "" rather than null until set, while the two lists start as null.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TodayDetailBean implements Serializable {
    private String error_code = "";
    private String resultcode = "";
    /**
     * Null until setResult is called; getResult then hands back the same ArrayList, not a copy.
     */
    private ArrayList<Result> result;

    public String getError_code() {
        return error_code;
    }

    public ArrayList<Result> getResult() {
        return result;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Not static, so every Result keeps a hidden reference to a TodayDetailBean: creating one
     * needs outer.new Result(), and serializing a Result also serializes that outer bean.
     */
    public class Result implements Serializable {
        /**
         * These fields are public as well as having accessors, so code can change them directly
         * without going through the setters.
         */
        public String e_id = "";
        public String title = "";
        public String content = "";
        public String picNo = "";
        /**
         * Null by default, unlike the string fields, so callers must check it before reading
         * pictures.
         */
        private ArrayList<Pic> picUrl;

        public Result(){

        }

        public String getContent() {
            return content;
        }

        public String getE_id() {
            return e_id;
        }

        public String getPicNo() {
            return picNo;
        }

        public ArrayList<Pic> getPicUrl() {
            return picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setE_id(String e_id) {
            this.e_id = e_id;
        }

        public void setPicNo(String picNo) {
            this.picNo = picNo;
        }

        public void setPicUrl(ArrayList<Pic> picUrl) {
            this.picUrl = picUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Also an inner class, so each Pic holds a reference to its Result, which in turn holds
         * its TodayDetailBean; serializing one Pic carries both outer objects with it.
         */
        public class Pic implements Serializable {
            public String id = "";
            public String pic_title = "";
            public String url = "";

            public Pic(){

            }

            public String getId() {
                return id;
            }

            public String getPic_title() {
                return pic_title;
            }

            public String getUrl() {
                return url;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPic_title(String pic_title) {
                this.pic_title = pic_title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
