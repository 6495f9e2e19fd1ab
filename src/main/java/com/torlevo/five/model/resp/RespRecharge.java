/*
 * Response bean listing Recharge options, each with int points, givepoints, activity,
 * activitypoints and price plus an activityremark string; no field has a setter.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespRecharge extends BaseRespBean {
    public class Recharge implements Serializable {
        private int points;

        public int getPoints() {
            return points;
        }
        private int givepoints;

        public int getGivepoints() {
            return givepoints;
        }
        private int activity;

        public int getActivity() {
            return activity;
        }
        private String activityremark;

        public String getActivityremark() {
            return activityremark;
        }
        private int activitypoints;

        public int getActivitypoints() {
            return activitypoints;
        }
        /**
         * price is an int here while RespRechargeList.RechargeList stores points as a String, so
         * values from the two beans need conversion before they are compared.
         */
        private int price;

        public int getPrice() {
            return price;
        }
    }

    private ArrayList<Recharge> dataList;

    public ArrayList<Recharge> getDataList() {
        return dataList;
    }
}
