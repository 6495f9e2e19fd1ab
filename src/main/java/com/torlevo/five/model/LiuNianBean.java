/*
 * A plain record of six String fields, each with a getter and a setter, so code can build and fill
 * it directly without a parser.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiuNianBean implements Serializable {
    /**
     * nian and sui are Strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String nian;

    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }
    private String bazi;

    public String getBazi() {
        return bazi;
    }

    public void setBazi(String bazi) {
        this.bazi = bazi;
    }
    private String sui;

    public String getSui() {
        return sui;
    }

    public void setSui(String sui) {
        this.sui = sui;
    }
    /**
     * shiSheng and shiShengZhi form a pair, with the same names as the pair in LiuRiBean.
     */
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
    private String dishi;

    public String getDishi() {
        return dishi;
    }

    public void setDishi(String dishi) {
        this.dishi = dishi;
    }
}
