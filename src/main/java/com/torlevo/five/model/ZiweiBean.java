/*
 * Holds a data list of Ziwei entries, each a title and a detail string. All fields have getters
 * only, and data stays null, not empty, until it is filled.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZiweiBean implements Serializable {
    public class Ziwei implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
        private String detail;

        public String getDetail() {
            return detail;
        }
    }
    private ArrayList<Ziwei> data;

    public ArrayList<Ziwei> getData() {
        return data;
    }
}
