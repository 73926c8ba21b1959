/*
 * Small helpers: a check for an 11-digit number starting with 1, list joining, and a rounded
 * px-to-dp conversion.
 */
package com.draravo.YouMiWalk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draravo.YouMiWalk.view.vciv.DensityUtils;

import java.util.List;

public class StringUtils {

    public static boolean isPhoneNum(String phone) {
        // For example, "13800002001" passes, while null or a 10-digit number fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static String listToString(List<String> list, String separator) {
        return TextUtils.join(separator, list);
    }

    public static int px2dp(Context context, int px) {
        // Adds 0.5 before truncating, so the result is rounded: 75 px at density 2 gives 37.5,
        // then 38.
        return (int) (DensityUtils.px2dp(context, px) + 0.5f);
    }
}
