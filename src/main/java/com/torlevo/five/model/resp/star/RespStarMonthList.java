/*
 * Wraps a list of RespStarMonth objects; getData returns the stored list itself, or null when none
 * was set.
 */
package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarMonthList implements Serializable {
    private ArrayList<RespStarMonth> data;

    public ArrayList<RespStarMonth> getData() {
        return data;
    }
}
