/*
 * Holds a points response: the BaseRespBean envelope plus a dataList of GetPoints entries. Each
 * entry has int points, goldCoin and lockPoint with getters only.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGetPoints extends BaseRespBean {
    public class GetPoints implements Serializable {
        private int points;

        public int getPoints() {
            return points;
        }
        private int goldCoin;

        public int getGoldCoin() {
            return goldCoin;
        }
        private int lockPoint;

        public int getLockPoint() {
            return lockPoint;
        }
    }
    /**
     * The dataList is null until filled, so check it and its size before reading get(0).
     */
    private ArrayList<GetPoints> dataList;

    public ArrayList<GetPoints> getDataList() {
        return dataList;
    }
}
