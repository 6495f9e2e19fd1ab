/*
 * Holds a list of Wnljs entries, each a name with its annotation. Only the show flag has a setter,
 * and it is false unless the source supplies true, so it is the one value callers toggle after
 * loading.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespWnljs extends BaseRespBean {
    public class Wnljs implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
        private String annotation;

        public String getAnnotation() {
            return annotation;
        }
        private boolean show;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
    private ArrayList<Wnljs> dataList;

    public ArrayList<Wnljs> getDataList() {
        return dataList;
    }
}
