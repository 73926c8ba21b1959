/*
 * Holds a list of entries, each with only an img string; the list stays null unless it is filled.
 */
package com.draravo.YouMiWalk.Bean.my;

import java.util.List;

public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String img;

        public String getImg() { return img; }
    }
}
