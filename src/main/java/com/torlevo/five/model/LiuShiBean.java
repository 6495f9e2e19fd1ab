/*
 * Stores one entry made of two text values, shiSheng and shiShengZhi, a Lunar date from the lunar
 * calendar library, an int time and a bazi string. Each field changes only through its setter, and
 * nothing here computes or checks a value.
 */
package com.torlevo.five.model;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiuShiBean implements Serializable {
    private String shiSheng;

    public String getShiSheng() {
        return shiSheng;
    }

    public void setShiSheng(String shiSheng) {
        this.shiSheng = shiSheng;
    }
    private String shiShengZhi;

    public String getShiShengZhi() {
        return shiShengZhi;
    }

    public void setShiShengZhi(String shiShengZhi) {
        this.shiShengZhi = shiShengZhi;
    }
    /**
     * The field holds the library's own Lunar object, so callers read its date parts directly.
     * Java serialization of this bean succeeds only if the Lunar object assigned here is itself
     * serializable.
     */
    private Lunar lunar;

    public Lunar getLunar() {
        return lunar;
    }

    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
    private String bazi;

    public String getBazi() {
        return bazi;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }
}
