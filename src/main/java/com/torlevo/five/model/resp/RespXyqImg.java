/*
 * Wraps a list of XyqImg entries, each holding just a picUrl string; getDataList returns the list
 * as stored.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespXyqImg extends BaseRespBean {
    public class XyqImg implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    private ArrayList<XyqImg> dataList;

    public ArrayList<XyqImg> getDataList() {
        return dataList;
    }

}
