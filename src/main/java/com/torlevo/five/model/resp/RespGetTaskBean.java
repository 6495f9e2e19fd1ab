/*
 * Holds a task status response: the BaseRespBean envelope plus a dataList of Task entries. Each
 * Task has five ints: headPath_state, phone_state, wishing, yyq_add and share.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGetTaskBean extends BaseRespBean {
    /**
     * Every Task field is an int with a getter only, so a field left unset reads 0.
     */
    public class Task implements Serializable {
        private int headPath_state;

        public int getHeadPath_state() {
            return headPath_state;
        }
        private int phone_state;

        public int getPhone_state() {
            return phone_state;
        }
        private int wishing;

        public int getWishing() {
            return wishing;
        }
        private int yyq_add;

        public int getYyq_add() {
            return yyq_add;
        }
        private int share;

        public int getShare() {
            return share;
        }
    }

    private ArrayList<Task> dataList;

    public ArrayList<Task> getDataList() {
        return dataList;
    }
}
