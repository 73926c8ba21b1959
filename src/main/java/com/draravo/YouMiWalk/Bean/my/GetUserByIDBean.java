/*
 * Read-only holder of a user record with the ints id, gold, todayGold and isWeChat and the strings
 * nickName, headImg, inviteCode and rmb.
 */
package com.draravo.YouMiWalk.Bean.my;

public class GetUserByIDBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int id;
        private String nickName;
        private String headImg;
        private String inviteCode;
        private int gold;
        private int todayGold;
        /**
         * rmb is a string while gold is an int, so the two cannot be compared without parsing rmb
         * first.
         */
        private String rmb;
        private int isWeChat;

        public int getId() { return id; }
        public String getNickName() { return nickName; }
        public String getHeadImg() { return headImg; }
        public String getInviteCode() { return inviteCode; }
        public int getGold() { return gold; }
        public int getTodayGold() { return todayGold; }
        public String getRmb() { return rmb; }
        public int getIsWeChat() { return isWeChat; }
    }
}
