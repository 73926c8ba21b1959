/*
 * Turns each app action into a POST request and routes the answer back to the attached view. Every
 * business method builds an HttpMap of form fields, picks a path from Url and an int tag from
 * ConfigConstant, and hands them to getPostNetData. getPostNetData passes them to the shared
 * BaseModel, and the callback then calls showSuccess or showError on the view with that same tag,
 * so one view can tell which of its requests replied. Uploads and downloads follow the same
 * pattern through BaseModel.upload and downFile. The view receives whatever string the model
 * reports, unchanged.
 */
package com.draravo.YouMiWalk.net;

import android.util.Log;

import com.draravo.YouMiWalk.MyApplication;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.base.BasePresenter;
import com.draravo.YouMiWalk.base.IBaseView;

public class NetworkRequest extends BasePresenter {
    /**
     * Shared by every request below; created once in the constructor from the application object,
     * not from the view.
     */
    private BaseModel model;

    /**
     * The view goes to BasePresenter, which supplies the getView() the callbacks below read.
     */
    public NetworkRequest(IBaseView view) {
        super(view);
        model = new BaseModel(MyApplication.getApplication());
    }

    /**
     * Core of every business call below: it posts params to url and reports back under tag.
     * Results arrive asynchronously, so the view may be gone by the time a callback runs; each
     * callback reads getView() again and drops the result when it is null. If model is null,
     * nothing is sent and only a log line is written, so the view gets neither callback.
     */
    public void getPostNetData(final String url, final HttpMap params, final int tag) {
        if (model != null) {
            model.getDataForNet(url, params, HttpRequestPresenter.POST, new ModelCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    if (getView() != null) {
                        getView().showSuccess(s, tag);
                    }
                }

                @Override
                public void error(int code, String msg) {
                    // The base ModelCallback handling runs first, then the view gets the code and
                    // message the model passed, under the same tag.
                    super.error(code, msg);
                    if (getView() != null) {
                        getView().showError(code, msg, tag);
                    }
                }

            });
        } else {
            Log.i("错误", "空指针");
        }
    }

    /**
     * The int passed in as tag is sent as the value of the form field file. The reply is reported
     * under ConfigConstant.Login.UPLOADIMAGE, not under that int. img is the path handed on to
     * uploadImg as the file to send.
     */
    public void upImg(String img, int tag) {
        HttpMap map = new HttpMap();
        map.put("file", tag);
        uploadImg(img, map, ConfigConstant.Login.UPLOADIMAGE);
    }

    /**
     * Sends the file at path file to the fixed path Upload/UploadImage, with params as extra form
     * fields, and reports the reply under tag.
     */
    public void uploadImg(String file, HttpMap params, final int tag) {
        model.upload("Upload/UploadImage", file, params, new ModelCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    getView().showSuccess(s, tag);
                }

            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (getView() != null) {
                    getView().showError(code, msg, tag);
                }
            }
        });
    }

    /**
     * Asks the model to save the resource at url as fileName inside filePath. On success
     * showSuccess receives the string the model reports, which in OkGoRequest is the saved file's
     * absolute path.
     */
    public void downLoad(final int tag, String url, String filePath, String fileName, String suffix) {
        model.downFile(url, filePath, fileName, suffix, new ModelCallback<String>() {

            @Override
            public void onSuccess(String s) {
                if (getView() != null) {
                    getView().showSuccess(s, tag);
                }
            }

            @Override
            public void error(int code, String msg) {
                super.error(code, msg);
                if (getView() != null) {
                    getView().showError(code, msg, tag);
                }
            }
        });
    }

    /*******************************************以下为业务接口*******************************************/

    //签名
    public void Sign() {
        HttpMap params = new HttpMap();
        // Uses a literal path and the literal tag 1 instead of Url and ConfigConstant entries, and
        // sends no form fields.
        getPostNetData("Login/Sign", params, 1);
    }

    /**
     *
     *
     * 发送验证码
     * @param mobile
     */
    public void SendMobileCode(long mobile) {
        HttpMap params = new HttpMap();
        // The long is boxed into the map; OkGoRequest turns every value into text with
        // String.valueOf before sending and signing it.
        params.put("mobile", mobile);
        getPostNetData(Url.SENDMOBILECODE, params, ConfigConstant.Login.SENDMOBILECODE);

    }

    //通过手机号登录
    public void LoginByMobile(long mobile, int code) {
        HttpMap params = new HttpMap();
        // Follows SendMobileCode: the same number goes out together with the verification code,
        // passed as an int and so sent as its decimal string.
        params.put("mobile", mobile);
        params.put("code", code);
        getPostNetData(Url.LOGINBYMOBILE, params, ConfigConstant.Login.LOGINBYMOBILE);
    }

    public void GetUserByID(long mobile) {
        HttpMap params = new HttpMap();
        // Despite the method name, the lookup key sent is the phone number under mobile, and the
        // reply is tagged ConfigConstant.My.GETUSERBYID.
        params.put("mobile", mobile);
        getPostNetData(Url.GETUSERBYID, params, ConfigConstant.My.GETUSERBYID);
    }

    //获取活动列表
    public void GetActivityList() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETACTIVITYLIST, params, ConfigConstant.Activity.GETACTIVITYLIST);
    }


    //添加步数
    public void AddStep(int step) {
        HttpMap params = new HttpMap();
        params.put("step", step);
        // The path constant is named ADDMOBILEUNIQUE, but its value is Walk/AddStep.
        getPostNetData(Url.ADDMOBILEUNIQUE, params, ConfigConstant.Walk.ADDMOBILEUNIQUE);
    }

    /**
     * 获取主页面底部tab按钮
     */
    public void GetIndexTabMasterList() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETINDEXTABMASTERLIST, params, ConfigConstant.Walk.GETINDEXTABMASTERLIST);
    }

    /**
     * 获取主页面banner图
     */
    public void GetBannerMasterList() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETBANNERMASTERLIST, params, ConfigConstant.Walk.GETBANNERMASTERLIST);
    }

    /**
     * 获取是否签到
     */
    public void GetSign() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETSIGN, params, ConfigConstant.Task.GETSIGN);
    }

    /**
     * 获取任务列表
     */
    public void GetTaskMasterList() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETTASKMASTERLIST, params, ConfigConstant.Task.GETTASKMASTERLIST);
    }

    /**
     * 获取排行榜
     */
    public void GetUserRank(int type) {
        HttpMap params = new HttpMap();
        // type is passed through unchanged; this method does not check its range.
        params.put("type", type);
        getPostNetData(Url.GETUSERRANK, params, ConfigConstant.Walk.GETUSERRANK);
    }

    /**
     * 反馈问题的方法
     *
     * @param describe
     * @param uri
     */
    public void AddUserFeedbackRecord(String describe, String uri) {
        HttpMap params = new HttpMap();
        params.put("describe", describe);
        // uri is sent as plain text under the key img; no file content is attached by this call.
        params.put("img", uri);
        getPostNetData(Url.ADDUSERFEEDBACKRECORD, params, ConfigConstant.My.ADDUSERFEEDBACKRECORD);
    }


    /**
     * 获取邀请信息(邀请码  和邀请人数)
     */
    public void GetInviteInformation() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETINVITEINFORMATION, params, ConfigConstant.My.GETINVITEINFORMATION);

    }

    /**
     * 获取分享内容
     */
    public void GetShareContent(int sharePosition, int shareChannel) {
        HttpMap params = new HttpMap();
        params.put("sharePosition", sharePosition);
        params.put("shareChannel", shareChannel);
        getPostNetData(Url.GETSHARECONTENT, params, ConfigConstant.My.GETSHARECONTENT);
    }

    /**
     * 获取邀请码对应的信息
     *
     * @param inviteCode
     * @param type
     */
    public void GetInviteCodeInformation(int inviteCode, int type) {
        HttpMap params = new HttpMap();
        params.put("inviteCode", inviteCode);
        params.put("type", type);
        getPostNetData(Url.GETINVITECODEINFORMATION, params, ConfigConstant.My.GETINVITECODEINFORMATION);
    }

    /**
     * 添加被邀请人信息
     *
     * @param inviteCode
     */
    public void AddInviteRecord(int inviteCode) {
        HttpMap params = new HttpMap();
        params.put("inviteCode", inviteCode);
        getPostNetData(Url.ADDINVITERECORD, params, ConfigConstant.My.ADDINVITERECORD);
    }

    /**
     * 获取提现金额
     */
    public void GetCashAmount() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETCASHAMOUNT, params, ConfigConstant.My.GETCASHAMOUNT);
    }

    /**
     * 获取提现记录
     * pageIndex 当前页数
     */
    public void GetCashRecord(int pageIndex) {
        HttpMap params = new HttpMap();
        // pageIndex is sent as given; paging state is kept by the caller, not here.
        params.put("pageIndex", pageIndex);
        getPostNetData(Url.GETCASHRECORD, params, ConfigConstant.My.GETCASHRECORD);
    }

    /**
     * 查看账户明细
     *
     * @param pageIndex
     */
    public void GetUserAccount(int pageIndex) {
        HttpMap params = new HttpMap();
        params.put("pageIndex", pageIndex);
        getPostNetData(Url.GETUSERACCOUNT, params, ConfigConstant.My.GETUSERACCOUNT);
    }

    /**
     * 绑定账号信息
     *
     * @param type
     * @param content
     * @param code
     */
    public void BindInformation(int type, String content, int code) {
        HttpMap params = new HttpMap();
        // All three fields are always sent, whatever the value of type.
        params.put("type", type);
        params.put("content", content);
        params.put("code", code);
        getPostNetData(Url.BINDINFORMATION, params, ConfigConstant.My.BINDINFORMATION);
    }

    /**
     * 提现
     *
     * @param cashId
     * @param type
     */
    public void CashMoney(int cashId, int type) {
        HttpMap params = new HttpMap();
        // Both ids go out as given; no check on cashId or type is made before posting.
        params.put("cashId", cashId);
        params.put("type", type);
        getPostNetData(Url.CASHMONEY, params, ConfigConstant.My.CASHMONEY);
    }

    /**
     * 领取首页任务金币
     *
     * @param goldPosition
     */
    public void RewardIndexGold(int goldPosition) {
        HttpMap params = new HttpMap();
        params.put("goldPosition", goldPosition);
        getPostNetData(Url.REWARDINDEXGOLD, params, ConfigConstant.Walk.REWARDINDEXGOLD);
    }

    /**
     * 步数转金币
     */
    public void WalkStepToGold(int step) {
        HttpMap params = new HttpMap();
        // Same step field name as AddStep, but a different path and tag.
        params.put("step", step);
        getPostNetData(Url.WALKSTEPTOGOLD, params, ConfigConstant.Walk.WALKSTEPTOGOLD);
    }

    /**
     * 添加签到记录
     */
    public void AddSignIn() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.ADDSIGNIN, params, ConfigConstant.Activity.ADDSIGNIN);
    }

    /**
     * 领取任务
     *
     * @param onlyCode
     */
    public void RewardTask(String onlyCode) {
        HttpMap params = new HttpMap();
        // onlyCode is a string and goes out as-is under the key onlyCode.
        params.put("onlyCode", onlyCode);
        getPostNetData(Url.REWARDTASK, params, ConfigConstant.Activity.REWARDTASK);
    }

    /**
     * 获取运动时间 和收益
     */
    public void GetSportInformation() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETSPORTINFORMATION, params, ConfigConstant.Walk.GETSPORTINFORMATION);
    }

    /**
     * 领取运动时间
     *
     * @param sportId
     */
    public void ReceiveSport(int sportId) {
        HttpMap params = new HttpMap();
        params.put("sportId", sportId);
        getPostNetData(Url.RECEIVESPORT, params, ConfigConstant.Walk.RECEIVESPORT);
    }

    /**
     * 领取本次运动金币
     *
     * @param sportRecordId
     */
    public void ReceiveSportGold(int sportRecordId) {
        HttpMap params = new HttpMap();
        params.put("sportRecordId", sportRecordId);
        getPostNetData(Url.RECEIVESPORTGOLD, params, ConfigConstant.Walk.RECEIVESPORTGOLD);
    }

    /**
     * 获取吃饭时段
     *
     * @param activityId
     */
    public void GetEatInformation(int activityId) {
        HttpMap params = new HttpMap();
        params.put("activityId", activityId);
        getPostNetData(Url.GETEATINFORMATION, params, ConfigConstant.Play.GETEATINFORMATION);
    }

    /**
     * 领取吃饭金币
     *
     * @param activityId
     */
    public void ReceiveEatGold(int activityId) {
        HttpMap params = new HttpMap();
        params.put("activityId", activityId);
        getPostNetData(Url.RECEIVEEATGOLD, params, ConfigConstant.Play.RECEIVEEATGOLD);
    }

    /**
     * 获取打卡信息
     */
    public void GetPunch() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETPUNCH, params, ConfigConstant.Activity.GETPUNCH);
    }

    /**
     * 添加打卡记录
     *
     * @param nowPushStatus
     */
    public void AddPunch(int nowPushStatus) {
        HttpMap params = new HttpMap();
        // nowPushStatus is forwarded as an int under the same key name.
        params.put("nowPushStatus", nowPushStatus);
        getPostNetData(Url.ADDPUNCH, params, ConfigConstant.Activity.ADDPUNCH);
    }

    /**
     * 获取摇钱树任务
     */
    public void GetFortuneTreeTaskInformation() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETFORTUNETREETASKINFORMATION, params, ConfigConstant.Play.GETFORTUNETREETASKINFORMATION);
    }

    /**
     * 完成摇钱树任务
     *
     * @param onlyCode
     * @param isClick
     * @param codeId
     * @param advertResultId
     * @param fId
     */
    public void FinishFortuneTreeTask(String onlyCode, int isClick, String codeId, int advertResultId, int fId) {
        HttpMap params = new HttpMap();
        // All five fields are always sent; the string arguments are turned into text by
        // String.valueOf, so a null becomes the word null.
        params.put("onlyCode", onlyCode);
        params.put("isClick", isClick);
        params.put("codeId", codeId);
        params.put("advertResultId", advertResultId);
        params.put("fId", fId);
        getPostNetData(Url.FINISHFORTUNETREETASK, params, ConfigConstant.Play.FINISHFORTUNETREETASK);
    }

    /**
     * 看视频获取双倍金币
     *
     * @param advertResultId
     * @param codeId
     * @param type
     */
    public void GoldDouble(int advertResultId, String codeId, int type) {
        HttpMap params = new HttpMap();
        // The advertResultId argument goes out under the key resultId, whereas
        // FinishFortuneTreeTask and FinishFarmTask send theirs under advertResultId.
        params.put("resultId", advertResultId);
        params.put("codeId", codeId);
        params.put("type", type);
        getPostNetData(Url.GOLDDOUBLE, params, ConfigConstant.Activity.GOLDDOUBLE);
    }

    public void JudgeNewVersion() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.JUDGENEWVERSION, params, ConfigConstant.Login.JUDGENEWVERSION);
    }

    public void GetFarmTaskInformation() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETFARMTASKINFORMATION, params, ConfigConstant.Play.GETFARMTASKINFORMATION);
    }

    /**
     * Sends the same five fields as FinishFortuneTreeTask to the farm path, and tags the reply
     * with the literal 34 rather than a ConfigConstant entry.
     */
    public void FinishFarmTask(String onlyCode, int isClick, String codeId, int advertResultId, int fId) {
        HttpMap params = new HttpMap();
        params.put("onlyCode", onlyCode);
        params.put("isClick", isClick);
        params.put("codeId", codeId);
        params.put("advertResultId", advertResultId);
        params.put("fId", fId);
        getPostNetData(Url.FINISHFARMTASK, params, 34);
    }

    /**
     * 领取摇钱树或者庄园
     *
     * @param type
     */
    public void ReceiveFortuneTreeGold(int type) {
        HttpMap params = new HttpMap();
        // type 1 posts to the fortune-tree path and type 2 to the farm path. Both replies carry
        // the tag ConfigConstant.Play.RECEIVEFORTUNETREEGOLD, so the view cannot tell them apart
        // by tag. Any other type sends nothing, and no callback fires.
        if (type == 1) {
            getPostNetData(Url.RECEIVEFORTUNETREEGOLD, params, ConfigConstant.Play.RECEIVEFORTUNETREEGOLD);
        } else if (type == 2) {
            getPostNetData(Url.RECEIVEFARMGOLD, params, ConfigConstant.Play.RECEIVEFORTUNETREEGOLD);
        }

    }

    public void GetStepGiftInformation() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.GETSTEPGIFTINFORMATION, params, ConfigConstant.Play.GETSTEPGIFTINFORMATION);
    }

    public void ReceiveStepGift() {
        HttpMap params = new HttpMap();
        getPostNetData(Url.RECEIVESTEPGIFT, params, ConfigConstant.Play.RECEIVESTEPGIFT);
    }

    public void JudgeIndexGold(int goldPosition) {
        HttpMap params = new HttpMap();
        // Uses the same goldPosition field as RewardIndexGold, but a separate path and tag.
        params.put("goldPosition", goldPosition);
        getPostNetData(Url.JUDGEINDEXGOLD, params, ConfigConstant.Walk.JUDGEINDEXGOLD);
    }
}
