/*
 * Receives a request outcome: raw response text, or an error code and message.
 */
package com.draravo.YouMiWalk.net;

/**
 * 网络请求返回回调
 */
public interface IRequestCallback {
    void success(String data);
    void error(int code,String msg);

}
