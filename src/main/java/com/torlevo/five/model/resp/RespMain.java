/*
 * RespMain adds no field of its own; it only nests MainNews, a record of icon, title, int aid,
 * String id and url that needs an enclosing RespMain instance to be created.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespMain extends BaseRespBean {
    public class MainNews implements Serializable {
        private String icon;

        public String getIcon() {
            return icon;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private int aid;

        public int getAid() {
            return aid;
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
}
