/*
 * Process-wide singleton that guards an `INet` implementation supplied through `init`. Each
 * request method checks connectivity first: when offline, it calls `error(100, …)` on the callback
 * synchronously and never reaches the delegate. `cancel` delegates with no check. `init` must run
 * before any request or cancel, because until then `httpRequest` is null. `getBitmap` is a
 * separate blocking download that does not use the delegate.
 */
package com.draravo.YouMiWalk.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draravo.YouMiWalk.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 主持请求，加一层包装
 */
public class HttpRequestPresenter implements INet {
    public static final int GET = 0x01;
    public static final int POST = 0x02;

    /**
     * Created eagerly when the class loads, so `getSingleton()` always returns the same non-null
     * instance.
     */
    private static HttpRequestPresenter instance = new HttpRequestPresenter();
    private INet httpRequest;

    /**
     * Replaces the delegate for all callers, since there is only the one shared instance.
     */
    public void init(INet httpRequest) {
        this.httpRequest = httpRequest;
    }

    public static HttpRequestPresenter getSingleton() {
        return instance;
    }

    @Override
    public void get(String url, HttpMap paramsMap, IRequestCallback requestCallback) {
        // Callers can treat code 100 as "no network". It also comes back through `error`, never as
        // an exception.
        if (!NetUtils.getInstance().isOnline(MyApplication.getApplication())) {
            requestCallback.error(100, "当前无网络，连接网络才能继续使用呦");
            return;
        }
        httpRequest.get(url, paramsMap, requestCallback);
    }

    @Override
    public void post(String url, HttpMap paramsMap, IRequestCallback requestCallback) {
        if (!NetUtils.getInstance().isOnline(MyApplication.getApplication())) {
            requestCallback.error(100, "当前无网络，连接网络才能继续使用呦");
            return;
        }
        httpRequest.post(url, paramsMap, requestCallback);
    }

    @Override
    public void upload(String url, String filePath, HttpMap paramsMap, IRequestCallback requestCallback) {
        if (!NetUtils.getInstance().isOnline(MyApplication.getApplication())) {
            requestCallback.error(100, "当前无网络，连接网络才能继续使用呦");
            return;
        }
        httpRequest.upload(url, filePath, paramsMap, requestCallback);
    }



    @Override
    public void downFile(String url, String dir, String name, String fileType, IRequestCallback downloadCallback) {
        if (!NetUtils.getInstance().isOnline(MyApplication.getApplication())) {
            downloadCallback.error(100, "当前无网络，连接网络才能继续使用呦");
            return;
        }
        httpRequest.downFile(url, dir, name, fileType, downloadCallback);
    }

    @Override
    public void cancel(Object tag) {
        // Cancelling is allowed offline, so that pending requests can still be dropped.
        httpRequest.cancel(tag);
    }


    /**
     * Downloads and decodes an image synchronously, which blocks the calling thread; on Android
     * that means it must run off the main thread. It returns null for a malformed URL, an I/O
     * failure, or data that `BitmapFactory` cannot decode.
     */
    public Bitmap getBitmap(String path) {
        URL url = null;
        try {
            //网址
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Only reached as null when the URL failed to parse above.
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            //获取连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //使用核心类的setDoInput方法设置这个连接是否可以有输入数据
            conn.setDoInput(true);
            //使用connect方法建立到远程对象的实际连接
            conn.connect();
            //使用核心类的getInputStream从URL连接获取输入流
            InputStream is = conn.getInputStream();
            //从输入流解码出位图
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


}
