/*
 * Response bean listing Video entries with a title, a picUrl and an int vid; the list getter
 * returns the stored list, null until filled.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespVideo extends BaseRespBean {
    public class Video implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
        private int vid;

        public int getVid() {
            return vid;
        }
    }

    private ArrayList<RespVideo.Video> dataList;

    public ArrayList<RespVideo.Video> getDataList() {
        return dataList;
    }

}
