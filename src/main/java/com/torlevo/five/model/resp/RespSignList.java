/*
 * Response bean listing SignList rows with id, nickName, star, signCount, signature, headPath and
 * isPayTime strings plus int isPay and buyMonth.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespSignList extends BaseRespBean {
    public class SignList implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private String star;

        public String getStar() {
            return star;
        }
        /**
         * signCount is a String here, matching RespLogin.LoginBean but not RespSign.Sign, where it
         * is an int, so sorting rows by it needs parsing.
         */
        private String signCount;

        public String getSignCount() {
            return signCount;
        }
        private String signature;

        public String getSignature() {
            return signature;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        /**
         * isPay and buyMonth are ints defaulting to 0 when never filled; isPayTime stays text.
         */
        private int isPay;

        public int getIsPay() {
            return isPay;
        }
        private int buyMonth;

        public int getBuyMonth() {
            return buyMonth;
        }
        private String isPayTime;

        public String getIsPayTime() {
            return isPayTime;
        }
    }

    private ArrayList<RespSignList.SignList> dataList;

    public ArrayList<RespSignList.SignList> getDataList() {
        return dataList;
    }
}
