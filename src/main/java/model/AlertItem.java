package model;

import java.io.Serializable;

/**
 * One weather warning: its title (e.g. "…发布大风蓝色预警"), status text (e.g. "预警中"), the
 * full description and the issuing source.
 */
public class AlertItem implements Serializable {

    private String title;

    private String status;

    private String description;

    private String source;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }
}
