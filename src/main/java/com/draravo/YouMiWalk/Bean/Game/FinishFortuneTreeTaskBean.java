/*
 * Read-only holder whose data object carries one int, exp, which reads 0 when it was never set.
 */
package com.draravo.YouMiWalk.Bean.Game;

public class FinishFortuneTreeTaskBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int exp;

        public int getExp() { return exp; }
    }
}
