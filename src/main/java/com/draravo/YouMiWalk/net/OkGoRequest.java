/*
 * Carries out the model layer's requests with the OkGo HTTP library and reports each result
 * through an IRequestCallback. post and upload sign their form fields the same way. Every entry
 * except sign is written as key=value, joined by &, and a fixed salt is appended. The MD5 hex of
 * that string is concatenated with the timestamp entry and hashed again, and the result is sent as
 * sign. Uploads also shrink large image files first, while downloads save to disk and report the
 * saved path.
 */
package com.draravo.YouMiWalk.net;

import android.text.TextUtils;
import android.util.Log;

import com.draravo.YouMiWalk.MyApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OkGoRequest implements INet {
    @Override
    public void get(final String url, final HttpMap params, final IRequestCallback callback) {
    }

    @Override
    public void post(final String url, final HttpMap params, final IRequestCallback callback) {
        // The signed string follows the order in which the map yields its keys; the same fields in
        // another order give a different digest.
        Set<String> keys = params.keySet();
        Iterator<String> it = keys.iterator();
        String value;
        StringBuffer signSource = new StringBuffer();
        HttpParams postParams = new HttpParams();
        while (it.hasNext()) {
            String key = it.next();
            // An incoming sign entry is left out of the signed text; it gets an empty value here,
            // and the computed signature is put under the same key after the loop.
            if (key.equals("sign")) {
                postParams.put(key, "");
                continue;
            }
            value = String.valueOf(params.get(key));
            signSource.append(key);
            signSource.append("=");
            signSource.append(value);
            signSource.append("&");
            postParams.put(key, value);
        }
        // Drops the trailing &: for {a=1, b=2} the source becomes a=1&b=2 before the salt is
        // added.
        signSource.delete(signSource.length() - 1, signSource.length());

        // sign = md5(md5(key=value&...+salt) + timestamp)
        signSource.append("SIGN_SALT_PLACEHOLDER");
        // Nesting, for example: inner = md5hex("a=1&b=2" + salt), a 32-character string; then sign
        // = md5hex(inner + the timestamp value). When timestamp is a map entry, it also appears
        // inside the first hash.
        String sign = getSaltMD5(getSaltMD5(signSource.toString()) + params.get("timestamp"));

        postParams.put("sign", sign);
        // Tagged with the url, so cancel(url) can stop it. The body string is passed on untouched,
        // and any failure is reported with the HTTP code and one fixed message.
        OkGo.<String>post(url)
                .tag(url)
                .params(postParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.success(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.error(response.code(), "网络请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void upload(final String url, String filePath, HttpMap params, final IRequestCallback callback) {
        // An empty path returns without sending, so the callback is never called.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        List<File> fileParams = new ArrayList<>();
        File file = new File(filePath);
        // Only files over 512000 bytes are considered for compression; File.length gives 0 for a
        // missing file, so such a path is attached unchanged.
        if (file.length() > 500 * 1024) {
            if (!TextUtils.isEmpty(filePath)) {
                if (MediaFileUtil.isImageFileType(filePath)) {
                    try {
                        // Compressor writes a smaller copy and returns it; that copy, not the
                        // original, is attached.
                        file = new Compressor(MyApplication.getApplication()).compressToFile(new File(filePath));
                        fileParams.add(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Sent as it is when it cannot be compressed.
                        fileParams.add(file);
                    }
                } else {
                    // Large files that are not images are sent uncompressed.
                    fileParams.add(new File(filePath));
                }
            }
        } else {
            fileParams.add(new File(filePath));
        }

        // Same signing steps as post; the two must build sign identically.
        Set<String> keys = params.keySet();
        Iterator<String> it = keys.iterator();
        String value;
        StringBuffer signSource = new StringBuffer();
        HttpParams postParams = new HttpParams();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals("sign")) {
                postParams.put(key, "");
                continue;
            }
            value = String.valueOf(params.get(key));
            signSource.append(key);
            signSource.append("=");
            signSource.append(value);
            signSource.append("&");
            postParams.put(key, value);
        }
        signSource.delete(signSource.length() - 1, signSource.length());
        signSource.append("SIGN_SALT_PLACEHOLDER");
        String sign = getSaltMD5(getSaltMD5(signSource.toString()) + params.get("timestamp"));
        postParams.put("sign", sign);

        // Every file goes in the multipart field files; unlike post, this request sets no tag.
        OkGo.<String>post(url)
                .addFileParams("files", fileParams)
                .params(postParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.success(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        callback.error(response.code(), "网络请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void downFile(String url, String filePath, String fileName, String suffix, final IRequestCallback callback) {
        // Tagged with suffix, so cancel(suffix) stops it. FileCallback writes the body to fileName
        // inside filePath, and success reports that file's absolute path.
        OkGo.<File>get(url).tag(suffix)
                .execute(new FileCallback(filePath, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("postTaskDownImageBack", response.body().getAbsolutePath());
                        callback.success(response.body().getAbsolutePath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        callback.error(response.code(), "网络请求失败，请稍后重试");
                    }
                });
    }

    @Override
    public void cancel(Object tag) {
        // Cancels the queued or running requests on OkGo's shared client whose tag equals the
        // given object.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }

    /**
     * Returns the MD5 digest of psd as 32 lowercase hex characters, with the string turned into
     * bytes in the platform's default charset. No salt is added here; post and upload append it
     * beforehand.
     */
    public static String getSaltMD5(String psd) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(psd.getBytes());

        return getString(md.digest());

    }


    /**
     * Each byte becomes two hex digits: -1 is shifted to 255 and written ff, and 10 gets a leading
     * 0 to give 0a, so every byte takes exactly two characters.
     */
    private static String getString(byte[] sign) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sign.length; i++) {
            int value = sign[i];
            if (value < 0)
                value += 256;
            if (value < 16)
                sb.append("0");
            sb.append(Integer.toHexString(value));
        }
        return sb.toString();
    }
}
