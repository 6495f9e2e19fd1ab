/*
 * Carries a list of votes, each a Vote with its title, content, closeTime and poster details. Each
 * Vote also has a list of options, and every option has its own id, content and int votenum.
 * Fields are filled from outside by reflection. Vote.votenum is the only field with a setter, so
 * it is the one value callers can change after loading.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespVoteList extends BaseRespBean {
    public class Vote implements Serializable {
        /**
         * The type name is lower-case and matches the options field below; Java keeps type and
         * field names apart, so both resolve.
         */
        public class options implements Serializable {
            private int id;

            public int getId() {
                return id;
            }
            private String content;

            public String getContent() {
                return content;
            }
            private int votenum;

            public int getVotenum() {
                return votenum;
            }
        }
        private String vcode;

        public String getVcode() {
            return vcode;
        }
        private String closeTime;

        public String getCloseTime() {
            return closeTime;
        }
        private String u_vopid;

        public String getU_vopid() {
            return u_vopid;
        }
        private int uid;

        public int getUid() {
            return uid;
        }
        private ArrayList<options> options;

        public ArrayList<options> getOptions() {
            return options;
        }
        private String title;

        public String getTitle() {
            return title;
        }
        private String content;

        public String getContent() {
            return content;
        }
        private int points;

        public int getPoints() {
            return points;
        }
        private int goldCoin;

        public int getGoldCoin() {
            return goldCoin;
        }
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        private String v_vopid;

        public String getV_vopid() {
            return v_vopid;
        }
        /**
         * Held as a String, unlike the int votenum of each option, so comparing or totalling it
         * against option counts needs a parse first.
         */
        private String votenum;

        public String getVotenum() {
            return votenum;
        }

        public void setVotenum(String votenum) {
            this.votenum = votenum;
        }
    }

    /**
     * Returned as-is by getDataList, so callers share the live list and get null when the response
     * had none.
     */
    private ArrayList<RespVoteList.Vote> dataList;

    public ArrayList<RespVoteList.Vote> getDataList() {
        return dataList;
    }

}
