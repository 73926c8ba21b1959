/*
 * PagerSnapHelper variant for vertical lists that snaps an item's top edge to the RecyclerView's
 * padded top. findSnapView picks the item: on a LinearLayoutManager it takes the last visible item
 * once the list's end is in view, else the first visible item if enough of it remains, else the
 * next one. calculateDistanceToFinalSnap returns that item's vertical offset and leaves the
 * horizontal distance at 0.
 */
package com.draravo.YouMiWalk.base.baseadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomSnapHelper extends PagerSnapHelper {
    private OrientationHelper mVerticalHelper;

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollVertically())
            //屏幕向下滑动时  distanceToTop > 0  屏幕向上滑动时  distanceToTop < 0
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        else {
            out[1] = 0;
        }
        return out;
    }

    private int distanceToStart(@NonNull View targetView, OrientationHelper helper) {
        // Example: with a decorated top of -120 and no top padding, the result is -120, and the
        // list scrolls by that amount to bring the item's top back to the edge.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }



    /**
     * 当SnapHelper被目标RecyclerView使用attachToRecyclerView(RecyclerView recyclerView)时，自动调用
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findStartView(layoutManager, getVerticalHelper(layoutManager));
    }

    /**
     * 判断当前的布局RecyclerView的LayoutManager的类型，
     * 目前我们使用的 {@link LinearLayoutManager} 属于{@link LinearLayoutManager}
     * 而且{@link LinearLayoutManager}还分为水平的和垂直的，所以在这里判断一下
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastChildPosition = linearLayoutManager.findLastVisibleItemPosition();
            // A value of -1 means no child is laid out, so there is nothing to snap to.
            if (firstChildPosition == -1) {
                return null;
            }
            if (lastChildPosition == layoutManager.getItemCount() - 1) {//最底部了  就以最后可见的为返回值
                return layoutManager.findViewByPosition(lastChildPosition);
            }
            // Integer division runs first, so a 300px item gives 300/3*2 = 200: a decorated bottom
            // at 250 keeps this item, and one at 150 moves to position + 1. The end > 0 check also
            // rejects an item that has scrolled fully above.
            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
            //如果可见部分不少于三分之二就以这个view为返回，否则就是他下一个
            if ((helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 3 * 2) && helper.getDecoratedEnd(firstChildView) > 0)
                return firstChildView;
            else
                return layoutManager.findViewByPosition(firstChildPosition + 1);
        } else {
            // Other layout managers use PagerSnapHelper's own choice of target.
            return super.findSnapView(layoutManager);
        }

    }

    /**
     * 获取垂直方向上的Helper
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Built once and then reused, so it stays tied to the first layout manager passed in.
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }
}
