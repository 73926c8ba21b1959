/*
 * Holds the relative request paths as string constants in Area/Action form. NetworkRequest pairs
 * each one with a form map and a result tag. The paths Login/Sign and Upload/UploadImage are not
 * listed here; NetworkRequest writes them inline.
 */
package com.draravo.YouMiWalk.net;

public class Url {

    /**
     * The part before the slash groups the paths by area: Login, User, Walk, Activity or Play.
     */
    public static final String GETACTIVITYLIST = "Activity/GetActivityList";//获取活动列表

    public static final String SENDMOBILECODE = "Login/SendMobileCode";//发送验证码

    public static final String LOGINBYMOBILE = "Login/LoginByMobile";//手机号登陆

    public static final String GETUSERBYID = "User/GetUserByID";//获取用户信息

    public static final String LOGINBYWECHAT = "Login/LoginByWeChat";//微信登陆

    /**
     * The constant named ADDMOBILEUNIQUE holds the step-upload path Walk/AddStep; it is what
     * NetworkRequest.AddStep posts to.
     */
    public static final String ADDMOBILEUNIQUE = "Walk/AddStep";//添加步数

    public static final String GETINDEXTABMASTERLIST = "Walk/GetIndexTabMasterList";//获取主页面底部tab按钮

    public static final String GETBANNERMASTERLIST = "Walk/GetBannerMasterList";//获取主页面banner图

    public static final String GETSIGN = "Activity/GetSign";//获取是否签到

    public static final String GETTASKMASTERLIST = "Activity/GetTaskMasterList";//获取任务列表

    public static final String GETUSERRANK = "Walk/GetUserRank";//排行榜

    public static final String ADDUSERFEEDBACKRECORD = "User/AddUserFeedbackRecord";//反馈问题接口

    public static final String GETINVITEINFORMATION = "User/GetInviteInformation";//获取邀请信息(邀请码  和邀请人数)

    public static final String GETSHARECONTENT = "User/GetShareContent";//获取分享内容

    public static final String GETINVITECODEINFORMATION = "User/GetInviteCodeInformation";//获取邀请码对应的信息

    public static final String ADDINVITERECORD = "User/AddInviteRecord";//添加被邀请人信息

    public static final String GETCASHAMOUNT = "User/GetCashAmount";//获取提现金额

    public static final String GETCASHRECORD = "User/GetCashRecord";//获取提现记录

    public static final String GETUSERACCOUNT = "User/GetUserAccount";//查看账户明细

    public static final String BINDINFORMATION = "User/BindInformation";//绑定账号信息

    public static final String CASHMONEY = "User/CashMoney";//提现

    public static final String REWARDINDEXGOLD = "Walk/RewardIndexGold";//领取首页任务金币

    public static final String WALKSTEPTOGOLD = "Walk/WalkStepToGold";//步数转金币

    public static final String ADDSIGNIN = "Activity/AddSignIn";//添加签到记录

    public static final String REWARDTASK = "Activity/RewardTask";//领取任务

    public static final String GETSPORTINFORMATION = "Walk/GetSportInformation";//获取运动时间和收益

    public static final String RECEIVESPORT = "Walk/ReceiveSport";//领取运动时间

    public static final String RECEIVESPORTGOLD = "Walk/ReceiveSportGold";//领取本次运动金币

    public static final String GETEATINFORMATION = "Play/GetEatInformation";//获取吃饭时段

    public static final String RECEIVEEATGOLD = "Play/ReceiveEatGold";//领取吃饭金币

    public static final String GETPUNCH = "Activity/GetPunch";//获取打卡信息

    public static final String ADDPUNCH = "Activity/AddPunch";//添加打卡记录

    public static final String GETFORTUNETREETASKINFORMATION = "Play/GetFortuneTreeTaskInformation";//获取摇钱树任务

    /**
     * FinishFortuneTreeTask sends the same five fields here as FinishFarmTask sends to
     * FINISHFARMTASK.
     */
    public static final String FINISHFORTUNETREETASK = "Play/FinishFortuneTreeTask";//完成摇钱树任务

    public static final String GOLDDOUBLE = "Activity/GoldDouble";//看视频获取双倍金币

    public static final String JUDGENEWVERSION = "Login/JudgeNewVersion";//判断是否有新版本APP更新


    public static final String GETFARMTASKINFORMATION = "Play/GetFarmTaskInformation";//获取庄园任务



    public static final String FINISHFARMTASK = "Play/FinishFarmTask";//完成庄园任务


    /**
     * NetworkRequest.ReceiveFortuneTreeGold picks this path for type 2 and RECEIVEFORTUNETREEGOLD
     * for type 1, tagging both replies alike.
     */
    public static final String RECEIVEFARMGOLD = "Play/ReceiveFarmGold";//领取庄园金币

    public static final String RECEIVEFORTUNETREEGOLD = "Play/ReceiveFortuneTreeGold";//领取摇钱树金币

    public static final String GETSTEPGIFTINFORMATION = "Play/GetStepGiftInformation";//获取步数异常的提示

    public static final String RECEIVESTEPGIFT = "Play/ReceiveStepGift";//领取步数异常金币

    /**
     * Posted with a goldPosition field, like REWARDINDEXGOLD, but as its own path with its own
     * tag.
     */
    public static final String JUDGEINDEXGOLD = "Walk/JudgeIndexGold";//判断首页的奖励

}
