/*
 * Record pairing a com.nlf.calendar Solar date with the text fields shiSheng, shiShengZhi, riN and
 * bazi, all set and read through plain accessors.
 */
package com.torlevo.five.model;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiuRiBean implements Serializable {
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
     * Holds the same Solar reference the caller passed, not a copy; it is null until setmSolar
     * runs.
     */
    private Solar mSolar;

    public Solar getmSolar() {
        return mSolar;
    }

    public void setmSolar(Solar mSolar) {
        this.mSolar = mSolar;
    }
    private String riN;

    public String getRiN() {
        return riN;
    }

    public void setRiN(String riN) {
        this.riN = riN;
    }
    private String bazi;

    public String getBazi() {
        return bazi;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }
}
