/*
 * Models a wish wall page as a dataList of WishBean entries plus a nowTime string. Each wish holds
 * uid, nickName, headPath, content, area, path, two type images, upNum, operateTime and an upList
 * of Up entries. Each Up entry is an id with a headPath. Up has setters for both of its fields,
 * while WishBean has a setter only for myUp, so those are the values that can change after
 * loading.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Wishwall extends BaseRespBean {
    public class WishBean implements Serializable {
        /**
         * A local boolean with a setter, kept apart from the String isUp that arrives with the
         * data; nothing here ties the two together.
         */
        private boolean myUp;

        public boolean isMyUp() {
            return myUp;
        }

        public void setMyUp(boolean myUp) {
            this.myUp = myUp;
        }
        private String isUp;

        public String getIsUp() {
            return isUp;
        }
        private int id;

        public int getId() {
            return id;
        }
        private String area;

        public String getArea() {
            return area;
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
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        private String path;

        public String getPath() {
            return path;
        }
        private String type_smallpic;

        public String getType_smallpic() {
            return type_smallpic;
        }
        private String type_bigpic;

        public String getType_bigpic() {
            return type_bigpic;
        }
        /**
         * Stored separately from upList, and nothing here keeps upNum equal to upList.size(), so
         * read each for what it holds.
         */
        private int upNum;

        public int getUpNum() {
            return upNum;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
        private ArrayList<Wishwall.Up> upList;

        public ArrayList<Wishwall.Up> getUpList() {
            return upList;
        }
        private int uid;

        public int getUid() {
            return uid;
        }
    }

    /**
     * An inner class of Wishwall, so creating an Up by hand needs a Wishwall instance; both fields
     * can be set.
     */
    public class Up implements Serializable {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }

        public void setHeadPath(String headPath) {
            this.headPath = headPath;
        }
    }

    private String nowTime;

    public String getNowTime() {
        return nowTime;
    }
    private ArrayList<Wishwall.WishBean> dataList;

    public ArrayList<Wishwall.WishBean> getDataList() {
        return dataList;
    }

}
