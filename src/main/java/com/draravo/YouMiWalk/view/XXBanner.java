/*
 * Pages are the FrameLayout's children: setData inflates one per model, shows only the first, and
 * has the adapter fill each one. A Runnable on the main-thread Handler hides the current child and
 * shows the next, then posts itself again. startCycle is the only place that starts it, and it
 * clears any pending run first, so only one loop is ever pending. The loop runs only while the
 * view is attached and has at least two pages, and detaching cancels it. loadImage must be called
 * before setData, which calls the adapter at once, and the page click handlers call the listener
 * without a null check.
 */
package com.draravo.YouMiWalk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Banner that shows one page at a time and switches to the next every 3 s. Each page is inflated
 * from the layout given to setData and filled by the loadImage callback.
 */
public class XXBanner extends FrameLayout {

    private static final long INTERVAL = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            getChildAt(current).setVisibility(GONE);
            // Wraps around: with 3 pages, page 2 is followed by page 0.
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(VISIBLE);
            handler.postDelayed(this, INTERVAL);
        }
    };
    private int current;
    private XBannerAdapter adapter;
    private OnItemClickListener listener;

    public XXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(XXBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XXBanner banner, Object model, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * tips (page captions) are not shown.
     */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        removeAllViews();
        // current is reset together with the children, so the next tick stays within the new page
        // count.
        current = 0;
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final Object model = models.get(i);
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            page.setOnClickListener(v -> listener.onItemClick(this, model, page, position));
            addView(page);
            adapter.loadBanner(this, model, page, position);
        }
        startCycle();
    }

    private void startCycle() {
        handler.removeCallbacks(next);
        // onAttachedToWindow calls this again, so data set before the view is attached starts
        // cycling when it is attached.
        if (isAttachedToWindow() && getChildCount() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the loop from touching the views after the banner leaves the
        // window.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
