/*
 * Turns raw response text into success or error calls. Text that contains "code" or "Code" is
 * parsed as a `BaseBean` envelope: code 0 goes to `onSuccess`, any other code goes to `error`.
 * Text without either substring is passed to `onSuccess` unchanged. The default `error` only logs,
 * so subclasses override it to react.
 */
package com.draravo.YouMiWalk.net;

import android.util.Log;

import com.google.gson.Gson;
import com.draravo.YouMiWalk.Bean.activity.AddSignInBean;
import com.draravo.YouMiWalk.base.BaseBean;
import com.draravo.YouMiWalk.utils.GsonUtil;

public abstract class ModelCallback<T> implements IRequestCallback {
    @Override
    public void success(String data) {
        Log.e("ModelCallback", "success: " + data);
        // This is a plain substring test, so the word anywhere in the body, even inside a value,
        // sends it down the envelope path.
        if (data.contains("code") || data.contains("Code")) {//判断返回的标准数据格式
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    // The raw JSON string is delivered, not the parsed bean. The cast is
                    // unchecked, so a `T` other than `String` fails only where the subclass uses
                    // the value.
                    onSuccess((T) data);
                } else {
                    Log.e("ModelCallback", "" + baseBean.getMessage());
                    // When a failure body carries "resultId", that id, read through the
                    // `AddSignInBean` structure, replaces the server message passed to `error`.
                    if (data.indexOf("resultId") != -1) {
                        baseBean.setMessage(GsonUtil.GsonToBean(data, AddSignInBean.class).getData().getCommonGoldParam().getResultId()+"");
                        error(baseBean.getCode(), baseBean.getMessage());
                    } else {
                        error(baseBean.getCode(), baseBean.getMessage());
                    }
                }
            } else {
                Log.e("ModelCallback", "onError: 网络请求异常");
                error(100, "网络请求异常");
            }
        } else {
            onSuccess((T) data);
        }
    }


    public abstract void onSuccess(T data);

    @Override
    public void error(int code, String msg) {
        Log.e("ModelCallback", "error:  " + code + "          " + msg);
    }
}
