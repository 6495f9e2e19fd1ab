/*
 * Wraps a list of WnlNewBean entries, each holding three strings, jiuXingZhiRi, feiXingMonth and
 * feiXingYear, that are only read back; getDataList returns the stored list itself, or null when
 * none was set.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespWnlNew extends BaseRespBean {
    public class WnlNewBean implements Serializable {
        private String jiuXingZhiRi;

        public String getJiuXingZhiRi() {
            return jiuXingZhiRi;
        }
        private String feiXingMonth;

        public String getFeiXingMonth() {
            return feiXingMonth;
        }
        private String feiXingYear;

        public String getFeiXingYear() {
            return feiXingYear;
        }
    }
    private ArrayList<WnlNewBean> dataList;

    public ArrayList<WnlNewBean> getDataList() {
        return dataList;
    }
}
