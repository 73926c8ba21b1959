/*
 * Holds a login reply: a code, a message, and a data block with a token, a nick name and a head
 * image URL. The class has only getters, so its fields are set by whatever deserializes it.
 */
package com.draravo.YouMiWalk.wechatshare;

public class WXLoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        private String nickName;
        private String headImg;

        public String getToken() { return token; }
        public String getNickName() { return nickName; }
        public String getHeadImg() { return headImg; }
    }
}
