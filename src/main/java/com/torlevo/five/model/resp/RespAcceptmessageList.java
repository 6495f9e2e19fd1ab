/*
 * Holds a message list response: the BaseRespBean fields result, msg and rowsNum plus a dataList
 * of MyAcceptMessage entries. Each entry has a fuid, nickName, content, headPath and operateTime
 * string.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespAcceptmessageList extends BaseRespBean {
    public class MyAcceptMessage implements Serializable {
        private String fuid;

        public String getFuid() {
            return fuid;
        }
        private String nickName;

        public String getNickName() {
            return nickName;
        }
        private String content;

        public String getContent() {
            return content;
        }
        private String headPath;

        public String getHeadPath() {
            return headPath;
        }
        private String operateTime;

        public String getOperateTime() {
            return operateTime;
        }
    }

    /**
     * The dataList is null, not empty, when nothing fills it, so loops over it need a null check
     * first.
     */
    private ArrayList<MyAcceptMessage> dataList;

    public ArrayList<MyAcceptMessage> getDataList() {
        return dataList;
    }

}
