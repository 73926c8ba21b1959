package com.draravo.YouMiWalk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.draravo.YouMiWalk.view.vciv.DensityUtils;

import java.io.File;

/**
 * Screen sizes, design-width scaling (the manifest's "designwidth") and app folders.
 */
public class UIUtils {
    private static UIUtils instance;
    private final Context context;

    private UIUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UIUtils(context);
        }
        return instance;
    }

    public static float getScreenWidthDp(Activity activity) {
        return DensityUtils.px2dp(activity, activity.getResources().getDisplayMetrics().widthPixels);
    }

    /** Screen height in dp, like getScreenWidthDp. */
    public static float getHeight(Activity activity) {
        return DensityUtils.px2dp(activity, activity.getResources().getDisplayMetrics().heightPixels);
    }

    /** A design-width size in pixels of this screen. */
    public float getScaleValue(float designPx) {
        int designWidth = 750;
        try {
            designWidth = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("designwidth", designWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return designPx * context.getResources().getDisplayMetrics().widthPixels / designWidth;
    }

    /** Creates (if needed) and returns the folder subDir under the app's external files dir, or its cache dir. */
    public String createSavePath(String subDir) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getCacheDir(), subDir);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
