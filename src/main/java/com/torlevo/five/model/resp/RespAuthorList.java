/*
 * Holds an author list response: the BaseRespBean envelope plus a dataList of Author entries. Each
 * Author has a name, remark, type and headPath string and an int level and id, all with getters
 * only.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespAuthorList extends BaseRespBean {
    public class Author implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
        private String remark;

        public String getRemark() {
            return remark;
        }
        private String type;

        public String getType() {
            return type;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        /**
         * The level and id fields are ints, so an entry without them reads 0, which looks the same
         * as a real 0.
         */
        private int level;

        public int getLevel() {
            return level;
        }
        private int id;

        public int getId() {
            return id;
        }
    }

    private ArrayList<RespAuthorList.Author> dataList;

    public ArrayList<RespAuthorList.Author> getDataList() {
        return dataList;
    }

}
