/*
 * Holds a list of entries, each with ints id and type and the strings money and describe.
 */
package com.draravo.YouMiWalk.Bean.my;

import java.util.List;

public class CashBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        /**
         * Stored as a string rather than a number, so any arithmetic needs parsing first.
         */
        private String money;
        private String describe;
        private int type;

        public int getId() { return id; }
        public String getMoney() { return money; }
        public String getDescribe() { return describe; }
        public int getType() { return type; }
    }
}
