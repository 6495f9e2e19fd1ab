/*
 * Holds a set of text fields, all starting as empty strings. Every accessor is final, so
 * subclasses cannot override how values are stored or returned.
 */
package com.torlevo.five.model;

public class Ziwei {
    private static final String TAG = "Ziwei";
    private String ganzhi = "";
    private String gong = "";
    private String daxian = "";
    private String xing = "";
    private String sheng = "";
    private String sixJixing = "";
    private String sixShaxing = "";
    private String liuyue = "";
    private String liuri = "";

    /**
     * Returns the stored string; it is "" rather than null until setDaxian runs.
     */
    public final String getDaxian() {
        return this.daxian;
    }

    public final String getGanzhi() {
        return this.ganzhi;
    }

    public final String getGong() {
        return this.gong;
    }

    public final String getLiuri() {
        return this.liuri;
    }

    public final String getLiuyue() {
        return this.liuyue;
    }

    public final String getSheng() {
        return this.sheng;
    }

    public final String getSixJixing() {
        return this.sixJixing;
    }

    public final String getXing() {
        return this.xing;
    }

    public final void setDaxian(String daxian) {
        this.daxian = daxian;
    }

    public final void setGanzhi(String ganzhi) {
        this.ganzhi = ganzhi;
    }

    public final void setGong(String gong) {
        this.gong = gong;
    }

    /**
     * The only way to give liuri a value: it always stores the fixed text 今天 ("today") and takes
     * no argument, so getLiuri returns either "" or that text.
     */
    public final void setLiuriDefault() {
        this.liuri = "今天";
    }

    public final void setLiuyue(String liuyue) {
        this.liuyue = liuyue;
    }

    public final void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public final void setSixJixing(String sixJixing) {
        this.sixJixing = sixJixing;
    }

    public final void setXing(String xing) {
        this.xing = xing;
    }
}
