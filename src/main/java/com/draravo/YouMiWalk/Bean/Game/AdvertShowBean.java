/*
 * Read-only holder for a nested reply: data, then commonGoldParam, then one int, resultId. Each
 * getter returns its field as is, which is null or 0 when it was never set.
 */
package com.draravo.YouMiWalk.Bean.Game;

public class AdvertShowBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private CommonGoldParamBean commonGoldParam;

        public CommonGoldParamBean getCommonGoldParam() { return commonGoldParam; }

        public static class CommonGoldParamBean {
            private int resultId;

            public int getResultId() { return resultId; }
        }
    }
}
