/*
 * Holds one record: a numeric id plus four text fields. The strings start empty and the id starts
 * at 0 until set.
 */
package com.torlevo.five.model;

import java.io.Serializable;

public class Yzhs implements Serializable {

    /**
     * Fixed at 1L so Java serialization keeps accepting older serialized records after compatible
     * field changes; changing this number rejects them.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String name = "";
    private String desc = "";
    private String jixiong = "";
    private String huajie = "";

    public String getDesc() {
        return desc;
    }

    public String getHuajie() {
        return huajie;
    }

    public int getId() {
        return id;
    }

    public String getJixiong() {
        return jixiong;
    }

    public String getName() {
        return name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHuajie(String huajie) {
        this.huajie = huajie;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJixiong(String jixiong) {
        this.jixiong = jixiong;
    }

    public void setName(String name) {
        this.name = name;
    }

}
