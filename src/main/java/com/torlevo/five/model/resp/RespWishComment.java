/*
 * Models a page of wish comments: a dataList of WishCommentBean entries plus the response's
 * nowTime string. Each comment carries uid, nickName, headPath, points, goldCoin, xspoint, auth,
 * lc, content and operateTime. It also has a replyData list of ReplayData entries, each with
 * fuid/fnickname and tuid/tnickname pairs and its own content and operateTime. ReplayData has a
 * setter for every field, and WishCommentBean has setters only for xspoint and replyData. Those
 * are the values code can build or change; all other fields are only read.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespWishComment extends BaseRespBean {
    public class WishCommentBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
        private int uid;

        public int getUid() {
            return uid;
        }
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
        private int xspoint;

        public int getXspoint() {
            return xspoint;
        }

        public void setXspoint(int xspoint) {
            this.xspoint = xspoint;
        }
        private int auth;

        public int getAuth() {
            return auth;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        private String lc;

        public String getLc() {
            return lc;
        }
        private String content;

        public String getContent() {
            return content;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        /**
         * setReplyData stores the given list reference as-is, so later changes to that list show
         * through getReplyData, and passing null clears it.
         */
        private ArrayList<RespWishComment.ReplayData> replyData;

        public ArrayList<RespWishComment.ReplayData> getReplyData() {
            return replyData;
        }

        public void setReplyData(ArrayList<RespWishComment.ReplayData> replyData) {
            this.replyData = replyData;
        }
    }

    /**
     * Declared as an inner class of RespWishComment, not of WishCommentBean, so creating a reply
     * by hand needs a RespWishComment instance. Every field here is settable, so replies can be
     * assembled in code.
     */
    public class ReplayData implements Serializable {
        private int fuid;

        public int getFuid() {
            return fuid;
        }

        public void setFuid(int fuid) {
            this.fuid = fuid;
        }
        private int tuid;

        public int getTuid() {
            return tuid;
        }

        public void setTuid(int tuid) {
            this.tuid = tuid;
        }
        private String fnickname;

        public String getFnickname() {
            return fnickname;
        }

        public void setFnickname(String fnickname) {
            this.fnickname = fnickname;
        }
        private String tnickname;

        public String getTnickname() {
            return tnickname;
        }

        public void setTnickname(String tnickname) {
            this.tnickname = tnickname;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A plain string kept beside dataList; nothing here parses it or compares it with each
     * comment's operateTime.
     */
    private String nowTime;

    public String getNowTime() {
        return nowTime;
    }
    private ArrayList<RespWishComment.WishCommentBean> dataList;

    public ArrayList<RespWishComment.WishCommentBean> getDataList() {
        return dataList;
    }

}
