/*
 * Read-only holder of data.commonGoldParam with the ints gold, resultId and isGoldDouble, the same
 * fields as in ReceiveFortuneTreeGoldBean and RewardTaskBean. Each field reads 0 when the reply
 * omits it, so a 0 cannot be told apart from a missing value.
 */
package com.draravo.YouMiWalk.Bean.activity;

public class AddSignInBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CommonGoldParamBean commonGoldParam;

        public CommonGoldParamBean getCommonGoldParam() { return commonGoldParam; }

        public static class CommonGoldParamBean {
            private int gold;
            private int resultId;
            private int isGoldDouble;

            public int getGold() { return gold; }
            public int getResultId() { return resultId; }
            public int getIsGoldDouble() { return isGoldDouble; }
        }
    }
}
