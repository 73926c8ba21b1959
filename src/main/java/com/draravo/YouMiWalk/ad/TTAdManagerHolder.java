package com.draravo.YouMiWalk.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Keeps the one ad manager; init is called from MyApplication in the main process.
 */
public class TTAdManagerHolder {
    private static TTAdManager sManager;

    public static void init(Context context) {
        if (sManager == null) {
            sManager = new TTAdManager();
        }
    }

    public static TTAdManager get() {
        return sManager;
    }
}
