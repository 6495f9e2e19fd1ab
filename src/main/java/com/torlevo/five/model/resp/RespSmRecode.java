/*
 * Response bean listing SmRecode records. birthday, name, sex, isf, sortLetters and mEventBean
 * have setters, while operateTime, id and birthdayG do not, so only the first group can be changed
 * by callers after filling.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespSmRecode extends BaseRespBean {
    public class SmRecode implements Serializable {
        private String birthday;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private String sex;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
        private String isf;

        public String getIsf() {
            return isf;
        }

        public void setIsf(String isf) {
            this.isf = isf;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private String id;

        public String getId() {
            return id;
        }
        private String birthdayG;

        public String getBirthdayG() {
            return birthdayG;
        }
        /**
         * sortLetters is null until set, either by filling or by setSortLetters, so code that
         * sorts by it must handle null.
         */
        private String sortLetters;

        public String getSortLetters() {
            return sortLetters;
        }
        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
        /**
         * mEventBean holds an EventBean reference; the setter stores the given object itself, so
         * later changes to that object show through this record.
         */
        private EventBean mEventBean;

        public EventBean getmEventBean() {
            return mEventBean;
        }

        public void setmEventBean(EventBean mEventBean) {
            this.mEventBean = mEventBean;
        }
    }
    private ArrayList<SmRecode> dataList;

    public ArrayList<SmRecode> getDataList() {
        return dataList;
    }
}
