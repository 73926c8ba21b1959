/*
 * Loads native template feed ads for a code id, renders the first ad of each batch into a
 * LinearLayout container, and reports every show to the server. The container comes from the first
 * constructor or from setmExpressContainer and must be set before a render succeeds. loadExpressAd
 * stores the report fields and requests up to three ads. When they arrive it destroys the previous
 * batch, renders the first ad and calls bindAdListener, which wires the click, show, render,
 * dislike and download callbacks. When isClick is 1, the next click notifies XinXiLiuAdClick and
 * resets it. The server's result id goes to the same listener, and onDestroyView frees the last
 * batch.
 */
package com.draravo.YouMiWalk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draravo.YouMiWalk.Bean.Game.AdvertShowBean;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.ModelCallback;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.view.dialog.DislikeDialog;

import java.util.ArrayList;
import java.util.List;

public class XinxiliuAd {
    private Context context;
    private TTAdNative mTTAdNative;
    private LinearLayout mExpressContainer;
    /**
     * Holds the last loaded batch; this class destroys its ads both when a new batch replaces them
     * and in onDestroyView.
     */
    private List<TTNativeExpressAd> adsList;
    private FrameLayout bgAdFl;
    private TTNativeExpressAd mTTAd;
    private long startTime = 0;
    //下载中的提示是否已经记录过
    private boolean mHasShowDownloadActive = false;
    /**
     * Default template size of 350 by 320 requested in the slot; the setters only affect loads
     * started after they are called.
     */
    float expressViewWidth = 350;
    float expressViewHeight = 320;
    private XinXiLiuAdClick xiLiuAdClick;
    private int type = -1;
    private RelativeLayout relativeLayout;
    private Information information;
    /**
     * -1 means no background resource, and setBgAdFl's FrameLayout is then left untouched after a
     * render.
     */
    private int res = -1;
    private String advert;
    private int advertChannel;
    private String advertMsg;
    private int advertType;
    /**
     * Sent as isClick in every show report; when it is 1, the next click notifies the listener and
     * sets it back to 0.
     */
    private int isClick = 0;

    public XinxiliuAd(Context context, LinearLayout mExpressContainer, TTAdNative mTTAdNative) {
        this.context = context;
        this.mExpressContainer = mExpressContainer;
        this.mTTAdNative = mTTAdNative;
        adsList = new ArrayList<>();
    }

    /**
     * Without a container, setmExpressContainer must be called before a render succeeds, because
     * onRenderSuccess and the dislike callbacks use mExpressContainer without a null check.
     */
    public XinxiliuAd(Context context, TTAdNative mTTAdNative) {
        this.context = context;
        this.mTTAdNative = mTTAdNative;
        adsList = new ArrayList<>();
    }

    public XinxiliuAd(Context context, TTAdNative mTTAdNative, int type, RelativeLayout relativeLayout) {
        this.context = context;
        this.mTTAdNative = mTTAdNative;
        this.type = type;
        this.relativeLayout = relativeLayout;
        adsList = new ArrayList<>();
    }

    public void setInformation(Information information) {
        this.information = information;
    }

    public void setmExpressContainer(LinearLayout mExpressContainer) {
        this.mExpressContainer = mExpressContainer;
    }

    public void setXinXiLiuAdClick(XinXiLiuAdClick xiLiuAdClick) {
        this.xiLiuAdClick = xiLiuAdClick;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public void setExpressViewHeight(float expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    /**
     * The resource is applied only after a successful render and only when it is not -1, so the
     * background changes together with the ad view.
     */
    public void setBgAdFl(FrameLayout bgAdFl, int res) {
        this.bgAdFl = bgAdFl;
        this.res = res;
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    /**
     * The stored fields are reused by every show report of this batch, so a later call changes
     * what earlier ads report too.
     */
    public void loadExpressAd(String advert, String advertMsg, int advertChannel, int advertType) {
        this.advert = advert;
        this.advertMsg = advertMsg;
        this.advertChannel = advertChannel;
        this.advertType = advertType;
        Log.i("广告ceshi", "重新加载");

        // Up to three ads are requested, but only the first is rendered; the rest stay in adsList
        // until they are destroyed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advert)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged; the container keeps whatever ad it showed before.
                Log.i("广告", code + "------------" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i("广告", "------成功------" + (ads == null ? 0 : ads.size()));
                // An empty or null result returns early, leaving the previous batch and its view
                // in place.
                if (ads == null || ads.size() == 0) {
                    Log.i("广告", "------成功2------" + (ads == null ? 0 : ads.size()));
                    return;
                }

                // The list is replaced (the earlier ads destroyed), but only the first ad is
                // rendered. startTime feeds the render-time logs below.
                for (TTNativeExpressAd old : adsList) {
                    old.destroy();
                }
                adsList.clear();
                adsList.addAll(ads);
                mTTAd = ads.get(0);
                startTime = System.currentTimeMillis();

                // The listener is attached right after render is called, and the render callbacks
                // in bindAdListener are what put the view into the container.
                mTTAd.render();
                bindAdListener(mTTAd);
            }
        });
    }

    /**
     * 绑定广告行为
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {

                // A click notifies only when isClick is 1 and a listener is set; the reset then
                // limits it to one notification per setIsClick(1), while with no listener isClick
                // stays at 1.
                if (isClick == 1) {
                    if (xiLiuAdClick != null) {
                        xiLiuAdClick.xinxiliuAdClick();
                        isClick = 0;
                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                // Every show is reported with the current isClick, so a show after a notified
                // click reports 0.
                Log.i("广告", "广告展示" + view.getHeight() + "");
                HttpMap httpMap = new HttpMap();
                httpMap.put("isClick", isClick);
                httpMap.put("type", 0);
                httpMap.put("codeId", advert);
                httpMap.put("advertChannel", advertChannel);
                httpMap.put("advertType", advertType);
                httpMap.put("codePosition", advertMsg);
                AdvertShow(httpMap);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", view.getHeight() + "" + "-----render suc:" + (System.currentTimeMillis() - startTime));

                // Clearing first keeps a single ad view in the container, so a new render replaces
                // the previous ad instead of stacking under it.
                mExpressContainer.removeAllViews();

                mExpressContainer.addView(view);
                if (bgAdFl != null && res != -1) {
                    bgAdFl.setBackgroundResource(res);
                }

            }
        });
        //dislike设置
        bindDislike(ad, false);
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.i("广告", "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is per instance and never reset, so the in-progress log appears once,
                // for the first active download of any ad this object loads.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.i("广告", "下载中，点击暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i("广告", "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.i("广告", "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.i("广告", "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.i("广告", "点击安装");
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // In the custom branch, an ad with no filter words gets no dislike handling at all.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Destroys the ads of the last load (earlier ones were destroyed when replaced), and does
     * nothing before the first successful load.
     */
    public void onDestroyView() {
        for (TTNativeExpressAd ad : adsList) {
            ad.destroy();
        }
    }

    /**
     * Same report request as the rewarded ad's, but the result id goes to
     * XinXiLiuAdClick.getResultId, and only when the bean, its data, its gold parameter and the
     * listener are all non-null.
     */
    private void AdvertShow(HttpMap httpMap) {
        BaseModel baseModel = new BaseModel(context);
        baseModel.getDataForNet("Advert/AdvertShow", httpMap, HttpRequestPresenter.POST, new ModelCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AdvertShowBean bean = GsonUtil.GsonToBean(s.toString(), AdvertShowBean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getCommonGoldParam() != null) {
                            int resultId = bean.getData().getCommonGoldParam().getResultId();
                            if (xiLiuAdClick != null) {
                                xiLiuAdClick.getResultId(resultId);
                            }
                        }
                    }
                }
            }

            @Override
            public void error(int code, String msg) {
                // Failures fall back to the base callback's handling; the listener is not told.
                super.error(code, msg);
            }
        });
    }

    /**
     * Receives both the one-shot click notification gated by isClick and the server's result id
     * from each show report.
     */
    public interface XinXiLiuAdClick {
        void xinxiliuAdClick();

        void getResultId(int resultId);
    }

    public interface Information {
        void InformationBean(TTFeedAd feedAd);
    }
}
