/*
 * Read-only holder of a reply with three ints (nowAppVersionAudit, judgeVersion and isForceUpdate)
 * and two strings (tips and downUrl). The getters return the fields unchanged, and any decision
 * based on them is left to callers.
 */
package com.draravo.YouMiWalk.Bean.login;

public class JudgeNewVersionBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int nowAppVersionAudit;
        private int judgeVersion;
        private int isForceUpdate;
        private String tips;
        private String downUrl;

        public int getNowAppVersionAudit() { return nowAppVersionAudit; }
        public int getJudgeVersion() { return judgeVersion; }
        public int getIsForceUpdate() { return isForceUpdate; }
        public String getTips() { return tips; }
        public String getDownUrl() { return downUrl; }
    }
}
