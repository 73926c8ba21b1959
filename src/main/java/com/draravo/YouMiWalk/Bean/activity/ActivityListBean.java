/*
 * Holds a list of entries, each with img and onlyCode strings and an ext object that carries
 * diffSecond.
 */
package com.draravo.YouMiWalk.Bean.activity;

import java.util.List;

public class ActivityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String img;
        private String onlyCode;
        private ExtBean ext;

        public String getImg() { return img; }
        public String getOnlyCode() { return onlyCode; }
        public ExtBean getExt() { return ext; }

        /**
         * Unlike the other fields in this file, diffSecond can be rewritten through the setter
         * below after the object is filled.
         */
        public static class ExtBean {
            private int diffSecond;

            public int getDiffSecond() { return diffSecond; }
            public void setDiffSecond(int diffSecond) { this.diffSecond = diffSecond; }
        }
    }
}
