/*
 * Wraps a list of RespStarWeek objects; getData returns the stored list itself, or null when none
 * was set.
 */
package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarWeekList implements Serializable {
    private ArrayList<RespStarWeek> data;

    public ArrayList<RespStarWeek> getData() {
        return data;
    }
}
