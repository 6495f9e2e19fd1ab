/*
 * Response bean with a two-level list: each Sign holds an int signCount and a _list of SignInfo
 * entries, each carrying one int day.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespSign extends BaseRespBean {
    public class SignInfo implements Serializable {
        private int day;

        public int getDay() {
            return day;
        }
    }

    public class Sign implements Serializable {
        private int signCount;

        public int getSignCount() {
            return signCount;
        }
        private ArrayList<SignInfo> _list;

        /**
         * Returns the stored inner list, null until filled, separate from the outer dataList.
         */
        public ArrayList<SignInfo> get_list() {
            return _list;
        }
    }

    private ArrayList<RespSign.Sign> dataList;

    public ArrayList<RespSign.Sign> getDataList() {
        return dataList;
    }
}
