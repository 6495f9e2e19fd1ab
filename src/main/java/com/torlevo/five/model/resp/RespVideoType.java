/*
 * Response bean listing VideoType entries with a title, an int id and a picUrl, all read-only.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespVideoType extends BaseRespBean {
    public class VideoType implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        /**
         * id defaults to 0 when never filled, so 0 cannot be told apart from a missing id.
         */
        private int id;

        public int getId() {
            return id;
        }
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }

    private ArrayList<VideoType> dataList;

    public ArrayList<VideoType> getDataList() {
        return dataList;
    }

}
