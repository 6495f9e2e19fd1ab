/*
 * A serializable holder of three values, a NameML and two strings, each readable by a getter and
 * set nowhere in the class.
 */
package com.torlevo.five.model.resp.zysm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReturnUserInfo implements Serializable {
    private NameML xmcs;

    public NameML getXmcs() {
        return xmcs;
    }
    private String scbz;

    public String getScbz() {
        return scbz;
    }
    private String rglm;

    public String getRglm() {
        return rglm;
    }
}
