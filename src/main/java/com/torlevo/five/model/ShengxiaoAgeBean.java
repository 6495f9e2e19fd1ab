/*
 * Holds four strings, year, age, bazi and shengxiao, fixed by the one constructor. There are no
 * setters, so an instance keeps the values it was built with.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShengxiaoAgeBean implements Serializable {
    /**
     * Arguments are stored as given, null included, with no checks.
     */
    public ShengxiaoAgeBean(String year, String age, String bazi, String shengxiao) {
        this.year = year;
        this.age = age;
        this.bazi = bazi;
        this.shengxiao = shengxiao;
    }

    private String year;

    public String getYear() {
        return year;
    }
    private String age;

    public String getAge() {
        return age;
    }
    private String bazi;

    public String getBazi() {
        return bazi;
    }
    private String shengxiao;

    public String getShengxiao() {
        return shengxiao;
    }
}
