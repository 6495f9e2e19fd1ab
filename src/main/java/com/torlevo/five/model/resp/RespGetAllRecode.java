/*
 * Holds a record list response: the BaseRespBean envelope plus a dataList of Recode entries and an
 * allrowsNum count. Each Recode has a name, area, sex, type and operateTime string.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGetAllRecode extends BaseRespBean {
    public class Recode implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
        private String area;

        public String getArea() {
            return area;
        }
        private String sex;

        public String getSex() {
            return sex;
        }
        private String type;

        public String getType() {
            return type;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
    }

    /**
     * The allrowsNum field is a second count beside the inherited rowsNum. The two are separate
     * ints, and each reads 0 when unset.
     */
    private int allrowsNum;

    public int getAllrowsNum() {
        return allrowsNum;
    }
    private ArrayList<RespGetAllRecode.Recode> dataList;

    public ArrayList<RespGetAllRecode.Recode> getDataList() {
        return dataList;
    }
}
