/*
 * Room entity for the Habit table, holding one habit's name, text, picture, creation date, repeat
 * list, sign-in window, reminder and progress counters. Room rebuilds stored rows through the full
 * constructor, which receives every column including id. Code creating a new habit uses the
 * @Ignore constructor, which leaves id at 0 so an insert gets a generated key. All other state is
 * read and changed through plain getters and setters, and id, hname and htext are also public
 * fields that can be written directly. Implementing Serializable lets a whole record be passed
 * where a Serializable is expected.
 */
package app.habit;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Each field corresponds to a table column
 */
@Entity(tableName = "Habit")
public final class HabitRecord implements Serializable{

    @ColumnInfo(name = "id", typeAffinity = ColumnInfo.INTEGER)
    @PrimaryKey(autoGenerate = true)
    public int id;  // primary key


    /**
     * Name and text are stored as TEXT and may be null, since neither constructor checks them.
     */
    @ColumnInfo(name = "hname", typeAffinity = ColumnInfo.TEXT)
    public String hname;
    @ColumnInfo(name = "htext", typeAffinity = ColumnInfo.TEXT)
    public String htext;

    /**
     * pic and creDate are plain TEXT columns with no column default, so a row inserted through
     * Room keeps whatever the Java field holds, including null.
     */
    @ColumnInfo(name = "pic", typeAffinity = ColumnInfo.TEXT)
    private String pic;
    @ColumnInfo(name = "creDate", typeAffinity = ColumnInfo.TEXT)
    private String creDate;
    /**
     * The column defaults on this and the following columns only apply to SQL inserts that leave
     * the column out. A Room insert of this entity writes every field, so the Java value wins.
     * repeatTime's default is a comma-separated text list of seven entries, 1 through 7.
     */
    @ColumnInfo(name = "repeatTime",defaultValue = "1,2,3,4,5,6,7", typeAffinity = ColumnInfo.TEXT)
    private String repeatTime;
    /**
     * An empty string is the default sign date, so readers should treat "" as no date rather than
     * expect null.
     */
    @ColumnInfo(name = "signDate",defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    private String signDate;
    /**
     * Sign-in start and end are kept as "HH:mm" text, and the defaults "00:00" and "23:59" span
     * the whole day.
     */
    @ColumnInfo(name = "signStartTime",defaultValue = "00:00", typeAffinity = ColumnInfo.TEXT)
    private String signStartTime;
    @ColumnInfo(name = "signEndTime",defaultValue = "23:59", typeAffinity = ColumnInfo.TEXT)
    private String signEndTime;
    @ColumnInfo(name = "remindTime",defaultValue = "", typeAffinity = ColumnInfo.TEXT)
    private String remindTime;
    /**
     * totalDays, curDays and highDays are counters defaulting to 0 at column level; nothing in
     * this class keeps highDays at least curDays.
     */
    @ColumnInfo(name = "totalDays", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int totalDays;
    @ColumnInfo(name = "curDays", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int curDays;
    @ColumnInfo(name = "highDays", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int highDays;
    /**
     * isshow and isAlertType default to 1 and timeType to 0 at column level.
     */
    @ColumnInfo(name = "isshow", defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    private int isshow;
    @ColumnInfo(name = "isAlertType", defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    private int isAlertType;
    @ColumnInfo(name = "timeType", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int timeType;
    /**
     * totalNum defaults to 1 and finishedNum to 0; no check here keeps finishedNum at or below
     * totalNum.
     */
    @ColumnInfo(name = "totalNum", defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    private int totalNum;
    @ColumnInfo(name = "finishedNum", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    private int finishedNum;

    // Room uses this constructor to restore saved data,
    // So this class cannot have multiple constructors unless @Ignore is explicitly marked on them
    public HabitRecord(int id, String hname,String htext, String pic, String creDate,
                       String repeatTime, String signDate, String signStartTime, String signEndTime, String remindTime,
                       int totalDays, int curDays, int highDays, int isshow, int isAlertType, int timeType
                       ,int totalNum, int finishedNum) {
        // Constructor parameter names match field names, which Room needs to map columns back to
        // fields. Every field is assigned, so values read from a row pass through unchanged.
        this.id = id;
        this.hname = hname;
        this.htext = htext;
        this.pic = pic;
        this.creDate = creDate;
        this.repeatTime = repeatTime;
        this.signDate = signDate;
        this.signStartTime = signStartTime;
        this.signEndTime = signEndTime;
        this.remindTime = remindTime;
        this.totalDays = totalDays;
        this.curDays = curDays;
        this.highDays = highDays;
        this.isshow = isshow;
        this.isAlertType = isAlertType;
        this.timeType = timeType;
        this.totalNum = totalNum;
        this.finishedNum = finishedNum;
    }

    public String getCreDate() {
        return creDate;
    }

    public int getCurDays() {
        return curDays;
    }

    public int getFinishedNum() {
        return finishedNum;
    }

    public int getHighDays() {
        return highDays;
    }

    public String getHname() {
        return hname;
    }

    public String getHtext() {
        return htext;
    }

    public int getId() {
        return id;
    }

    public int getIsAlertType() {
        return isAlertType;
    }

    public int getIsshow() {
        return isshow;
    }

    public String getPic() {
        return pic;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getSignEndTime() {
        return signEndTime;
    }

    public String getSignStartTime() {
        return signStartTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }

    public void setCurDays(int curDays) {
        this.curDays = curDays;
    }

    public void setFinishedNum(int finishedNum) {
        this.finishedNum = finishedNum;
    }

    public void setHighDays(int highDays) {
        this.highDays = highDays;
    }

    public void setHname(String hname) {
        this.hname = hname;
    }

    public void setHtext(String htext) {
        this.htext = htext;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAlertType(int isAlertType) {
        this.isAlertType = isAlertType;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setSignEndTime(String signEndTime) {
        this.signEndTime = signEndTime;
    }

    public void setSignStartTime(String signStartTime) {
        this.signStartTime = signStartTime;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * suitable for HabitRecord initialization without id.
     * @Ignore prevents room from using the constructor without id.
     */
    @Ignore
    public HabitRecord(String hname,String htext,String creDate, String signStartTime, String signEndTime,
                       String remindTime,String repeatTime, int timeType, int isAlertType, int totalNum) {
        // pic and signDate start as empty strings rather than null. id stays 0, so Room generates
        // a key on insert. totalDays, curDays, highDays, finishedNum and isshow keep Java's int
        // default of 0 rather than the column defaults, so isshow is 0 here although the column
        // default is 1.
        this.pic = "";
        this.signDate = "";
        this.hname = hname;
        this.htext = htext;
        this.creDate = creDate;
        this.signStartTime = signStartTime;
        this.signEndTime = signEndTime;
        this.remindTime = remindTime;
        this.repeatTime = repeatTime;
        this.timeType = timeType;
        this.isAlertType = isAlertType;
        this.totalNum = totalNum;
    }
}
