// Stand-in for the ad SDK: a rewarded video that, when shown, plays to its end at once and grants the reward
// (or, while skipped is set, is skipped without it); the user closes it a second later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    /** A user who skips the video. */
    public static boolean skipped;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        TTAdManager.post(() -> {
            listener.onAdShow();
            if (skipped) {
                listener.onSkippedVideo();
                return;
            }
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        }, 0);
        TTAdManager.post(() -> listener.onAdClose(), 1000);
    }
}
