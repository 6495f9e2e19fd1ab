/*
 * Holds one week's horoscope in a StarWeek, reached through getWeek. StarWeek has text fields such
 * as shorts, friends, enemies, colors, goodday, direction and numbers, plus a Contents and a
 * Points. Contents keeps all, career and fortune as strings but nests love as a Love object with
 * desc, horo_match and love_book. The nested types are inner classes, each holding a hidden
 * reference to the enclosing RespStarWeek.
 */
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
        private RespStarWeek.Contents contents;

        public RespStarWeek.Contents getContents() {
            return contents;
        }
        private RespStarWeek.Points points;

        public RespStarWeek.Points getPoints() {
            return points;
        }
    }

    /** The week's readings; love comes with its advice and best-matching sign. */
    public class Contents implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        /**
         * The love text sits one level deeper than the other readings: read getLove().getDesc(),
         * after checking getLove() for null.
         */
        private RespStarWeek.Love love;

        public RespStarWeek.Love getLove() {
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

    /**
     * Shares its simple name with RespStarMonth.Love and RespStarYear.Love in this package, so
     * write RespStarWeek.Love wherever more than one is in use.
     */
    public class Love implements Serializable {
        private String desc;

        public String getDesc() {
            return desc;
        }
        private String horo_match;

        public String getHoro_match() {
            return horo_match;
        }
        private String love_book;

        public String getLove_book() {
            return love_book;
        }
    }

    /** The week's scores (1-5, as text). */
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
    }
    /**
     * One StarWeek per response; null until populated.
     */
    private RespStarWeek.StarWeek week;

    public RespStarWeek.StarWeek getWeek() {
        return week;
    }
}
