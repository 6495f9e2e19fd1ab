/*
 * Holds one page of vote comments as a list of VoteComment entries. Each entry carries the
 * commenter's uid, nickName, headPath, points and goldCoin, plus optioninfo, content and
 * operateTime. No code here assigns any field, so values arrive only by reflection-based
 * population. A field the source omits stays null, or 0 for ints.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespVoteComment extends BaseRespBean {
    /**
     * A non-static inner class, so each instance holds a hidden reference to a RespVoteComment and
     * can be created only through one.
     */
    public class VoteComment implements Serializable {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private int points;

        public int getPoints() {
            return points;
        }
        private int goldCoin;

        public int getGoldCoin() {
            return goldCoin;
        }
        private String content;

        public String getContent() {
            return content;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        private String optioninfo;

        public String getOptioninfo() {
            return optioninfo;
        }
        private int uid;

        public int getUid() {
            return uid;
        }
    }

    private ArrayList<RespVoteComment.VoteComment> dataList;

    /**
     * Returns the stored list itself, so callers see the live list, or null when none was set.
     */
    public ArrayList<RespVoteComment.VoteComment> getDataList() {
        return dataList;
    }

}
