/*
 * Read-only holder for a reply whose data carries two ints, diffSecond and nowId, and a list of
 * entries. Each entry has an int id and four strings: name, img, startTime and endTime. Nothing
 * here links nowId to an entry's id, so callers do any matching.
 */
package com.draravo.YouMiWalk.Bean.Game;

import java.util.List;

public class GetEatInformation {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int diffSecond;
        private int nowId;
        /**
         * Stays null unless it is filled, and the getter returns this same list object.
         */
        private List<ListBean> list;

        public int getDiffSecond() { return diffSecond; }
        public int getNowId() { return nowId; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String name;
            private String img;
            private String startTime;
            private String endTime;

            public int getId() { return id; }
            public String getName() { return name; }
            public String getImg() { return img; }
            public String getStartTime() { return startTime; }
            public String getEndTime() { return endTime; }
        }
    }
}
