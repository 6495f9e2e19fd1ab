package app.weather.model;

import java.io.Serializable;

/**
 * One day's cold-risk index: the level number and its text (e.g. 少发).
 */
public class ColdRiskIndex implements Serializable {

    private String date;

    private String index;

    private String desc;

    public String getDate() {
        return date;
    }

    public String getIndex() {
        return index;
    }

    public String getDesc() {
        return desc;
    }
}
