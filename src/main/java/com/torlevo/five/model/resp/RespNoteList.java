/*
 * Response bean for a page of notes: a nowTime string plus dataList of Note records carrying
 * author details, picture URLs, counters and two mutable values. Only givepoint and myUp have
 * setters, so they are the only Note values callers can change once the bean is filled.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespNoteList extends BaseRespBean {
    public class Note implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
        private int id;

        public int getId() {
            return id;
        }
        private int xspoint;

        public int getXspoint() {
            return xspoint;
        }
        private int uid;

        public int getUid() {
            return uid;
        }
        private int tid;

        public int getTid() {
            return tid;
        }
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        /**
         * picUrls is returned as the stored list, so adding to it changes the note itself; it is
         * null if never filled.
         */
        private ArrayList<String> picUrls;

        public ArrayList<String> getPicUrls() {
            return picUrls;
        }
        private int privacy;

        public int getPrivacy() {
            return privacy;
        }
        private int points;

        public int getPoints() {
            return points;
        }
        private int goldCoin;

        public int getGoldCoin() {
            return goldCoin;
        }
        private int givepoint;

        public int getGivepoint() {
            return givepoint;
        }

        public void setGivepoint(int givepoint) {
            this.givepoint = givepoint;
        }
        private String area;

        public String getArea() {
            return area;
        }
        /**
         * upNum is an int but replyNum is a String, so only upNum can be incremented directly.
         */
        private int upNum;

        public int getUpNum() {
            return upNum;
        }
        private String replyNum;

        public String getReplyNum() {
            return replyNum;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private boolean myUp;

        public boolean isMyUp() {
            return myUp;
        }

        public void setMyUp(boolean myUp) {
            this.myUp = myUp;
        }
    }

    /**
     * nowTime sits on the response itself rather than on each Note, so one value serves every note
     * in the same response.
     */
    private String nowTime;

    public String getNowTime() {
        return nowTime;
    }
    private ArrayList<RespNoteList.Note> dataList;

    public ArrayList<RespNoteList.Note> getDataList() {
        return dataList;
    }

}
