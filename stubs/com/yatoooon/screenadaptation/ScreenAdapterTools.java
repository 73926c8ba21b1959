// Small working replacement of the screen adaptation library: scales view sizes (laid out in dp) by the screen width in dp / meta-data "designwidth" (dp).
package com.yatoooon.screenadaptation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class ScreenAdapterTools {
    private static ScreenAdapterTools instance;
    private final Map<View, Boolean> scaled = new WeakHashMap<>();
    private final int designWidth;
    private float scale;

    /**
     * Only the "designwidth" meta-data is read, with 360 when it is absent; the library also takes
     * "designdpi", "fontsize" and "unit" from meta-data, which this stub ignores.
     */
    private ScreenAdapterTools(Context context) {
        int width;
        try {
            width = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt("designwidth", 360);
        } catch (PackageManager.NameNotFoundException e) {
            width = 360;
        }
        designWidth = width;
        reset(context);
    }

    public static void init(Context context) {
        instance = new ScreenAdapterTools(context);
    }

    public static ScreenAdapterTools getInstance() {
        return instance;
    }

    public void reset(Context context) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        scale = dm.widthPixels / dm.density / designWidth;
    }

    public void loadView(View view) {
        if (scaled.put(view, Boolean.TRUE) == null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) lp.width = px(lp.width);
                if (lp.height > 0) lp.height = px(lp.height);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                    mp.setMargins(px(mp.leftMargin), px(mp.topMargin), px(mp.rightMargin), px(mp.bottomMargin));
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(px(view.getPaddingLeft()), px(view.getPaddingTop()),
                    px(view.getPaddingRight()), px(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i));
            }
        }
    }

    private int px(int value) {
        return Math.round(value * scale);
    }
}
