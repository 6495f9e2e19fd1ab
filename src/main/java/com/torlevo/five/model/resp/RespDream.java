/*
 * Holds a dream lookup response: the BaseRespBean envelope plus a dataList of Dream entries. Each
 * entry has four text fields, content_zy, content_xl, content_al and content_1, and a count.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespDream extends BaseRespBean {
    public class Dream implements Serializable {
        private String content_zy;

        public String getContent_zy() {
            return content_zy;
        }
        private String content_xl;

        public String getContent_xl() {
            return content_xl;
        }
        private String content_al;

        public String getContent_al() {
            return content_al;
        }
        private String content_1;

        public String getContent_1() {
            return content_1;
        }
        /**
         * The count field is a string here, unlike BaseRespBean's int rowsNum, so callers must
         * parse it to use it as a number.
         */
        private String count;

        public String getCount() {
            return count;
        }
    }
    private ArrayList<Dream> dataList;

    public ArrayList<Dream> getDataList() {
        return dataList;
    }
}
