/*
 * Read-only holder of data.commonGoldParam with two ints, gold and isShowVideo. Unlike the similar
 * classes in this package tree it has no resultId, so none can be read from this reply.
 */
package com.draravo.YouMiWalk.Bean.my;

public class RewardIndexGoldBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CommonGoldParamBean commonGoldParam;

        public CommonGoldParamBean getCommonGoldParam() { return commonGoldParam; }

        public static class CommonGoldParamBean {
            private int gold;
            private int isShowVideo;

            public int getGold() { return gold; }
            public int getIsShowVideo() { return isShowVideo; }
        }
    }
}
