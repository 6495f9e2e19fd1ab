/*
 * Holds a response to giving points: the BaseRespBean envelope plus a dataList of GivePoint
 * entries. Each entry has an int remainPoint and givePoint, both 0 when unset.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespGivePoint extends BaseRespBean {
    public class GivePoint implements Serializable {
        private int remainPoint;

        public int getRemainPoint() {
            return remainPoint;
        }
        private int givePoint;

        public int getGivePoint() {
            return givePoint;
        }
    }

    private ArrayList<GivePoint> dataList;

    public ArrayList<GivePoint> getDataList() {
        return dataList;
    }
}
