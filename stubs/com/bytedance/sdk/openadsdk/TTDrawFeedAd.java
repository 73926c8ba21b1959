// Stand-in for the ad SDK: a draw feed ad with a placeholder view and fixed texts; reports show and clicks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTDrawFeedAd implements TTFeedAd {
    private final View view;

    public TTDrawFeedAd(Context context) {
        view = TTAdManager.placeholder(context, 0);
    }

    public View getAdView() {
        return view;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDescription() {
        return "广告";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           TTNativeAd.AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> TTAdManager.post(() -> listener.onAdClicked(c, this), 0));
        }
        for (View v : creativeViews) {
            v.setOnClickListener(c -> TTAdManager.post(() -> listener.onAdCreativeClick(c, this), 0));
        }
        TTAdManager.post(() -> listener.onAdShow(this), 0);
    }
}
