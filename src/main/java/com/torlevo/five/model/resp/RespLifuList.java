/*
 * Response bean listing Lifu items with title, price, picture URL and remark strings, an int id
 * and an int isBuy.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespLifuList extends BaseRespBean {
    public class Lifu implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String price;

        public String getPrice() {
            return price;
        }
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
        private int isBuy;

        public int getIsBuy() {
            return isBuy;
        }

        /**
         * isBuy is the only Lifu field with a setter, so it is the only value callers can change
         * after the bean is filled; price stays a String and needs parsing for arithmetic.
         */
        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
        private int id;

        public int getId() {
            return id;
        }
    }
    private ArrayList<Lifu> dataList;

    public ArrayList<Lifu> getDataList() {
        return dataList;
    }

}
