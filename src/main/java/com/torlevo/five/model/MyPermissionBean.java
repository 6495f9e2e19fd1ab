/*
 * Stores a nickName, a content text and an int resId, each with a getter and a setter. Nothing is
 * validated, so unset strings stay null and resId stays 0.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyPermissionBean implements Serializable {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
