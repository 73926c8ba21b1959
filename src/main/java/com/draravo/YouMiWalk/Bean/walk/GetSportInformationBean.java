/*
 * Read-only holder of a reply split into a head of eight ints and a list of entries. The head
 * carries nowId, sportRecordID, three calorie values, isReceive, gold and second. Each entry
 * carries the ints id, gold, status and isShowVideo and three strings. Nothing here ties nowId to
 * an entry's id, so callers do that matching.
 */
package com.draravo.YouMiWalk.Bean.walk;

import java.util.List;

public class GetSportInformationBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private HeadBean head;
        private List<ListBean> list;

        public HeadBean getHead() { return head; }
        public List<ListBean> getList() { return list; }

        public static class HeadBean {
            private int nowId;
            private int sportRecordID;
            /**
             * leftCalorie, rightCalorie and nowCalorie are independent ints. Nothing here keeps
             * nowCalorie between the other two, so a value of 120 with bounds of 0 and 100 reads
             * back unchanged.
             */
            private int leftCalorie;
            private int rightCalorie;
            private int nowCalorie;
            private int isReceive;
            private int gold;
            private int second;

            public int getNowId() { return nowId; }
            public int getSportRecordID() { return sportRecordID; }
            public int getLeftCalorie() { return leftCalorie; }
            public int getRightCalorie() { return rightCalorie; }
            public int getNowCalorie() { return nowCalorie; }
            public int getIsReceive() { return isReceive; }
            public int getGold() { return gold; }
            public int getSecond() { return second; }
        }

        public static class ListBean {
            private int id;
            private String name;
            private String img;
            private String describe;
            private int gold;
            private int status;
            /**
             * Another int read as given, 0 when absent, and never checked against status.
             */
            private int isShowVideo;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getImg() { return img; }
            public String getDescribe() { return describe; }
            public int getGold() { return gold; }
            public int getStatus() { return status; }
            public int getIsShowVideo() { return isShowVideo; }
        }
    }
}
