/*
 * Holds a list of rows, each with the ints row and num and the strings headImg and nickName.
 */
package com.draravo.YouMiWalk.Bean.walk;

import java.util.List;

public class GetUserRankBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Nothing here sorts the list by row or checks row against an entry's position.
         */
        private int row;
        private String headImg;
        private String nickName;
        private int num;

        public int getRow() { return row; }
        public String getHeadImg() { return headImg; }
        public String getNickName() { return nickName; }
        public int getNum() { return num; }
    }
}
