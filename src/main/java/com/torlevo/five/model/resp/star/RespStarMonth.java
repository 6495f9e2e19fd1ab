package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarMonth implements Serializable {
    public class StarMonth implements Serializable {
        private String advantage;

        public String getAdvantage() {
            return advantage;
        }
        private String faults;

        public String getFaults() {
            return faults;
        }
        private String direction;

        public String getDirection() {
            return direction;
        }
        private String luck_item;

        public String getLuck_item() {
            return luck_item;
        }
        private String frstar;

        public String getFrstar() {
            return frstar;
        }
        private String txstar;

        public String getTxstar() {
            return txstar;
        }
        private String csstar;

        public String getCsstar() {
            return csstar;
        }
        private String leisure;

        public String getLeisure() {
            return leisure;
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
    private RespStarMonth.StarMonth month;

    public RespStarMonth.StarMonth getMonth() {
        return month;
    }
}
