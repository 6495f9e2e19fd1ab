/*
 * Response bean whose dataList wraps HeadBean entries holding a single headPath string, read-only
 * to callers; the list getter returns null until filled.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespModifyHead extends BaseRespBean {
    public class HeadBean implements Serializable {
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
    }

    private ArrayList<RespModifyHead.HeadBean> dataList;

    public ArrayList<RespModifyHead.HeadBean> getDataList() {
        return dataList;
    }

}
