/*
 * Read-only holder of a reply with token, nickName and headImg strings and a mobile value.
 */
package com.draravo.YouMiWalk.Bean.login;

public class LoginByMobileBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private String nickName;
        /**
         * Stored as a long, so leading zeros or a plus sign cannot be kept, and an unset value
         * reads 0.
         */
        private long mobile;
        private String headImg;

        public String getToken() { return token; }
        public String getNickName() { return nickName; }
        public long getMobile() { return mobile; }
        public String getHeadImg() { return headImg; }
    }
}
