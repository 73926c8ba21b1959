/*
 * Read-only holder of a reply whose data holds an inviteImg string and a signIn object. signIn
 * carries three ints (consecutiveDay, needConsecutiveDay and needConsecutiveGold), a leftTitle
 * string, and a list of per-day entries. Each entry has the ints day, gold, isTodaySign and
 * isDouble.
 */
package com.draravo.YouMiWalk.Bean.task;

import java.util.List;

public class GetSignBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private SignInBean signIn;
        private String inviteImg;

        public SignInBean getSignIn() { return signIn; }
        public String getInviteImg() { return inviteImg; }

        public static class SignInBean {
            /**
             * Nothing here relates consecutiveDay to needConsecutiveDay, so any progress, such as
             * 3 of 7, is worked out by callers.
             */
            private int consecutiveDay;
            private int needConsecutiveDay;
            private int needConsecutiveGold;
            private String leftTitle;
            private List<SignInListBean> signInList;

            public int getConsecutiveDay() { return consecutiveDay; }
            public int getNeedConsecutiveDay() { return needConsecutiveDay; }
            public int getNeedConsecutiveGold() { return needConsecutiveGold; }
            public String getLeftTitle() { return leftTitle; }
            public List<SignInListBean> getSignInList() { return signInList; }

            public static class SignInListBean {
                /**
                 * day is a field, not a list position, and nothing here sorts entries by it or
                 * checks it against their order.
                 */
                private int day;
                private int gold;
                private int isTodaySign;
                private int isDouble;

                public int getDay() { return day; }
                public int getGold() { return gold; }
                public int getIsTodaySign() { return isTodaySign; }
                public int getIsDouble() { return isDouble; }
            }
        }
    }
}
