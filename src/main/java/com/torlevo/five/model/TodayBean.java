/*
 * Holds an error_code string and a result list of Result entries, each with a date, a title and an
 * e_id, all read through getters only.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TodayBean implements Serializable {
    /**
     * Result is a non-static inner class, so each one needs an enclosing TodayBean, and
     * serializing a Result also writes that outer object.
     */
    public class Result implements Serializable {
        private String date;

        public String getDate() {
            return date;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String e_id;

        public String getE_id() {
            return e_id;
        }
    }
    private String error_code;

    public String getError_code() {
        return error_code;
    }
    private ArrayList<TodayBean.Result> result;

    public ArrayList<TodayBean.Result> getResult() {
        return result;
    }
}
