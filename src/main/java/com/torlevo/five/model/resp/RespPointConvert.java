/*
 * Response bean listing PointConvert rows, each a remark, an operateTime string and an int state,
 * none of which has a setter.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespPointConvert extends BaseRespBean {
    public class PointConvert implements Serializable {
        private String remark;

        public String getRemark() {
            return remark;
        }
        /**
         * operateTime is text, so ordering rows by time requires parsing it.
         */
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private int state;

        public int getState() {
            return state;
        }
    }

    private ArrayList<PointConvert> dataList;

    public ArrayList<PointConvert> getDataList() {
        return dataList;
    }
}
