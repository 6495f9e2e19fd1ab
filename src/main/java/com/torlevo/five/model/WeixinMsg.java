/*
 * Holds a nickname, an int sex code and a headimgurl string with getters only. With no setters,
 * unset fields read as null or 0.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeixinMsg implements Serializable {
    private String nickname;
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
