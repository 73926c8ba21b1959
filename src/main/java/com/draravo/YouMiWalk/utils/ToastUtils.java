/*
 * Shows a short or a long toast. Both go through show, which does nothing when the context is null
 * instead of throwing.
 */
package com.draravo.YouMiWalk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        if (context != null) {
            Toast.makeText(context, msg, duration).show();
        }
    }
}
