/*
 * Read-only holder of a paged list: entries with name and cTime strings and the ints type and
 * gold, plus a paging object with an int total.
 */
package com.draravo.YouMiWalk.Bean.my;

import java.util.List;

public class MyGoldBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;
        private PagingBean paging;

        public List<ListBean> getList() { return list; }
        public PagingBean getPaging() { return paging; }

        public static class ListBean {
            private String name;
            private String cTime;
            private int type;
            private int gold;

            public String getName() { return name; }
            public String getCTime() { return cTime; }
            public int getType() { return type; }
            public int getGold() { return gold; }
        }

        /**
         * Has the same fields as the PagingBean in CashRecordsBean but is a separate class.
         * Because total is kept apart from the list, nothing here ties it to list.size().
         */
        public static class PagingBean {
            private int total;

            public int getTotal() { return total; }
        }
    }
}
