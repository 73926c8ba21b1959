package com.draravo.YouMiWalk.utils;

import android.graphics.Rect;
import android.view.View;

public class InputMethodUtils {
    private static final InputMethodUtils instance = new InputMethodUtils();

    public static InputMethodUtils getInstance() {
        return instance;
    }

    /** True when the visible frame of rootView's window is over 100 dp shorter than the view. */
    public boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > 100 * rootView.getResources().getDisplayMetrics().density;
    }
}
