package model;

import java.io.Serializable;

/**
 * The next two hours' precipitation forecast, of which the app shows the description (e.g.
 * "未来两小时不会下雨").
 */
public class MinutelyForecast implements Serializable {

    private String status;

    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
