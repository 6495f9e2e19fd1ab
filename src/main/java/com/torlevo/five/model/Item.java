/*
 * A flat record of four String fields (img, name, type, explain), readable through getters only,
 * so the fields stay null unless they are set reflectively.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
    private String name;

    public String getName() {
        return name;
    }
    private String type;

    public String getType() {
        return type;
    }
    private String explain;

    public String getExplain() {
        return explain;
    }
}
