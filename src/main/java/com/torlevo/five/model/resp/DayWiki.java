/*
 * Holds a response bean with a list of Wiki entries, each pairing an int id with day and info
 * strings.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;

public class DayWiki extends BaseRespBean {
    /**
     * Null until setDataList is called.
     */
    private ArrayList<Wiki> dataList;

    public ArrayList<Wiki> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Wiki> dataList) {
        this.dataList = dataList;
    }

    /**
     * As a non-static inner class, each Wiki needs an enclosing DayWiki instance to be created.
     */
    public class Wiki implements Serializable {

        private int id;

        public String getDay() {
            return day;
        }

        public int getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Day and info start as empty strings, not null.
         */
        private String day = "";
        private String info = "";

    }
}
