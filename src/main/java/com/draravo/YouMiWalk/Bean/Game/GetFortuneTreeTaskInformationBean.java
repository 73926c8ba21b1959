/*
 * Read-only holder for a reply whose data splits into a head and a list of entries. The head holds
 * three ints: nowExp, rightExp and isReceiveGold. Each entry has ints id and status and the
 * strings onlyCode, img, describe and name. Nothing here computes anything from these values, and
 * the getters return the fields unchanged.
 */
package com.draravo.YouMiWalk.Bean.Game;

import java.util.List;

public class GetFortuneTreeTaskInformationBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private HeadBean head;
        private List<ListBean> list;

        public HeadBean getHead() { return head; }
        public List<ListBean> getList() { return list; }

        public static class HeadBean {
            private int nowExp;
            private int rightExp;
            /**
             * Kept as an int rather than a boolean, so any value reads back as given, and as 0
             * when unset.
             */
            private int isReceiveGold;

            public int getNowExp() { return nowExp; }
            public int getRightExp() { return rightExp; }
            public int getIsReceiveGold() { return isReceiveGold; }
        }

        public static class ListBean {
            private int id;
            private String onlyCode;
            private int status;
            private String img;
            private String describe;
            private String name;

            public int getId() { return id; }
            public String getOnlyCode() { return onlyCode; }
            public int getStatus() { return status; }
            public String getImg() { return img; }
            public String getDescribe() { return describe; }
            public String getName() { return name; }
        }
    }
}
