/*
 * Converts pixels to dp by dividing by the display density: 96 px at density 3 is 32 dp.
 */
package com.draravo.YouMiWalk.view.vciv;

import android.content.Context;

public class DensityUtils {

    public static float px2dp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }
}
