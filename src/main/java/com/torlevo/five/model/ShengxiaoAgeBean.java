package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShengxiaoAgeBean implements Serializable {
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
