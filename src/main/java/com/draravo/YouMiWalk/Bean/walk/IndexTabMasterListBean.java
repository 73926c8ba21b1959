/*
 * Holds a list of entries, each with onlyCode, name and img strings and an int isSuspension. The
 * outer data list stays null unless it is filled, and the getters return the fields unchanged.
 */
package com.draravo.YouMiWalk.Bean.walk;

import java.util.List;

public class IndexTabMasterListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String onlyCode;
        private String name;
        private String img;
        private int isSuspension;

        public String getOnlyCode() { return onlyCode; }
        public String getName() { return name; }
        public String getImg() { return img; }
        public int getIsSuspension() { return isSuspension; }
    }
}
