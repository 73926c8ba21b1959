/*
 * Read-only holder for a reply with an int nowStep and a list of entries, each carrying ints
 * status and num plus name and img strings.
 */
package com.draravo.YouMiWalk.Bean.Game;

import java.util.List;

public class GetStepGiftInformationBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int nowStep;
        /**
         * Stays null unless it is filled, so check it before iterating.
         */
        private List<ListBean> list;

        public int getNowStep() { return nowStep; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int status;
            private int num;
            private String name;
            private String img;

            public int getStatus() { return status; }
            public int getNum() { return num; }
            public String getName() { return name; }
            public String getImg() { return img; }
        }
    }
}
