package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarWeek implements Serializable {
    public class StarWeek implements Serializable {
        private String shorts;

        public String getShorts() {
            return shorts;
        }
        private String friends;

        public String getFriends() {
            return friends;
        }
        private String enemies;

        public String getEnemies() {
            return enemies;
        }
        private String colors;

        public String getColors() {
            return colors;
        }
        private String goodday;

        public String getGoodday() {
            return goodday;
        }
        private String direction;

        public String getDirection() {
            return direction;
        }
        private String numbers;

        public String getNumbers() {
            return numbers;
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
    private RespStarWeek.StarWeek week;

    public RespStarWeek.StarWeek getWeek() {
        return week;
    }
}
