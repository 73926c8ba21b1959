/*
 * Read-only holder of a reply with an int isInvite and the strings inviteCode and nickName. Unset
 * strings read null and the int reads 0.
 */
package com.draravo.YouMiWalk.Bean.my;

public class GetInviteCodeInformation {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int isInvite;
        private String inviteCode;
        private String nickName;

        public int getIsInvite() { return isInvite; }
        public String getInviteCode() { return inviteCode; }
        public String getNickName() { return nickName; }
    }
}
