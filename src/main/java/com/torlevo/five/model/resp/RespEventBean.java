/*
 * Holds an event list response: the BaseRespBean envelope plus an eventUrl string and a dataList
 * of EventBean records, both null until filled.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespEventBean extends BaseRespBean {
    private String eventUrl;

    public String getEventUrl() {
        return eventUrl;
    }

    private ArrayList<EventBean> dataList;

    public ArrayList<EventBean> getDataList() {
        return dataList;
    }
}
