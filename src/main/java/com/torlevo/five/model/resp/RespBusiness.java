/*
 * Holds a purchase options response: the BaseRespBean envelope plus a dataList of Business
 * entries. Each Business has a title, content, discount text, discount_desc and an _list of
 * PayType options. Each PayType has a type, name and paydesc, int price, discount_pirce and state,
 * and a buyMonth string.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespBusiness extends BaseRespBean {
    public class PayType implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
        private String name;

        public String getName() {
            return name;
        }
        private String paydesc;

        public String getPaydesc() {
            return paydesc;
        }
        /**
         * The price and discount_pirce fields are whole ints, so a fractional amount can't be held
         * here, and both read 0 when unset.
         */
        private int price;

        public int getPrice() {
            return price;
        }
        private int discount_pirce;

        public int getDiscount_pirce() {
            return discount_pirce;
        }
        private int state;

        public int getState() {
            return state;
        }
        private String buyMonth;

        public String getBuyMonth() {
            return buyMonth;
        }
    }

    public class Business implements Serializable {
        private String discount;

        public String getDiscount() {
            return discount;
        }
        /**
         * Each Business holds its own PayType options, so reaching one price takes
         * dataList.get(i).get_list().get(j), and either list may be null.
         */
        private ArrayList<RespBusiness.PayType> _list;

        public ArrayList<RespBusiness.PayType> get_list() {
            return _list;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String content;

        public String getContent() {
            return content;
        }
        private String discount_desc;

        public String getDiscount_desc() {
            return discount_desc;
        }
    }
    private ArrayList<RespBusiness.Business> dataList;

    public ArrayList<RespBusiness.Business> getDataList() {
        return dataList;
    }
}
