/*
 * Holds a name result as a flat set of strings plus two arrays: kxbh of ints and zywx of strings,
 * all read through getters only. The string fields form regular groups. t_g, d_g, r_g, z_g and w_g
 * each have _w, _jx, _jx_jx and _xx variants, and r_g, d_g, z_g and w_g also have _as. An SC_
 * group adds yy, jx, zl, xg, jcy, xgy and rjgx, the last three with _jx companions. The class
 * stands alone, does not extend BaseRespBean and has no nested types.
 */
package com.torlevo.five.model.resp.zysm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NameML implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
    /**
     * getKxbh returns the array itself, not a copy, so a caller's writes change this object's
     * data; getZywx works the same way.
     */
    private int[] kxbh;

    public int[] getKxbh() {
        return kxbh;
    }
    /**
     * Nothing here ties the length of zywx to that of kxbh, so compare lengths before walking both
     * arrays with one index.
     */
    private String[] zywx;

    public String[] getZywx() {
        return zywx;
    }
    private String t_g;

    public String getT_g() {
        return t_g;
    }
    private String t_g_w;

    public String getT_g_w() {
        return t_g_w;
    }
    private String d_g;

    public String getD_g() {
        return d_g;
    }
    private String d_g_w;

    public String getD_g_w() {
        return d_g_w;
    }
    private String r_g;

    public String getR_g() {
        return r_g;
    }
    private String r_g_w;

    public String getR_g_w() {
        return r_g_w;
    }
    private String z_g;

    public String getZ_g() {
        return z_g;
    }
    private String z_g_w;

    public String getZ_g_w() {
        return z_g_w;
    }
    private String w_g;

    public String getW_g() {
        return w_g;
    }
    private String w_g_w;

    public String getW_g_w() {
        return w_g_w;
    }
    private String t_g_jx;

    public String getT_g_jx() {
        return t_g_jx;
    }
    private String t_g_jx_jx;

    public String getT_g_jx_jx() {
        return t_g_jx_jx;
    }
    private String t_g_xx;

    public String getT_g_xx() {
        return t_g_xx;
    }
    private String r_g_jx;

    public String getR_g_jx() {
        return r_g_jx;
    }
    private String r_g_jx_jx;

    public String getR_g_jx_jx() {
        return r_g_jx_jx;
    }
    private String r_g_xx;

    public String getR_g_xx() {
        return r_g_xx;
    }
    private String d_g_jx;

    public String getD_g_jx() {
        return d_g_jx;
    }
    private String d_g_jx_jx;

    public String getD_g_jx_jx() {
        return d_g_jx_jx;
    }
    private String d_g_xx;

    public String getD_g_xx() {
        return d_g_xx;
    }
    private String z_g_jx;

    public String getZ_g_jx() {
        return z_g_jx;
    }
    private String z_g_jx_jx;

    public String getZ_g_jx_jx() {
        return z_g_jx_jx;
    }
    private String z_g_xx;

    public String getZ_g_xx() {
        return z_g_xx;
    }
    private String w_g_jx;

    public String getW_g_jx() {
        return w_g_jx;
    }
    private String w_g_jx_jx;

    public String getW_g_jx_jx() {
        return w_g_jx_jx;
    }
    private String w_g_xx;

    public String getW_g_xx() {
        return w_g_xx;
    }
    /**
     * The SC_ fields keep an upper-case prefix, so any mapper that matches source keys to field
     * names must see that exact case.
     */
    private String SC_yy;

    public String getSC_yy() {
        return SC_yy;
    }
    private String SC_jx;

    public String getSC_jx() {
        return SC_jx;
    }
    private String SC_zl;

    public String getSC_zl() {
        return SC_zl;
    }
    private String SC_jcy;

    public String getSC_jcy() {
        return SC_jcy;
    }
    private String SC_jcy_jx;

    public String getSC_jcy_jx() {
        return SC_jcy_jx;
    }
    private String SC_xgy;

    public String getSC_xgy() {
        return SC_xgy;
    }
    private String SC_xgy_jx;

    public String getSC_xgy_jx() {
        return SC_xgy_jx;
    }
    private String SC_rjgx;

    public String getSC_rjgx() {
        return SC_rjgx;
    }
    private String SC_rjgx_jx;

    public String getSC_rjgx_jx() {
        return SC_rjgx_jx;
    }
    private String SC_xg;

    public String getSC_xg() {
        return SC_xg;
    }
    /**
     * t_g has no _as companion, unlike r_g, d_g, z_g and w_g here, so code looping over all five
     * groups must skip it for this variant.
     */
    private String r_g_as;

    public String getR_g_as() {
        return r_g_as;
    }
    private String d_g_as;

    public String getD_g_as() {
        return d_g_as;
    }
    private String z_g_as;

    public String getZ_g_as() {
        return z_g_as;
    }
    private String w_g_as;

    public String getW_g_as() {
        return w_g_as;
    }
}
