/*
 * Holds one event record: a note type and text, a remark, dates and times as strings, int flags, a
 * count, an age, a uid and fields such as people, phone and location. RespEventBean lists these
 * records in its dataList. Several fields have setters so callers can fill or change an event. The
 * fields id, createtime, etime, remind, remindtime, people, phone and location have only getters
 * and keep whatever the object was filled with.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
    private int notetype;

    public int getNotetype() {
        return notetype;
    }

    public void setNotetype(int notetype) {
        this.notetype = notetype;
    }
    private String noteinfo;

    public String getNoteinfo() {
        return noteinfo;
    }

    public void setNoteinfo(String noteinfo) {
        this.noteinfo = noteinfo;
    }
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    /**
     * The date stays a string, so its format is whatever was supplied; nothing here parses or
     * checks it.
     */
    private String edate;

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }
    /**
     * The fields istop, isLunar and isLeap are plain ints, not booleans, so any int value can be
     * set and none is checked here.
     */
    private int istop;

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    /**
     * RespEventBean also carries its own eventUrl, separate from the one in each EventBean of its
     * dataList.
     */
    private String eventUrl;

    public String getEventUrl() {
        return eventUrl;
    }
    private int isLunar;

    public int getIsLunar() {
        return isLunar;
    }

    public void setIsLunar(int isLunar) {
        this.isLunar = isLunar;
    }
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
    /**
     * The age field is text, not a number, and is stored as given; nothing here derives it from
     * edate.
     */
    private String age;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
    private int isLeap;

    public int getIsLeap() {
        return isLeap;
    }

    public void setIsLeap(int isLeap) {
        this.isLeap = isLeap;
    }
    private String createtime;

    public String getCreatetime() {
        return createtime;
    }
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
    private String etime;

    public String getEtime() {
        return etime;
    }
    private String remind;

    public String getRemind() {
        return remind;
    }
    private String remindtime;

    public String getRemindtime() {
        return remindtime;
    }
    private String people;

    public String getPeople() {
        return people;
    }
    private String phone;

    public String getPhone() {
        return phone;
    }
    private String location;

    public String getLocation() {
        return location;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }
}
