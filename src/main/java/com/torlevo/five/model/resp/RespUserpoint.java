/*
 * Response bean listing Userpoint rows of remark, operateTime, ptype and num, all Strings with no
 * setters.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespUserpoint extends BaseRespBean {
    public class Userpoint implements Serializable {
        private String remark;

        public String getRemark() {
            return remark;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private String ptype;

        public String getPtype() {
            return ptype;
        }
        /**
         * num is text, so summing rows requires parsing each value and handling null or
         * non-numeric text.
         */
        private String num;

        public String getNum() {
            return num;
        }
    }

    private ArrayList<RespUserpoint.Userpoint> dataList;

    public ArrayList<RespUserpoint.Userpoint> getDataList() {
        return dataList;
    }

}
