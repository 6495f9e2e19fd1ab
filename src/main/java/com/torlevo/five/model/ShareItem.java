/*
 * Stores one share entry with a title, a name and an int icon, kept as given. The strings start
 * null and icon starts at 0 until set.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareItem implements Serializable {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
