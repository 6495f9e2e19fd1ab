/*
 * Carries one sign's detail text in fifteen strings and five string lists, each with a getter and
 * no setter. Every field starts filled, strings as "" and lists as new empty ArrayLists. A view
 * can therefore read any field before data arrives and get blank text or an empty grid rather than
 * null.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One sign's detail text (/m/star/xingzuo/{sign}.txt). Each text field fills the view of the same
 * short name on ActivityStarDetail (gz fills tv_gz ...); each list fills the grid of that name
 * (aq fills gv_aq ...).
 */
public class StarDetailBean implements Serializable {
    // 爱情特征
    private String gz = "";
    /**
     * Strings start as "" so their getters give blank text instead of null.
     */
    private String xz = "";
    private String sxx = "";
    private String zggw = "";
    private String yyx = "";
    private String zdtz = "";
    private String shx = "";
    private String ys = "";
    private String sfg = "";
    private String zgst = "";
    // 星座共性
    private String zb = "";
    private String xyhm = "";
    private String js = "";
    private String jj = "";
    private String db = "";
    /**
     * Because the lists start empty, a getter returns an empty list, not null, as long as nothing
     * replaces the field with null.
     */
    private List<String> aq = new ArrayList<>();
    private List<String> gx = new ArrayList<>();
    private List<String> ky = new ArrayList<>();
    private List<String> yh = new ArrayList<>();
    private List<String> gjz = new ArrayList<>();

    public String getGz() {
        return gz;
    }

    public String getXz() {
        return xz;
    }

    public String getSxx() {
        return sxx;
    }

    public String getZggw() {
        return zggw;
    }

    public String getYyx() {
        return yyx;
    }

    public String getZdtz() {
        return zdtz;
    }

    public String getShx() {
        return shx;
    }

    public String getYs() {
        return ys;
    }

    public String getSfg() {
        return sfg;
    }

    public String getZgst() {
        return zgst;
    }

    public String getZb() {
        return zb;
    }

    public String getXyhm() {
        return xyhm;
    }

    public String getJs() {
        return js;
    }

    public String getJj() {
        return jj;
    }

    public String getDb() {
        return db;
    }

    /**
     * Returns the bean's own list, not a copy, so adding to or clearing the result changes what
     * the bean holds; the other four list getters behave the same way.
     */
    public List<String> getAq() {
        return aq;
    }

    public List<String> getGx() {
        return gx;
    }

    public List<String> getKy() {
        return ky;
    }

    public List<String> getYh() {
        return yh;
    }

    public List<String> getGjz() {
        return gjz;
    }
}
