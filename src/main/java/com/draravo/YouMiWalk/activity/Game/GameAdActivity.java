/*
 * Shows a single ad for a reward task and reports the task as finished to the server. The intent
 * extras tag, name, onlyCode and fId pick the ad kind and which finish request is sent. For the
 * timed kinds, mRunnable runs on a background thread and posts progress to mHandler, which reveals
 * the confirm button once progress reaches 100; pressing it sends the finish request. For the
 * click kinds, the ad wrappers call back into xinxiliuAdClick or bannerAdClick, which set isClick
 * to 1 and send the request at once. A successful reply with request code 34 opens a reward dialog
 * whose button closes the activity.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.draravo.YouMiWalk.Bean.Game.FinishFortuneTreeTaskBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.BannerAd;
import com.draravo.YouMiWalk.ad.DrawXinXiLiuAd;
import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.ad.XinxiliuAd;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;
import com.draravo.YouMiWalk.view.vciv.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GameAdActivity extends BaseActivity implements DrawXinXiLiuAd.TTDrawFeedad, XinxiliuAd.XinXiLiuAdClick, BannerAd.BannerAdClick, DrawXinXiLiuAd.DrawAdClick {

    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightRl)
    RelativeLayout rightRl;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleRelativeLayout)
    RelativeLayout titleRelativeLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;

    @Prestener
    NetworkRequest networkRequest;

    /**
     * msg.what carries progress from 0 to 100. The label shows msg.what / 10 seconds, so 70 shows
     * "7s". The confirm button appears only when 100 arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setProgress(msg.what);
            timeTv.setText(msg.what / 10 + "s");
            if (msg.what == 100)
                rightRl.setVisibility(View.VISIBLE);
        }
    };
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends 11 messages (0, 10, … 100), each after a 1000 ms sleep, so 100 arrives about
            // 11 s after start. If the sleep is interrupted, the trace is printed and that message
            // is still sent.
            for (int i = 0; i <= 100; i += 10) {
                Message msg = mHandler.obtainMessage();
                msg.what = i;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendMessage(msg);
            }

        }
    };

    private String tag, name, onlyCode;
    private String codeId;
    /**
     * Stays 0 unless an ad click callback sets it to 1. It is sent as-is with every finish
     * request, including the one from the confirm button.
     */
    private int isClick = 0;//是不是进入广告页面
    /**
     * Filled in through getResultId by an ad wrapper callback; it stays 0 if that callback never
     * fires.
     */
    private int resultId = 0;
    private int fId = 0;
    private TTAdNative mTTAdNative;
    private XinxiliuAd xinxiliuAd;//信息流竖版
    private BannerAd bannerAd;//banner
    private DrawXinXiLiuAd ad;//信息流抖音模式

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The native ad loader must exist before XinxiliuAd is built, since that wrapper takes it
        // as an argument.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        xinxiliuAd = new XinxiliuAd(GameAdActivity.this, mTTAdNative);
        xinxiliuAd.setXinXiLiuAdClick(this);
        bannerAd = new BannerAd(this);
        bannerAd.setBannerAdClick(this);
        ad = new DrawXinXiLiuAd(this);
        ad.setDrawAdClick(this);
        titleTv.setText("获取能量");
        rightTv.setText("确定");
        tag = getIntent().getStringExtra("tag");
        onlyCode = getIntent().getStringExtra("onlyCode");
        name = getIntent().getStringExtra("name");
        fId = getIntent().getIntExtra("fId", 0);
        // An empty or unknown tag loads no ad and starts no timer.
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "信息流点击":
                    contentTv.setText("点击广告后可领取奖励");
                    linear.setVisibility(View.GONE);
                    codeId = "FEED_AD_CODE_ID";
                    // The fourth argument is the isClick mode: 1 means the reward needs a click,
                    // so no timer is started for this tag.
                    setXinXiLiuAd("FEED_AD_CODE_ID", "优米走路_活动_招财树、农场", 1, 1, 2);

                    break;
                case "信息流十秒":
                    codeId = "FEED_AD_CODE_ID";
                    contentTv.setText("观看十秒视频后可领取奖励");
                    linear.setVisibility(View.VISIBLE);
                    setXinXiLiuAd("FEED_AD_CODE_ID", "优米走路_活动_招财树、农场", 0, 1, 2);
                    break;
                case "DW信息流":
                    codeId = "DRAW_AD_CODE_ID";
                    contentTv.setText("观看十秒视频后可领取奖励");
                    linear.setVisibility(View.VISIBLE);
                    // The draw ad is loaded right away, not through a delayed post, and its timer
                    // is started directly below.
                    ad.loadDrawNativeAd(this, "DRAW_AD_CODE_ID", "优米走路_活动_招财树、农场", 1, 5, adLinear);
                    ad.setTtDrawFeedad(this);
                    ad.setExpressViewWidth(StringUtils.px2dp(this, adLinear.getWidth()));
                    ad.setExpressViewHeight(StringUtils.px2dp(this, adLinear.getHeight()));
                    new Thread(mRunnable).start();
                    break;
                case "banner点击":
                    contentTv.setText("点击广告后可领取奖励");
                    linear.setVisibility(View.GONE);
                    codeId = "BANNER_AD_CODE_ID";
                    setbannerAd("BANNER_AD_CODE_ID", "优米走路_活动_招财树、农场", 1, 1, 3);
                    break;
                case "banner十秒":
                    contentTv.setText("观看十秒视频后可领取奖励");
                    linear.setVisibility(View.VISIBLE);
                    codeId = "BANNER_AD_CODE_ID";
                    setbannerAd("BANNER_AD_CODE_ID", "优米走路_活动_招财树、农场", 0, 1, 3);
                    break;
            }
        }
    }

    @OnClick({R.id.rightRl, R.id.backRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.rightRl:
                // The confirm button sends nothing when tag is empty or name matches neither task.
                if (!TextUtils.isEmpty(tag)) {
                    if ("招财树".equals(name)) {
                        networkRequest.FinishFortuneTreeTask(onlyCode, isClick, codeId, resultId, fId);

                    } else if ("农场".equals(name)) {
                        networkRequest.FinishFarmTask(onlyCode, isClick, codeId, resultId, fId);

                    }
                }
                break;
        }
    }

    /**
     * 信息流竖版广告
     */
    private void setXinXiLiuAd(String mCodeId, String advertMsg, int isClick, int advertChannel, int advertType) {
        // The 50 ms delay lets adLinear be measured before its width and height are read. The
        // isClick here is the parameter, not the field: 0 starts the ten-second timer.
        new Handler().postDelayed(() -> {
            if (adLinear != null && xinxiliuAd != null) {
                if (isClick == 0) {
                    new Thread(mRunnable).start();
                }
                xinxiliuAd.setmExpressContainer(adLinear);
                xinxiliuAd.setIsClick(isClick);
                // Sizes go to the wrapper in dp. For example, 1080 px on a density-3 screen
                // becomes 360.
                xinxiliuAd.setExpressViewWidth(DensityUtils.px2dp(this, adLinear.getWidth()));
                xinxiliuAd.setExpressViewHeight(DensityUtils.px2dp(this, adLinear.getHeight()));
                xinxiliuAd.loadExpressAd(mCodeId, advertMsg, advertChannel, advertType);
            }
        }, 50);
    }

    /**
     * 轮播图广告
     */
    private void setbannerAd(String mCodeId, String advertMsg, int isClick, int advertChannel, int advertType) {
        // This clears and hides the container before the banner loads, and passes the banner its
        // size in dp. The container is handed over only after loadAd is called.
        new Handler().postDelayed(() -> {
            if (isClick == 0) {
                new Thread(mRunnable).start();
            }
            adLinear.removeAllViews();
            adLinear.setVisibility(View.GONE);
            bannerAd.setIsClick(isClick);
            bannerAd.loadAd(mCodeId, advertMsg, advertChannel, advertType, StringUtils.px2dp(GameAdActivity.this, adLinear.getWidth()), StringUtils.px2dp(GameAdActivity.this, adLinear.getHeight()));
            bannerAd.setmExpressContainer(adLinear);
        }, 50);
    }

    @Override
    public void TTDrawFeedAd(TTDrawFeedAd ad) {
        // Wraps its work in runOnUiThread, because views may only be changed on the main thread.
        // It adds the ad's own view, then lays the title, description and button overlay over it.
        runOnUiThread(() -> {
            ad.getAdView();
            adLinear.addView(ad.getAdView());
            initAdViewAndAction(ad, adLinear);
        });
    }

    /**
     * Fills the inflated overlay with the ad's text and places it at the bottom-start corner with
     * 10 px margins. It then registers the title and description as click views and the button as
     * the creative view. The listener methods are empty, so these interactions cause no action in
     * this class.
     */
    private void initAdViewAndAction(TTDrawFeedAd drawFeedAd, LinearLayout container) {
        View adView = getLayoutInflater().inflate(R.layout.native_draw_action_item, null, false);
        TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
        tvTitle.setText(drawFeedAd.getTitle());
        TextView tvDesc = (TextView) adView.findViewById(R.id.tv_desc);
        tvDesc.setText(drawFeedAd.getDescription());
        Button creativeButton = (Button) adView.findViewById(R.id.button_creative);
        creativeButton.setText(drawFeedAd.getButtonText());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        int margin = 10;
        layoutParams.leftMargin = margin;
        layoutParams.bottomMargin = margin;
        container.addView(adView, layoutParams);

        //可点击title和描述
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(tvTitle);
        clickViewList.add(tvDesc);
        //触发创意广告的view
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(creativeButton);
        drawFeedAd.registerViewForInteraction(container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });

    }

    /**
     * Only request code 34 is handled here. If the parsed bean or its data is null, no reward
     * dialog appears, but the loading dialog is hidden in either case.
     */
    @Override
    public void showSuccess(Object result, int requestCode) {
        super.showSuccess(result, requestCode);
        switch (requestCode) {
            case 34:
                FinishFortuneTreeTaskBean finishFortuneTreeTaskBean = GsonUtil.GsonToBean(result.toString(), FinishFortuneTreeTaskBean.class);
                if (finishFortuneTreeTaskBean != null && finishFortuneTreeTaskBean.getData() != null) {
                    GoldViewDialog viewDialog = new GoldViewDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    viewDialog.setEXP(finishFortuneTreeTaskBean.getData().getExp());
                    viewDialog.show();
                }
                UtilsDialog.hintDialog();
                break;
        }
    }

    @Override
    public void showError(int errorCode, String msg, int requestCode) {
        super.showError(errorCode, msg, requestCode);
        // Hides the loading dialog that a click callback may have shown.
        UtilsDialog.hintDialog();
    }

    @Override
    public void getResultId(int id) {
        resultId = id;
    }

    @Override
    public void xinxiliuAdClick() {
        isClick = 1;
        UtilsDialog.showDialog(this);


        if ("招财树".equals(name)) {
            networkRequest.FinishFortuneTreeTask(onlyCode, isClick, codeId, resultId, fId);

        } else if ("农场".equals(name)) {
            networkRequest.FinishFarmTask(onlyCode, isClick, codeId, resultId, fId);

        }
    }

    /**
     * 进入banner广告
     */
    @Override
    public void bannerAdClick() {
        // Follows the same steps as xinxiliuAdClick. The request carries the banner codeId and the
        // current resultId.
        isClick = 1;
        UtilsDialog.showDialog(this);


        if ("招财树".equals(name)) {
            networkRequest.FinishFortuneTreeTask(onlyCode, isClick, codeId, resultId, fId);

        } else if ("农场".equals(name)) {
            networkRequest.FinishFarmTask(onlyCode, isClick, codeId, resultId, fId);

        }
    }
}
