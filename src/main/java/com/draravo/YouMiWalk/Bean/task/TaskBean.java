/*
 * Read-only holder of a reply with an int diffSecond, a title object with two strings, and two
 * lists, newList and dailyList. DailyListBean extends NewListBean and adds nothing, so both lists
 * carry the same eight fields.
 */
package com.draravo.YouMiWalk.Bean.task;

import java.util.List;

public class TaskBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int diffSecond;
        private TitleBean title;
        private List<NewListBean> newList;
        private List<DailyListBean> dailyList;

        public int getDiffSecond() { return diffSecond; }
        public TitleBean getTitle() { return title; }
        public List<NewListBean> getNewList() { return newList; }
        public List<DailyListBean> getDailyList() { return dailyList; }

        public static class TitleBean {
            private String newX;
            private String daily;

            public String getNewX() { return newX; }
            public String getDaily() { return daily; }
        }

        public static class NewListBean {
            private String onlyCode;
            private String name;
            private String img;
            private int gold;
            private int finishCount;
            /**
             * Nothing here clamps finishCount to needCount, so a reply of 5 and 3 reads back as 5
             * and 3.
             */
            private int needCount;
            private int isFinish;
            private int isReward;

            public String getOnlyCode() { return onlyCode; }
            public String getName() { return name; }
            public String getImg() { return img; }
            public int getGold() { return gold; }
            public int getFinishCount() { return finishCount; }
            public int getNeedCount() { return needCount; }
            public int getIsFinish() { return isFinish; }
            public int getIsReward() { return isReward; }
        }

        /**
         * An empty subclass that inherits every field and getter, so code that takes a NewListBean
         * also accepts these entries.
         */
        public static class DailyListBean extends NewListBean {
        }
    }
}
