/*
 * Holds a detail text, two text fields and a show flag. No field has an initializer, so the
 * strings start as null, unlike in Ziwei.
 */
package com.torlevo.five.model;

public class ZiweiNew {
    private static final String TAG = "Ziwei";
    private String detail;
    private String gong;
    private boolean isShow;
    private String xing;


    public final String getDetail() {
        return this.detail;
    }

    public final String getGong() {
        return this.gong;
    }

    public final String getXing() {
        return this.xing;
    }

    /**
     * Defaults to false; it is changed only through setShow, which is the counterpart to this
     * getter.
     */
    public final boolean isShow() {
        return this.isShow;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setGong(String gong) {
        this.gong = gong;
    }

    public final void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public final void setXing(String xing) {
        this.xing = xing;
    }
}
