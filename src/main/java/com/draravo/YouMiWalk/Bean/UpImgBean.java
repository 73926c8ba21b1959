/*
 * Read-only holder whose data object carries one string, imgUrl, which is null when unset.
 */
package com.draravo.YouMiWalk.Bean;

public class UpImgBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() { return imgUrl; }
    }
}
