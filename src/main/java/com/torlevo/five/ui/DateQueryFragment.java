package com.torlevo.five.ui;

import app.base.LazyLoadFragment;

/**
 * A screen that looks something up for a picked day. Its date picker answers through ConfigStore
 * kind 0, which keeps the picked solar date in year, month, day and hour (with the leap-month
 * flag), formats it with dateFormat into dateText and calls query(dateText).
 */
public abstract class DateQueryFragment extends LazyLoadFragment {
    public final String dateFormat = "%04d-%02d-%02d";
    public boolean isLeap;
    public String year = "";
    public String month = "";
    public String day = "";
    public String hour = "";
    public String dateText = "";

    /** Loads what the screen shows for the day given as yyyy-MM-dd. */
    public abstract void query(String date);
}
