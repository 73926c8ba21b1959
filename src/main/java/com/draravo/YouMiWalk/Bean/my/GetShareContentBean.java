/*
 * Read-only holder of a reply with an int shareChannel and four strings: title, describe, linkUrl
 * and inviteCode.
 */
package com.draravo.YouMiWalk.Bean.my;

public class GetShareContentBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * An int code whose values are interpreted by callers; it reads 0 when the reply leaves it
         * out.
         */
        private int shareChannel;
        private String title;
        private String describe;
        private String linkUrl;
        private String inviteCode;

        public int getShareChannel() { return shareChannel; }
        public String getTitle() { return title; }
        public String getDescribe() { return describe; }
        public String getLinkUrl() { return linkUrl; }
        public String getInviteCode() { return inviteCode; }
    }
}
