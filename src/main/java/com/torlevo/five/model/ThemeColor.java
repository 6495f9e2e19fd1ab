/*
 * Holds a color string, a title and an int price with getters only. This class never assigns them,
 * so unset fields read as null and 0.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeColor implements Serializable {
    private String color;

    public String getColor() {
        return color;
    }
    private String title;

    public String getTitle() {
        return title;
    }
    private int price;

    public int getPrice() {
        return price;
    }
}
