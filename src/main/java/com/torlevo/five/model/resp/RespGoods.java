/*
 * Response bean carrying a list of Goods rows, each with display strings (title, url, remark,
 * logo) plus inventory and payType as ints. No field has a setter, so values come only from
 * reflection or deserialization.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGoods extends BaseRespBean {
    public class Goods implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String url;

        public String getUrl() {
            return url;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
        private int inventory;

        public int getInventory() {
            return inventory;
        }
        private String logo;

        public String getLogo() {
            return logo;
        }
        /**
         * change_price and exchanging are kept as text, so arithmetic on them requires parsing
         * first; inventory and payType are already ints.
         */
        private String change_price;

        public String getChange_price() {
            return change_price;
        }
        private String exchanging;

        public String getExchanging() {
            return exchanging;
        }
        private int payType;

        public int getPayType() {
            return payType;
        }
    }

    private ArrayList<RespGoods.Goods> dataList;

    public ArrayList<RespGoods.Goods> getDataList() {
        return dataList;
    }
}
