/*
 * Response bean listing VideoList entries with title, picUrl and id strings.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespVideoList extends BaseRespBean {
    public class VideoList implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
        /**
         * id is a String here, while RespVideo.Video uses an int vid, so comparing these values
         * across the two beans needs conversion.
         */
        private String id;

        public String getId() {
            return id;
        }
    }

    private ArrayList<RespVideoList.VideoList> dataList;

    public ArrayList<RespVideoList.VideoList> getDataList() {
        return dataList;
    }
}
