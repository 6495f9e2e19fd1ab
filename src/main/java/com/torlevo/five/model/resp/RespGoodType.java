/*
 * Response bean listing GoodType entries, each pairing a type string with its typeCn string;
 * neither field has a setter.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGoodType extends BaseRespBean {
    public class GoodType implements Serializable {
        private String type;

        public String getType() {
            return type;
        }
        private String typeCn;

        public String getTypeCn() {
            return typeCn;
        }
    }

    private ArrayList<RespGoodType.GoodType> dataList;

    /**
     * Returns the stored list itself, not a copy, and null until the list is filled.
     */
    public ArrayList<RespGoodType.GoodType> getDataList() {
        return dataList;
    }
}
