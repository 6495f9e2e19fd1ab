/*
 * Response bean listing recharge records: points, operateTime and orderno as Strings and price as
 * an int, all read-only to callers.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespRechargeList extends BaseRespBean {
    public class RechargeList implements Serializable {
        private String points;

        public String getPoints() {
            return points;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        /**
         * orderno is a String, so leading zeros or letters in it are kept exactly as filled.
         */
        private String orderno;

        public String getOrderno() {
            return orderno;
        }
        private int price;

        public int getPrice() {
            return price;
        }
    }
    private ArrayList<RechargeList> dataList;

    public ArrayList<RechargeList> getDataList() {
        return dataList;
    }
}
