/*
 * Read-only holder of a paged reply. It has a head with examineMoney and successMoney strings, a
 * list of records, and a paging object with an int total. Each record has describe and cTime
 * strings plus the ints surplusGold and status.
 */
package com.draravo.YouMiWalk.Bean.my;

import java.util.List;

public class CashRecordsBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private HeadBean head;
        private List<ListBean> list;
        private PagingBean paging;

        public HeadBean getHead() { return head; }
        public List<ListBean> getList() { return list; }
        public PagingBean getPaging() { return paging; }

        public static class HeadBean {
            /**
             * Both money values are strings, so they keep whatever formatting the reply used and
             * must be parsed before any arithmetic.
             */
            private String examineMoney;
            private String successMoney;

            public String getExamineMoney() { return examineMoney; }
            public String getSuccessMoney() { return successMoney; }
        }

        public static class ListBean {
            private String describe;
            private String cTime;
            private int surplusGold;
            private int status;

            public String getDescribe() { return describe; }
            public String getCTime() { return cTime; }
            public int getSurplusGold() { return surplusGold; }
            public int getStatus() { return status; }
        }

        public static class PagingBean {
            /**
             * Held apart from the list, so nothing here keeps total equal to list.size().
             */
            private int total;

            public int getTotal() { return total; }
        }
    }
}
