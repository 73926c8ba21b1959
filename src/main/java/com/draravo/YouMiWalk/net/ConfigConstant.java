/*
 * Central request configuration: a base URL plus integer request codes grouped by feature area.
 * `BASE_URL` is read once, when the class loads, from the `baseUrl` system property, with a
 * built-in default when that property is unset. Across all the groups, every value from 1 to 41 is
 * used exactly once, so the codes form one shared number space whatever class holds them.
 */
package com.draravo.YouMiWalk.net;

/**
 * 数据请求配置信息
 */
public class ConfigConstant {
    //线上地址
    public static final String BASE_URL = System.getProperty("baseUrl", "https://api.stepapp.example/");

    /**
     * Codes for sign-in by mobile code, image upload and the new-version check.
     */
    public static class Login{
        public static final int SENDMOBILECODE = 1;
        public static final int LOGINBYMOBILE = 2;
        public static final int UPLOADIMAGE = 10;

        public static final int JUDGENEWVERSION = 36;

    }


    /**
     * Codes for the user's profile, feedback, invitations and cash-out.
     */
    public static class My{
        public static final int GETUSERBYID = 3;
        public static final int ADDUSERFEEDBACKRECORD= 11;
        public static final int GETINVITEINFORMATION= 12;
        public static final int GETSHARECONTENT= 13;
        public static final int GETINVITECODEINFORMATION= 14;
        public static final int ADDINVITERECORD=15;
        public static final int GETCASHAMOUNT= 16;
        public static final int GETCASHRECORD= 17;
        public static final int GETUSERACCOUNT= 18;
        public static final int BINDINFORMATION= 19;
        public static final int CASHMONEY= 20;
    }
    /**
     * Codes for the walking screen: device registration, tabs, rank, banners, step-to-gold
     * conversion and sport rewards.
     */
    public static class Walk{
        public static final int ADDMOBILEUNIQUE = 5;
        public static final int GETINDEXTABMASTERLIST = 6;
        public static final int GETUSERRANK = 9;
        public static final int GETBANNERMASTERLIST = 21;
        public static final int REWARDINDEXGOLD = 22;
        public static final int WALKSTEPTOGOLD = 23;

        public static final int GETSPORTINFORMATION = 26;
        public static final int RECEIVESPORT = 27;
        public static final int RECEIVESPORTGOLD = 28;

        /**
         * 41 is currently the highest code, so the next free value is 42.
         */
        public static final int JUDGEINDEXGOLD = 41;
    }
    /**
     * Codes for activity lists, sign-in, task rewards, punch-in and gold doubling.
     */
    public static class Activity{
        public static final int GETACTIVITYLIST = 4;
        public static final int ADDSIGNIN = 24;
        public static final int REWARDTASK = 25;


        public static final int GETPUNCH = 31;
        public static final int ADDPUNCH = 32;
        public static final int GOLDDOUBLE = 35;

    }

    /**
     * Codes for the eating, fortune-tree, farm and step-gift features.
     */
    public static class Play{
        public static final int GETEATINFORMATION = 29;
        public static final int RECEIVEEATGOLD = 30;

        public static final int GETFORTUNETREETASKINFORMATION = 33;
        public static final int FINISHFORTUNETREETASK = 34;
        public static final int RECEIVEFORTUNETREEGOLD = 37;

        public static final int GETFARMTASKINFORMATION = 38;

        public static final int GETSTEPGIFTINFORMATION = 39;
        public static final int RECEIVESTEPGIFT = 40;
    }

    /**
     * Codes for the sign state and the task list.
     */
    public static class Task{
        public static final int GETSIGN= 7;
        public static final int GETTASKMASTERLIST= 8;
    }
}
