package app.bazi2;

import java.util.ArrayList;

/**
 * One lunar month of the lunar calendar page: the lunar year and month it shows, its day cells
 * (blanks before the 1st and after the last day included), and the year and month labels.
 */
public final class MonthPage {
    public int year;
    public int month;
    public ArrayList<DateFlags> days;
    public String yearGanZhi;
    public String shengXiao;
    public String monthName;
    public String monthGanZhi;
}
