package com.draravo.YouMiWalk.base.baseadapter;

/**
 * Callbacks for page-by-page scrolling: setup finished, a page leaving, a page becoming current.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放当前视图
     * @param isNext     是否是下一个
     * @param position   索引
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 进入到当前视图
     * @param position   索引
     * @param isBottom   是否滑动到底部
     */
    void onPageSelected(int position, boolean isBottom);

}
