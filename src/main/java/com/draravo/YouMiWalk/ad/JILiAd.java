/*
 * Loads a rewarded video ad for a given code id, shows it at once, reports the show to the server,
 * and calls Complete when the viewer closes a video whose reward was verified. Callers set the
 * type, the report fields and the listeners through the setters before calling loadAd. loadAd
 * resets the per-load flags and requests the ad. Its load callback sends the show report, attaches
 * the interaction and download listeners, then shows the ad. onRewardVerify writes rewardVerified
 * and onAdClose reads it, so only a reward verified before close leads to Complete. The server's
 * reply to the show report yields a result id for ResultIdInterface.
 */
package com.draravo.YouMiWalk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draravo.YouMiWalk.Bean.Game.AdvertShowBean;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.ModelCallback;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;

public class JILiAd {
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    private Context context;
    public OnChangeCompleteListener onChangeCompleteListener;
    private int type;
    private AdClick adClick;
    private String advert;
    /**
     * Defaults to 1 until setAdContent replaces it, and is sent only in the show report, never in
     * the ad slot.
     */
    private int advertChannel = 1;
    private String advertMsg;
    private boolean isAdClick = false;
    /**
     * Reset by every loadAd and written by onRewardVerify; a true value is the only way onAdClose
     * reaches Complete.
     */
    private boolean rewardVerified = false;
    private Complete complete;
    /**
     * Passed as the slot's reward amount on every load; no setter for it appears in this class.
     */
    private int goldNum;
    private ResultIdInterface resultIdInterface;

    public JILiAd(Context context) {
        this.context = context;
        // The ad native is created once per instance and reused by every loadAd call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAdClick(AdClick adClick) {
        this.adClick = adClick;
    }

    /**
     * These values go only into the show report; the slot's code id comes from loadAd's codeId
     * argument, so the two can differ.
     */
    public void setAdContent(String advert, int advertChannel, String advertMsg) {
        this.advert = advert;
        this.advertChannel = advertChannel;
        this.advertMsg = advertMsg;
    }

    /**
     * The context given to the constructor must be an Activity, because the loaded ad is shown by
     * casting it; set Complete, type and ad content first, since the callbacks read those fields
     * when they fire.
     */
    public void loadAd(String codeId, int orientation) {
        UtilsDialog.hintDialog();
        // Clearing the flags here keeps a verification from an earlier ad from triggering Complete
        // for this one.
        isAdClick = false;
        rewardVerified = false;
        // The user id is the stored "ID" value, defaulting to 0, made into a string by
        // concatenation, so a stored 42 becomes "42".
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(goldNum)
                .setUserID("" + SPUtils.get(context, "ID", 0))
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // The error listener is notified first, if one is set; the toast with the code and
                // message is shown in every case.
                if (onChangeCompleteListener != null) {
                    onChangeCompleteListener.adError();
                }
                ToastUtils.showShortToast(context, code + "         " + message);
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("视频广告", "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("视频广告", "rewardVideoAd loaded");
                mttRewardVideoAd = ad;

                // With a null ad nothing is reported or shown, and the error listener is not
                // called either.
                if (mttRewardVideoAd != null) {
                    // The report goes out as soon as the ad loads, before it is shown, with
                    // isClick and type fixed at 0 and advertType fixed at 4.
                    HttpMap map = new HttpMap();
                    map.put("isClick", 0);
                    map.put("type", 0);
                    map.put("codeId", advert);
                    map.put("advertChannel", advertChannel);
                    map.put("advertType", 4);
                    map.put("codePosition", advertMsg);
                    AdvertShow(map);
                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.i("视频广告", "rewardVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            // Closes that ButtonUtils.isFastDoubleClick flags are dropped, so
                            // Complete is not called for them, nor for a video whose reward was
                            // not verified (skipped or closed early).
                            if (ButtonUtils.isFastDoubleClick()) {

                            } else {
                                Log.i("视频广告", "rewardVideoAd close");
                                if (complete != null && rewardVerified) {
                                    complete.complete(type);
                                }
                            }


                        }

                        @Override
                        public void onVideoComplete() {
                            Log.i("视频广告", "rewardVideoAd complete");
                        }

                        @Override
                        public void onVideoError() {
                            ToastUtils.showShortToast(context, "播放失败");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            Log.i("视频广告", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                    " name:" + rewardName);
                            // Stores the SDK's verdict as given, so a false verification here also
                            // cancels an earlier true one for this ad.
                            rewardVerified = rewardVerify;
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.i("视频广告", "rewardVideoAd has onSkippedVideo");
                        }

                    });

                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showShortToast(context, "下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            ToastUtils.showShortToast(context, "下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            ToastUtils.showShortToast(context, "下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            ToastUtils.showShortToast(context, "安装完成，点击下载区域打开");
                        }
                    });
                    // Shown straight from the load callback; a context that is not an Activity
                    // throws ClassCastException here.
                    mttRewardVideoAd.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                }

            }


        });
    }

    public void setOnChangeCompleteListener(OnChangeCompleteListener onChangeCompleteListener) {
        this.onChangeCompleteListener = onChangeCompleteListener;
    }

    public interface OnChangeCompleteListener {
        void changeComplete(int type);

        void adError();
    }

    public interface AdClick {
        void adClick();
    }

    public void setComplete(Complete complete) {
        this.complete = complete;
    }

    public interface Complete {
        void complete(int type);
    }
    public interface ResultIdInterface{
        void getResultId(int resultId);
    }
    public void setResultId(ResultIdInterface resultIdInterface){
        this.resultIdInterface = resultIdInterface;
    }
    /**
     * Posts the report and parses the reply into AdvertShowBean; the result id reaches
     * ResultIdInterface only when the bean, its data and its gold parameter are all non-null and a
     * listener is set, otherwise the reply is dropped silently.
     */
    private void AdvertShow(HttpMap httpMap) {
        BaseModel baseModel = new BaseModel(context);
        baseModel.getDataForNet("Advert/AdvertShow", httpMap, HttpRequestPresenter.POST, new ModelCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AdvertShowBean bean = GsonUtil.GsonToBean(s.toString(), AdvertShowBean.class);
                if (bean != null) {
                    if(bean.getData()!=null){
                        if(bean.getData().getCommonGoldParam()!=null){
                            int resultId = bean.getData().getCommonGoldParam().getResultId();
                            if(resultIdInterface!=null){
                                resultIdInterface.getResultId(resultId);
                            }
                        }
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // Failures fall back to the base callback's handling; no listener here is told.
                super.error(code, msg);
            }
        });
    }

}
