// Stand-in for the ad SDK: a splash ad with a placeholder view that shows, then times over after 1 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(Context context) {
        view = TTAdManager.placeholder(context, 0);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        view.setOnClickListener(v -> TTAdManager.post(() -> listener.onAdClicked(view, 0), 0));
        TTAdManager.post(() -> listener.onAdShow(view, 0), 0);
        TTAdManager.post(listener::onAdTimeOver, 1000);
    }
}
