package com.torlevo.five.model.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RespSign extends BaseRespBean {
    public class SignInfo implements Serializable {
        private int day;

        public int getDay() {
            return day;
        }
    }

    public class Sign implements Serializable {
        private int signCount;

        public int getSignCount() {
            return signCount;
        }
        private String _list;

        public String get_list() {
            return _list;
        }
    }
}
