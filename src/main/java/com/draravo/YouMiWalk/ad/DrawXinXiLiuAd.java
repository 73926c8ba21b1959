/*
 * Loads a template draw-feed ad sized to the screen into a caller-supplied LinearLayout and
 * reports each impression to the app's server. loadDrawNativeAd records the slot id, label,
 * channel, type and container, then requests one ad. It attaches an interaction listener to each
 * returned ad and renders it, and a successful render swaps the view into the container. Each show
 * posts to Advert/AdvertShow, and the resultId in the reply reaches the DrawAdClick listener set
 * with setDrawAdClick.
 */
package com.draravo.YouMiWalk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draravo.YouMiWalk.Bean.Game.AdvertShowBean;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.ModelCallback;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.UIUtils;

import java.util.List;

public class DrawXinXiLiuAd {

    private TTDrawFeedad ttDrawFeedad;
    private DrawAdClick drawAdClick;
    private TTAdNative mTTAdNative;
    private Context context;
    private TTNativeExpressAd mTTAd;
    private LinearLayout mExpressContainer;
    float expressViewWidth = 350, expressViewHeight = 320;
    /**
     * Sent unchanged with every show report; this class never changes it, so it stays at whatever
     * setIsClick last set.
     */
    private int isClick = 0;//是否点击广告
    private String advert, advertMsg;
    private int advertChannel;
    private int advertType;

    private Activity activity;

    public DrawXinXiLiuAd(Context context) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setTtDrawFeedad(TTDrawFeedad ttDrawFeedad) {
        this.ttDrawFeedad = ttDrawFeedad;
    }

    public void setExpressViewWidth(float expressViewWidth) {
        this.expressViewWidth = expressViewWidth;
    }

    public void setExpressViewHeight(float expressViewHeight) {
        this.expressViewHeight = expressViewHeight;
    }

    /**
     * All arguments are kept in fields because the asynchronous callbacks read them after this
     * returns; a later call overwrites them for any callbacks still pending.
     */
    public void loadDrawNativeAd(Activity activity, String advert, String advertMsg, int advertChannel, int advertType, LinearLayout mExpressContainer) {
        this.advert = advert;
        this.advertMsg = advertMsg;
        this.advertChannel = advertChannel;
        this.advertType = advertType;
        this.mExpressContainer = mExpressContainer;
        this.activity = activity;
        // The requested size comes from UIUtils' screen width in dp and height for this activity,
        // held in locals that shadow the width and height fields.
        float expressViewWidth = UIUtils.getScreenWidthDp(activity);
        float expressViewHeight = UIUtils.getHeight(activity);
        // Asks for a single ad, though the loop below handles any number returned.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advert) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure only shows a toast; the container keeps its previous contents.
                Toast.makeText(activity, code + "      " + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Every returned ad is rendered, and each render success clears the container
                // first, so the ad that finishes rendering last is the one shown.
                for (TTNativeExpressAd ad : ads) {
                    // Lets user interaction interrupt the ad's video playback.
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        // Clicks are ignored here, unlike in BannerAd, and nothing resets isClick.
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.i("广告","draw信息流广告展示");
                            HttpMap map = new HttpMap();
                            map.put("isClick", isClick);
                            // type is always 0, as in BannerAd's show report.
                            map.put("type", 0);
                            map.put("codeId", advert);
                            map.put("advertChannel", advertChannel);
                            map.put("advertType", advertType);
                            map.put("codePosition", advertMsg);
                            AdvertShow(map);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            mExpressContainer.removeAllViews();
                            mExpressContainer.addView(view);

                        }
                    });
                    // 调用render开始渲染广告
                    ad.render();
                }
            }
        });
    }

    /**
     * Same request and parsing as BannerAd.AdvertShow: resultId reaches drawAdClick only when the
     * bean, its data and commonGoldParam are all non-null.
     */
    private void AdvertShow(HttpMap hashmap) {
        BaseModel model = new BaseModel(context);
        model.getDataForNet("Advert/AdvertShow", hashmap, HttpRequestPresenter.POST, new ModelCallback<String>() {
            @Override
            public void error(int code, String msg) {
                super.error(code, msg);

            }

            @Override
            public void onSuccess(String o) {
                AdvertShowBean bean = GsonUtil.GsonToBean(o.toString(), AdvertShowBean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getCommonGoldParam() != null) {
                            int resultId = bean.getData().getCommonGoldParam().getResultId();
                            if (drawAdClick != null) {
                                drawAdClick.getResultId(resultId);
                            }
                        }
                    }
                }

            }


        });

    }

    public void setDrawAdClick(DrawAdClick drawAdClick) {
        this.drawAdClick = drawAdClick;
    }

    /**
     * Callback type stored by setTtDrawFeedad; its one method receives a TTDrawFeedAd.
     */
    public interface TTDrawFeedad {
        void TTDrawFeedAd(TTDrawFeedAd ad);
    }

    /**
     * Receives the server's resultId after a show report; it has no click callback.
     */
    public interface DrawAdClick {
        void getResultId(int resultId);
    }

}
