// Small working replacement of the OkGo HTTP library: request builder run on OkHttp, results posted to the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    /**
     * No cache modes, retries or common headers apply here, unlike the library.
     */
    public void execute(final Callback<T> callback) {
        okhttp3.Request request = builder().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, new Response<T>(-1, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    // Every status of 400 or more is an error here; the library errs only on 404
                    // and 5xx, handing other codes to convertResponse.
                    if (code >= 400) {
                        deliver(callback, false, new Response<T>(code, null));
                    } else {
                        deliver(callback, true, new Response<T>(code, callback.convertResponse(response)));
                    }
                } catch (IOException e) {
                    deliver(callback, false, new Response<T>(code, null));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final boolean ok, final Response<T> response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
