/*
 * Wraps a list of Wx entries, each holding a pageurl plus three text variants: contentAll,
 * contentM and contentF. All fields are read-only here and stay null when the source omits them,
 * and getDataList hands back the stored list unchanged.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespWx extends BaseRespBean {
    public class Wx implements Serializable {
        private String pageurl;

        public String getPageurl() {
            return pageurl;
        }
        private String contentAll;

        public String getContentAll() {
            return contentAll;
        }
        private String contentM;

        public String getContentM() {
            return contentM;
        }
        private String contentF;

        public String getContentF() {
            return contentF;
        }
    }

    private ArrayList<RespWx.Wx> dataList;

    public ArrayList<RespWx.Wx> getDataList() {
        return dataList;
    }
}
