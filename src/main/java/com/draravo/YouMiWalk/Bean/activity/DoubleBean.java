/*
 * Read-only holder of data.commonGoldParam with four ints: gold, resultId, isGoldDouble and
 * isShowVideo. That is one more field than the similar classes in AddSignInBean and
 * RewardTaskBean.
 */
package com.draravo.YouMiWalk.Bean.activity;

public class DoubleBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CommonGoldParamBean commonGoldParam;

        public CommonGoldParamBean getCommonGoldParam() { return commonGoldParam; }

        public static class CommonGoldParamBean {
            private int gold;
            private int resultId;
            private int isGoldDouble;
            /**
             * This is the extra field, and like the others it reads 0 when absent.
             */
            private int isShowVideo;

            public int getGold() { return gold; }
            public int getResultId() { return resultId; }
            public int getIsGoldDouble() { return isGoldDouble; }
            public int getIsShowVideo() { return isShowVideo; }
        }
    }
}
