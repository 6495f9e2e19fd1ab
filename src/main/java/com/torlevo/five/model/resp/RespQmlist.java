/*
 * Response bean whose dataList holds Qmlist records: a surname plus two parallel groups of String
 * fields, one for name1 and one for name2, each with _py, _wx, _jijie and _bihua variants.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespQmlist extends BaseRespBean {
    /**
     * Qmlist is a non-static inner class, so creating one needs an enclosing instance, as in
     * resp.new Qmlist().
     */
    public class Qmlist implements Serializable {
        private String surname;

        public String getSurname() {
            return surname;
        }
        private String name1;

        public String getName1() {
            return name1;
        }
        private String name1_py;

        public String getName1_py() {
            return name1_py;
        }
        private String name1_wx;

        public String getName1_wx() {
            return name1_wx;
        }
        private String name1_jijie;

        public String getName1_jijie() {
            return name1_jijie;
        }
        private String name2;

        public String getName2() {
            return name2;
        }
        private String name2_py;

        public String getName2_py() {
            return name2_py;
        }
        private String name2_wx;

        public String getName2_wx() {
            return name2_wx;
        }
        private String name2_jijie;

        public String getName2_jijie() {
            return name2_jijie;
        }
        /**
         * name1_bihua and name2_bihua are declared after the other groups but follow the same
         * parallel pattern; they are Strings, so numeric use needs parsing.
         */
        private String name1_bihua;

        public String getName1_bihua() {
            return name1_bihua;
        }
        private String name2_bihua;

        public String getName2_bihua() {
            return name2_bihua;
        }
    }

    private ArrayList<RespQmlist.Qmlist> dataList;

    public ArrayList<RespQmlist.Qmlist> getDataList() {
        return dataList;
    }

}
