/*
 * Wraps a list of RespStarDay objects; getData returns the stored list itself, or null when none
 * was set.
 */
package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarDayList implements Serializable {
    private ArrayList<RespStarDay> data;

    public ArrayList<RespStarDay> getData() {
        return data;
    }
}
