/*
 * Holds one month's horoscope in a StarMonth, reached through getMonth. StarMonth has text fields
 * such as advantage, faults, luck_item and leisure, plus three star fields: frstar, txstar and
 * csstar. It then nests a Contents and a Points. Unlike the day model, Contents here nests two
 * more objects, Love with has_lover and no_lover and Career with employee and student, while all
 * and fortune stay plain strings. Every nested type is a non-static inner class tied to its
 * enclosing RespStarMonth.
 */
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
        private RespStarMonth.Contents contents;

        public RespStarMonth.Contents getContents() {
            return contents;
        }
        private RespStarMonth.Points points;

        public RespStarMonth.Points getPoints() {
            return points;
        }
    }

    /** The month's readings; love for singles and couples, career for employees and students. */
    public class Contents implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        /**
         * Reaching one of these texts takes a chain such as getContents().getLove().getNo_lover().
         * Each object in the chain is null when its part was absent, so check every step.
         */
        private RespStarMonth.Love love;

        public RespStarMonth.Love getLove() {
            return love;
        }
        private RespStarMonth.Career career;

        public RespStarMonth.Career getCareer() {
            return career;
        }
        private String fortune;

        public String getFortune() {
            return fortune;
        }
    }

    public class Love implements Serializable {
        private String has_lover;

        public String getHas_lover() {
            return has_lover;
        }
        private String no_lover;

        public String getNo_lover() {
            return no_lover;
        }
    }

    /**
     * Love and Career are siblings of Contents, not nested inside it, so outside code names them
     * RespStarMonth.Love and RespStarMonth.Career.
     */
    public class Career implements Serializable {
        private String employee;

        public String getEmployee() {
            return employee;
        }
        private String student;

        public String getStudent() {
            return student;
        }
    }

    /** The month's scores (1-5, as text). */
    public class Points implements Serializable {
        /**
         * Has all, love, career and fortune but no health score, unlike the day model's Points.
         */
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
     * One StarMonth per response; null until populated.
     */
    private RespStarMonth.StarMonth month;

    public RespStarMonth.StarMonth getMonth() {
        return month;
    }
}
