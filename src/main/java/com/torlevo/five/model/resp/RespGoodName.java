/*
 * Response bean whose dataList holds GoodName pairs of name1 and name2 strings; neither field has
 * a setter, so values arrive only through reflection or deserialization.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGoodName extends BaseRespBean {
    public class GoodName implements Serializable {
        private String name1;

        public String getName1() {
            return name1;
        }
        private String name2;

        public String getName2() {
            return name2;
        }
    }

    private ArrayList<RespGoodName.GoodName> dataList;

    public ArrayList<RespGoodName.GoodName> getDataList() {
        return dataList;
    }
}
