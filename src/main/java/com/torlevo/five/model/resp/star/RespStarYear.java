package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one year's horoscope directly, with no single wrapper object. The luck field holds the
 * texts, and index and point both use the Index type with all, love, work and money. Luck nests
 * Content with six texts including health and travel, and Event with five strings, a1 to a5. It
 * also nests Love, Work and Money, each carrying one month string. Every nested type is a
 * non-static inner class of RespStarYear.
 */
public class RespStarYear implements Serializable {
    public class Luck implements Serializable {
        private RespStarYear.Content content;

        public RespStarYear.Content getContent() {
            return content;
        }
        private RespStarYear.Event event;

        public RespStarYear.Event getEvent() {
            return event;
        }
        private RespStarYear.Love love;

        public RespStarYear.Love getLove() {
            return love;
        }
        private RespStarYear.Work work;

        public RespStarYear.Work getWork() {
            return work;
        }
        private RespStarYear.Money money;

        public RespStarYear.Money getMoney() {
            return money;
        }
    }

    /**
     * Used by two fields, index and point, so any change to this type changes the shape of both.
     */
    public class Index implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        private String love;

        public String getLove() {
            return love;
        }
        private String work;

        public String getWork() {
            return work;
        }
        private String money;

        public String getMoney() {
            return money;
        }
    }

    public class Content implements Serializable {
        private String all;

        public String getAll() {
            return all;
        }
        private String love;

        public String getLove() {
            return love;
        }
        private String work;

        public String getWork() {
            return work;
        }
        private String money;

        public String getMoney() {
            return money;
        }
        private String health;

        public String getHealth() {
            return health;
        }
        private String travel;

        public String getTravel() {
            return travel;
        }
    }

    public class Event implements Serializable {
        private String a1;

        public String getA1() {
            return a1;
        }
        private String a2;

        public String getA2() {
            return a2;
        }
        private String a3;

        public String getA3() {
            return a3;
        }
        private String a4;

        public String getA4() {
            return a4;
        }
        private String a5;

        public String getA5() {
            return a5;
        }
    }

    /**
     * Love, Work and Money each hold just one month string, but as separate types one cannot be
     * passed where another is expected.
     */
    public class Love implements Serializable {
        private String month;

        public String getMonth() {
            return month;
        }
    }

    public class Work implements Serializable {
        private String month;

        public String getMonth() {
            return month;
        }
    }

    public class Money implements Serializable {
        private String month;

        public String getMonth() {
            return month;
        }
    }
    private RespStarYear.Luck luck;

    public RespStarYear.Luck getLuck() {
        return luck;
    }
    private RespStarYear.Index index;

    public RespStarYear.Index getIndex() {
        return index;
    }
    /**
     * Same Index shape as index but a separate object; the two can hold different values, and
     * either can be null.
     */
    private RespStarYear.Index point;

    public RespStarYear.Index getPoint() {
        return point;
    }
}
