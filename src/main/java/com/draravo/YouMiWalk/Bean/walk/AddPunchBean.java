/*
 * Read-only holder of a reply whose data carries the ints type, consecutiveDay and joinPeopleCount
 * and the strings time, bigTitle, smallTitle and linkUrl.
 */
package com.draravo.YouMiWalk.Bean.walk;

import java.io.Serializable;

public class AddPunchBean {
    private DataBean data;

    public DataBean getData() { return data; }

    /**
     * Only this inner class implements Serializable, so Java serialization can write it on its own
     * while AddPunchBean itself cannot. Every field is a primitive or a String, and both serialize
     * as they are.
     */
    public static class DataBean implements Serializable {
        private int type;
        private int consecutiveDay;
        private String time;
        private int joinPeopleCount;
        private String bigTitle;
        private String smallTitle;
        private String linkUrl;

        public int getType() { return type; }
        public int getConsecutiveDay() { return consecutiveDay; }
        public String getTime() { return time; }
        public int getJoinPeopleCount() { return joinPeopleCount; }
        public String getBigTitle() { return bigTitle; }
        public String getSmallTitle() { return smallTitle; }
        public String getLinkUrl() { return linkUrl; }
    }
}
