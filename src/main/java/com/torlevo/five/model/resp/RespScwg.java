/*
 * Response bean whose dataList holds NameML items from the zysm subpackage, referenced by full
 * name.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespScwg extends BaseRespBean {
    private ArrayList<com.torlevo.five.model.resp.zysm.NameML> dataList;

    public ArrayList<com.torlevo.five.model.resp.zysm.NameML> getDataList() {
        return dataList;
    }
}
