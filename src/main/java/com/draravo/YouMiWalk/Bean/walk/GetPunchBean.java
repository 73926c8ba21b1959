/*
 * Read-only holder of a reply with an int nowPushStatus and a list of entries, each with img and
 * name strings; the list stays null unless it is filled.
 */
package com.draravo.YouMiWalk.Bean.walk;

import java.util.List;

public class GetPunchBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int nowPushStatus;
        private List<ListBean> list;

        public int getNowPushStatus() { return nowPushStatus; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String img;
            private String name;

            public String getImg() { return img; }
            public String getName() { return name; }
        }
    }
}
