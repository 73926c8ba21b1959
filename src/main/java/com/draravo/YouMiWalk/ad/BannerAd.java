/*
 * Loads a template banner ad into a caller-supplied LinearLayout and reports each impression to
 * the app's server. Callers set the container, and optionally a BannerAdClick listener and the
 * click flag, before loadAd requests ads from the TTAdNative created in the constructor. The first
 * returned ad replaces and destroys any earlier one, gets its interaction, dislike and download
 * listeners in bindAdListener, and is rendered. A successful render swaps the ad view into the
 * container, and each show posts to Advert/AdvertShow. The server's resultId comes back through
 * BannerAdClick, and onDestroyView releases the current ad.
 */
package com.draravo.YouMiWalk.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draravo.YouMiWalk.Bean.Game.AdvertShowBean;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.ModelCallback;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.view.dialog.DislikeDialog;

import java.util.List;

public class BannerAd {

    private BannerAdClick bannerAdClick;
    /**
     * Flag, 0 or 1, that arms the next ad click: onAdClicked fires bannerAdClick only when it is 1
     * and then resets it to 0, and every show report sends its current value.
     */
    private int isClick = 0;//是否点击广告
    private LinearLayout mExpressContainer;
    /**
     * The ad currently displayed, kept so the next successful load and onDestroyView can destroy
     * it.
     */
    private TTNativeExpressAd mTTAd;
    private final TTAdNative mTTAdNative;
    private Context context;
    /**
     * Slot id and position label from the last loadAd call, echoed to the server as codeId and
     * codePosition on each show.
     */
    private String advert, advertMsg;
    private int advertChannel;
    private int advertType;

    public BannerAd(Context context) {
        this.context = context;
        // TTAdManagerHolder must already be able to supply the SDK manager when this object is
        // constructed.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    public void setIsClick(int isClick) {
        this.isClick = isClick;
    }

    public void setBannerAdClick(BannerAdClick bannerAdClick) {
        this.bannerAdClick = bannerAdClick;
    }

    public void setmExpressContainer(LinearLayout mExpressContainer) {
        this.mExpressContainer = mExpressContainer;
    }

    /**
     * Precondition: setmExpressContainer must have been called first, because both load callbacks
     * use the container without a null check.
     */
    public void loadAd(String advert,
                       String advertMsg,
                       int advertChannel,
                       int advertType,
                       int expressViewWidth,
                       int expressViewHeight) {
        this.advert = advert;
        this.advertMsg = advertMsg;
        this.advertChannel = advertChannel;
        // Stored before the request so the show callback, which runs later, reports the values for
        // this load.
        this.advertType = advertType;
        //创建广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advert) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模版广告view的size,单位dp
                .setImageAcceptedSize(640, 150)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, "load error : " + code + ", " + message, Toast.LENGTH_SHORT).show();
                // Clears any earlier banner on failure so a stale ad does not stay on screen.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    // An empty result leaves both the container and the current ad as they were.
                    return;
                }
                mExpressContainer.setVisibility(View.VISIBLE);
                // Destroy the previous ad before the reference is overwritten, otherwise it could
                // no longer be released.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }
                // Three ads are requested but only the first is used.
                mTTAd = ads.get(0);
                // Carousel interval in milliseconds: 30 * 1000 = 30000, so 30 seconds between
                // slides.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the view reaches the screen only in onRenderSuccess.
                mTTAd.render();

            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i("轮播广告","广告被点击");
                // One-shot: with isClick at 1 the listener runs once and the flag drops to 0, so a
                // second click does nothing until setIsClick(1) is called again; with no listener
                // set the flag stays at 1.
                if (isClick == 1) {
                    if (bannerAdClick != null) {
                        bannerAdClick.bannerAdClick();
                        isClick = 0;
                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i("轮播广告","广告展示");
                HttpMap map = new HttpMap();
                map.put("isClick", isClick);
                // type is always 0 for show reports sent from this class.
                map.put("type", 0);
                map.put("codeId", advert);
                map.put("advertChannel", advertChannel);
                map.put("advertType", advertType);
                map.put("codePosition", advertMsg);
                AdvertShow(map);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.i("轮播广告",msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.i("轮播广告","渲染成功");
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only download-type ads get a download listener, and all of its callbacks are empty.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // Custom branch: builds a DislikeDialog from the ad's filter words and returns early when
        // there are none, leaving the ad without a dislike handler.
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
                    Toast.makeText(context, "点击 " + filterWord.getName(), Toast.LENGTH_SHORT).show();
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
                Log.i("轮播广告","点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                Log.i("轮播广告","点击取消 ");
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Destroys the most recently loaded ad; earlier ones were destroyed when it replaced them.
     */
    public void onDestroyView() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Posts the show record through a new BaseModel. When the reply parses to an AdvertShowBean
     * whose data and commonGoldParam are both present, commonGoldParam's resultId goes to the
     * listener; a missing level skips the callback without any error.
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
                            if (bannerAdClick != null) {
                                bannerAdClick.getResultId(resultId);
                            }
                        }
                    }
                }

            }


        });

    }

    /**
     * Callbacks to the host: bannerAdClick for an armed click, and getResultId for the server's
     * answer to a show report.
     */
    public interface BannerAdClick {
        void bannerAdClick();

        void getResultId(int resultId);
    }

}
