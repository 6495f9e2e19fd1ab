/*
 * Wraps a list of RespXyType entries, each with a String id, a name and two image paths, smallpic
 * and bigpic. The inner type is non-static, so building one by hand needs an enclosing
 * RespXyTypeBean instance.
 */
package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespXyTypeBean extends BaseRespBean {
    public class RespXyType implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
        private String smallpic;

        public String getSmallpic() {
            return smallpic;
        }
        private String bigpic;

        public String getBigpic() {
            return bigpic;
        }
        private String name;

        public String getName() {
            return name;
        }
    }

    private ArrayList<RespXyType> dataList;

    public ArrayList<RespXyType> getDataList() {
        return dataList;
    }

}
