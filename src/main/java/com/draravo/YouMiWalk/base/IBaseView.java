/*
 * Callbacks a view receives from requests, each tagged with the requestCode that started it.
 */
package com.draravo.YouMiWalk.base;

/**
 * Description：基类mvp view
 */

public interface IBaseView {

    void showError(int code,String msg,int requestCode);
    void showSuccess(Object data,int requestCode);
}
