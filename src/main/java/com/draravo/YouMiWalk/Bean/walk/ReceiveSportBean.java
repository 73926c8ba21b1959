/*
 * Read-only holder whose data carries two ints, sportRecordID and second, each of which reads 0
 * when the reply omits it.
 */
package com.draravo.YouMiWalk.Bean.walk;

public class ReceiveSportBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int sportRecordID;
        private int second;

        public int getSportRecordID() { return sportRecordID; }
        public int getSecond() { return second; }
    }
}
