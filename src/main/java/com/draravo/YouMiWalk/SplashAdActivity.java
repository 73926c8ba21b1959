/*
 * Shows a splash ad and closes itself once the ad ends, fails or never arrives. onCreate posts a
 * fallback finish message and then requests a splash ad using the same timeout. A loaded ad
 * cancels the fallback, places its view in mSplashContainer, and leaves closing to the ad's skip
 * and time-over callbacks.
 */
package com.draravo.YouMiWalk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.ad.WeakHandler;

/**
 * Splash ad shown when the app comes back from the background (see MyApplication). It finishes
 * afterwards, which returns to the screen the user was on.
 */
public class SplashAdActivity extends Activity implements WeakHandler.IHandler {

    private static final int MSG_FINISH = 1;
    /**
     * Milliseconds, used both for the fallback message delay and as the load timeout passed to
     * loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * Built with this activity as its IHandler, so its messages arrive in handleMsg below.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        // Posted before the load starts, so the activity still closes after 3000 ms if no load
        // callback ever arrives.
        mHandler.sendEmptyMessageDelayed(MSG_FINISH, AD_TIME_OUT);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                finish();
            }

            @Override
            public void onTimeout() {
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Clears the fallback so that a shown ad is not cut off at 3000 ms; from here the
                // ad's own callbacks close the screen.
                mHandler.removeCallbacksAndMessages(null);
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks and shows are ignored, and neither one closes the activity.
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        finish();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    @Override
    public void handleMsg(Message msg) {
        // msg.what is not checked, so any message that reaches mHandler finishes the activity.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending fallback message so that it cannot call finish after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
