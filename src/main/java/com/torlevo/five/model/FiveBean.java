package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The five-element marriage readings of db/fiveluckman.txt1 and db/fiveluckwoman.txt1: one entry
 * for each element, in the order 金, 木, 水, 火, 土.
 */
public class FiveBean implements Serializable {
    public class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
        private String marriage;

        public String getMarriage() {
            return marriage;
        }
    }

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }
}
