/*
 * Read-only holder of data.commonGoldParam with one int, gold. It has the same shape as
 * ReceiveSportGoldBean and WalkStepToGoldBean but is a separate type.
 */
package com.draravo.YouMiWalk.Bean.walk;

public class ReceiveEatGoldBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CommonGoldParamBean commonGoldParam;

        public CommonGoldParamBean getCommonGoldParam() { return commonGoldParam; }

        public static class CommonGoldParamBean {
            private int gold;

            public int getGold() { return gold; }
        }
    }
}
