/*
 * Read-only holder of a reply with a title string and six ints: puTong1Status, puTong2Status,
 * puTong3Status, suiJiStatus, gaoEStatus and isReward. Each getter returns its field as is, and
 * each int reads 0 when the reply leaves it out.
 */
package com.draravo.YouMiWalk.Bean.walk;

public class AddMobileUniqueBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private int puTong1Status;
        private int puTong2Status;
        private int puTong3Status;
        private int suiJiStatus;
        private int gaoEStatus;
        private int isReward;

        public String getTitle() { return title; }
        public int getPuTong1Status() { return puTong1Status; }
        public int getPuTong2Status() { return puTong2Status; }
        public int getPuTong3Status() { return puTong3Status; }
        public int getSuiJiStatus() { return suiJiStatus; }
        public int getGaoEStatus() { return gaoEStatus; }
        public int getIsReward() { return isReward; }
    }
}
