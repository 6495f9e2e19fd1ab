package com.torlevo.five.model.resp;

import java.io.Serializable;

/**
 * The envelope every server answer carries: result says whether the request succeeded, msg is
 * the text to show, rowsNum the number of rows a list request holds in all, and ponit_add (named
 * as the server names it) whether the action earned points.
 */
public class BaseRespBean implements Serializable {

    private boolean result;

    private String msg = "";

    private int rowsNum;

    private boolean ponit_add;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public int getRowsNum() {
        return rowsNum;
    }

    public boolean isPonit_add() {
        return ponit_add;
    }

    /** The server's answer code; 2 on an SMS code request asks the user to confirm sending again. */
    private int businessCode;

    public int getBusinessCode() {
        return businessCode;
    }
}
