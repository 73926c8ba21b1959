/*
 * Launch screen that goes straight to MainActivity unless the stored IsAudit flag is true, in
 * which case it requests and shows a splash ad first. A 3000 ms MSG_GO_MAIN message on a
 * WeakHandler is the fallback. Every ad callback sets mHasLoaded, so handleMsg navigates only if
 * none has fired. After the activity stops, mForceGoMain makes the next onResume cancel queued
 * messages and navigate.
 */
package com.draravo.YouMiWalk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.ad.WeakHandler;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class SplashActivity extends Activity implements WeakHandler.IHandler {

    /**
     * Delivers MSG_GO_MAIN to handleMsg; its queue is emptied when an ad loads and on forced
     * navigation.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private static final int MSG_GO_MAIN = 1;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * Static, so onCreate clears it for each launch. Every ad callback sets it, and handleMsg reads
     * it to decide whether the fallback timer should navigate.
     */
    public static boolean mHasLoaded;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Set in onStop, so returning to this screen after it was hidden jumps to MainActivity instead
     * of staying on the splash.
     */
    private boolean mForceGoMain;
    private String TAG = SplashActivity.class.getSimpleName();
    private TTAdNative mTTAdNative;
    private boolean isAudit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes without showing anything when this is not the task root and the intent carries
        // ACTION_MAIN with CATEGORY_LAUNCHER (the app launched again while its task exists).
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && !TextUtils.isEmpty(action) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this,false,0,false);
        ScreenAdapterTools.getInstance().loadView((ViewGroup)getWindow().getDecorView());

        SPUtils.put(this, "isSplash", false);
        isAudit = SPUtils.get(this, "IsAudit", false);
        if (isAudit) {
            // mHasLoaded is static, so it is reset here before the timer and request start; on the
            // no-ad path it keeps its earlier value.
            mHasLoaded = false;
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            // The fallback is queued before the request, so a request that never calls back still
            // moves on after AD_TIME_OUT.
            mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
            loadSplashAd();
        } else {
            goToMainActivity();
        }

    }

    @Override
    protected void onResume() {
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Error and SDK timeout both navigate at once; setting mHasLoaded keeps the
            // still-queued fallback message from acting.
            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d(TAG, message);
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                mHasLoaded = true;
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                // A loaded ad cancels the fallback, so navigation then depends on a null ad or
                // view, or on the ad's skip or time-over callbacks.
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    goToMainActivity();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        Log.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * finish keeps the splash out of the back stack.
     */
    private void goToMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();

    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_GO_MAIN:
                // Shows a timeout toast and navigates only while no ad callback has fired.
                if (!mHasLoaded) {
                    ToastUtils.showShortToast(this, "已超时");
                    goToMainActivity();
                }
                break;
        }
    }

    /**
     * Returns false at the first DENIED entry; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are reported as handled and never reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
