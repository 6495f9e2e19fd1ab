/*
 * Response bean for a user profile: dataList holds LoginBean records with identity, contact,
 * profile text, counters and payment fields. No field has a setter, so once filled each record is
 * read-only to callers, though the list returned by getDataList is the stored one and can still be
 * altered.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespLogin extends BaseRespBean {
    /**
     * LoginBean is a non-static inner class, so each instance is tied to an enclosing RespLogin
     * and cannot be created without one.
     */
    public class LoginBean implements Serializable {
        private String sex;

        public String getSex() {
            return sex;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        /**
         * gcount and bcount are ints that default to 0 when never filled, unlike the String-typed
         * counters further down.
         */
        private int gcount;

        public int getGcount() {
            return gcount;
        }
        private int bcount;

        public int getBcount() {
            return bcount;
        }
        private int isAttention;

        public int getIsAttention() {
            return isAttention;
        }
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private int auth;

        public int getAuth() {
            return auth;
        }
        private String autoLevel;

        public String getAutoLevel() {
            return autoLevel;
        }
        private String skill;

        public String getSkill() {
            return skill;
        }
        private String introduce;

        public String getIntroduce() {
            return introduce;
        }
        private String star;

        public String getStar() {
            return star;
        }
        private String work;

        public String getWork() {
            return work;
        }
        private String marry;

        public String getMarry() {
            return marry;
        }
        private String birthday;

        public String getBirthday() {
            return birthday;
        }
        private String signature;

        public String getSignature() {
            return signature;
        }
        /**
         * points and goldCoin are ints, so they can be compared or summed directly without
         * parsing.
         */
        private int points;

        public int getPoints() {
            return points;
        }
        private int goldCoin;

        public int getGoldCoin() {
            return goldCoin;
        }
        private String realName;

        public String getRealName() {
            return realName;
        }
        private String loginName;

        public String getLoginName() {
            return loginName;
        }
        private String email;

        public String getEmail() {
            return email;
        }
        private String phone;

        public String getPhone() {
            return phone;
        }
        private String QQ;

        public String getQQ() {
            return QQ;
        }
        private String sCode;

        public String getsCode() {
            return sCode;
        }
        private String registerTime;

        public String getRegisterTime() {
            return registerTime;
        }
        private int issign;

        public int getIssign() {
            return issign;
        }
        /**
         * signCount is a String here although issign is an int, so code comparing sign data must
         * parse it; RespSign.Sign carries signCount as an int.
         */
        private String signCount;

        public String getSignCount() {
            return signCount;
        }
        private int buyMonth;

        public int getBuyMonth() {
            return buyMonth;
        }
        private String myCode;

        public String getMyCode() {
            return myCode;
        }
        /**
         * isPay and buyMonth are ints while isPayTime is a String, so any time check against
         * isPayTime needs parsing.
         */
        private int isPay;

        public int getIsPay() {
            return isPay;
        }
        private String isPayTime;

        public String getIsPayTime() {
            return isPayTime;
        }
        /**
         * id is a String here, whereas sibling beans such as RespLifuList.Lifu use an int id, so
         * ids cannot be compared across them without conversion.
         */
        private String id;

        public String getId() {
            return id;
        }
        private String num;

        public String getNum() {
            return num;
        }
    }

    private ArrayList<LoginBean> dataList;

    public ArrayList<LoginBean> getDataList() {
        return dataList;
    }
}
