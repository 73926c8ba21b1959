// Stand-in for the ad SDK: makes ad loaders; helpers for the placeholder view and main-looper posts.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTAdManager {

    /**
     * Unlike the SDK, loaders from this stub never fetch ads; each load answers with a local
     * placeholder.
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    static View placeholder(Context context, float heightDp) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(0xFFEEEEEE);
        float density = context.getResources().getDisplayMetrics().density;
        view.setMinimumHeight((int) ((heightDp > 0 ? heightDp : 100) * density));
        return view;
    }
}
