/*
 * Wraps a list of RespStarYear objects; getData returns the stored list itself, or null when none
 * was set.
 */
package com.torlevo.five.model.resp.star;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespStarYearList implements Serializable {
    private ArrayList<RespStarYear> data;

    public ArrayList<RespStarYear> getData() {
        return data;
    }
}
