/*
 * Holds a presenter's view through a soft reference, so getView can return null once the view is
 * collected or after unBind.
 */
package com.draravo.YouMiWalk.base;

import java.lang.ref.SoftReference;

/**
 * Description：基类MVP
 */

public class BasePresenter {

    /**
     * 关联view的(接口)软引用
     **/
    private SoftReference<IBaseView> mView;

    public BasePresenter(IBaseView mView){

        this.mView=new SoftReference<>(mView);
    }

    /**
     * get view软引用
     */
    protected IBaseView getView() {
        if (mView != null) {
            return mView.get();
        }
        return null;
    }


    /** 解除关联View (接口)的软引用 **/
    public void unBind() {

        // Once the reference is cleared and dropped, getView returns null.
        mView.clear();
        mView=null;

    }

}
