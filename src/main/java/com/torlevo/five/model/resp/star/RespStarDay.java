package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarDay implements Serializable {
    public class StarDay implements Serializable {
        private String shorts;

        public String getShorts() {
            return shorts;
        }
        private String friends;

        public String getFriends() {
            return friends;
        }
        private String luckly_time;

        public String getLuckly_time() {
            return luckly_time;
        }
        private String direction;

        public String getDirection() {
            return direction;
        }
        private String numbers;

        public String getNumbers() {
            return numbers;
        }
        private String luckly_color;

        public String getLuckly_color() {
            return luckly_color;
        }
        private String contents;

        public String getContents() {
            return contents;
        }
        private String points;

        public String getPoints() {
            return points;
        }
    }
    private RespStarDay.StarDay day;

    public RespStarDay.StarDay getDay() {
        return day;
    }
}
