package com.torlevo.five.model;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiuYueBean implements Serializable {

    /**
    * The twelve 节 that open the months of a bazi year, from 立春 (寅月) to 小寒 (丑月), as the
    * lunar library names them in its 节气 table.
    */
    public static final String[] JIE_QI = {"立春", "惊蛰", "清明", "立夏", "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪", "小寒"};

    private Solar jieQiSolar;

    public Solar getJieQiSolar() {
        return jieQiSolar;
    }

    public void setJieQiSolar(Solar jieQiSolar) {
        this.jieQiSolar = jieQiSolar;
    }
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
    private String bazi;

    public String getBazi() {
        return bazi;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }
    private String yue;

    public String getYue() {
        return yue;
    }

    public void setYue(String yue) {
        this.yue = yue;
    }
}
