package com.draravo.YouMiWalk.Bean.my;

import java.util.List;

/**
 * Read-only holder of a reply with an inviteImg string, three ints (todayPeopleCount, todayGold
 * and totalGold), and a list of entries with nickName, mobile and an int gold.
 */
public class GetInviteInformationBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String inviteImg;
        private int todayPeopleCount;
        private int todayGold;
        private int totalGold;
        private List<ListBean> list;

        public String getInviteImg() { return inviteImg; }
        public int getTodayPeopleCount() { return todayPeopleCount; }
        public int getTodayGold() { return todayGold; }
        public int getTotalGold() { return totalGold; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String nickName;
            /**
             * Here mobile is a string, unlike the long in LoginByMobileBean, so it keeps any
             * formatting the reply sends.
             */
            private String mobile;
            private int gold;

            public String getNickName() { return nickName; }
            public String getMobile() { return mobile; }
            public int getGold() { return gold; }
        }
    }
}
