/*
 * Holds one day's horoscope as a single StarDay, reached through getDay. A StarDay carries short
 * text fields (shorts, friends, luckly_time, direction, numbers, luckly_color) and two nested
 * objects, Contents and Points. Points has a health score, but Contents has no matching health
 * text. The class does not extend BaseRespBean and implements Serializable itself. Its nested
 * types are inner classes, so each keeps a hidden reference to the enclosing RespStarDay and is
 * serialized along with it.
 */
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
        /**
         * Either nested object is null when its part was absent, so check getContents() and
         * getPoints() before reading their fields.
         */
        private RespStarDay.Contents contents;

        public RespStarDay.Contents getContents() {
            return contents;
        }
        private RespStarDay.Points points;

        public RespStarDay.Points getPoints() {
            return points;
        }
    }

    /** The day's readings: overall, love, career and wealth. */
    public class Contents implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        private String love;

        public String getLove() {
            return love;
        }
        private String career;

        public String getCareer() {
            return career;
        }
        private String fortune;

        public String getFortune() {
            return fortune;
        }
    }

    /** The day's scores (1-5, as text). */
    public class Points implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        private String love;

        public String getLove() {
            return love;
        }
        private String career;

        public String getCareer() {
            return career;
        }
        private String fortune;

        public String getFortune() {
            return fortune;
        }
        private String health;

        public String getHealth() {
            return health;
        }
    }
    /**
     * The only way into the day's data; null until populated.
     */
    private RespStarDay.StarDay day;

    public RespStarDay.StarDay getDay() {
        return day;
    }
}
