// Stand-in for the ad SDK: a template ad whose view is a placeholder; render succeeds, then shows; clicks are reported.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    private final View view;
    private final float width, height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        view = TTAdManager.placeholder(context, height);
        view.setOnClickListener(v -> TTAdManager.post(() -> {
            if (listener != null) {
                listener.onAdClicked(view, getInteractionType());
            }
        }, 0));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render always succeeds here, reporting the requested size, then shows; the SDK may call
     * onRenderFail.
     */
    public void render() {
        TTAdManager.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
                listener.onAdShow(view, getInteractionType());
            }
        }, 0);
    }

    /**
     * Fixed at 0 in this stub.
     */
    public int getInteractionType() {
        return 0;
    }

    /**
     * Slide interval, video interruption, download and dislike settings are ignored here.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    public void setDislikeDialog(Dialog dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void destroy() {
        listener = null;
    }
}
