/*
 * Holds an openid and an access_token string with getters only, so unset values read as null.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeixinToken implements Serializable {
    private String openid;

    public String getOpenid() {
        return openid;
    }
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
