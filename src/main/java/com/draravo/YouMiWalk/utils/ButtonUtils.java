package com.draravo.YouMiWalk.utils;

import android.os.SystemClock;

/**
 * One app-wide gate against repeated taps: true when the last accepted call was under 500 ms ago.
 */
public class ButtonUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime = -INTERVAL;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
