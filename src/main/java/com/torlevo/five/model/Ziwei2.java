/*
 * Holds two text fields and an Android drawable resource id, all behind final accessors.
 */
package com.torlevo.five.model;

import com.torlevo.five.R;

public class Ziwei2 {

    private String gong = "";
    /**
     * Starts as the tianji drawable, so getResId returns that image until setResId replaces it.
     */
    private int resId = R.drawable.tianji;
    private String xing = "";

    public final String getGong() {
        return this.gong;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getXing() {
        return this.xing;
    }

    public final void setGong(String gong) {
        this.gong = gong;
    }

    public final void setResId(int resId) {
        this.resId = resId;
    }

    public final void setXing(String xing) {
        this.xing = xing;
    }
}
