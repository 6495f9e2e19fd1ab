/*
 * Holds an area lookup response: the BaseRespBean envelope plus a dataList of ZyArea entries. Each
 * entry has a county, city and province with lat and lon, all strings with getters and setters.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespArea extends BaseRespBean {
    /**
     * ZyArea is a non-static inner class, so each ZyArea belongs to an enclosing RespArea
     * instance.
     */
    public class ZyArea implements Serializable {
        private String county;

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }
        private String city;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
        private String province;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
        /**
         * As in WeatherFriend, coordinates are strings. A caller must parse them before any
         * arithmetic, and null or blank text fails the parse.
         */
        private String lat;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }
        private String lon;

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }

    private ArrayList<RespArea.ZyArea> dataList;

    public ArrayList<RespArea.ZyArea> getDataList() {
        return dataList;
    }
}
