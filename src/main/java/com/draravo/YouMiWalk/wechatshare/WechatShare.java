/*
 * Shares a local image or a web link to WeChat through the open SDK. Each constructor creates an
 * IWXAPI for the given activity, stores it in the static api field, registers the app id and hands
 * the activity's intent to iwxapiEventHandler. sendImg and sendWeb then build a WXMediaMessage
 * with a 150 by 150 thumbnail. They wrap it in a SendMessageToWX.Req tagged by buildTransaction
 * and send it to the chosen scene. Result codes that reach the handler are shown as a long toast.
 */
package com.draravo.YouMiWalk.wechatshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * 功能:　　微信分享
 */
public class WechatShare {
    private Activity activity;
    /**
     * Local image file read by sendImg; only the two-argument constructor sets it.
     */
    private String path;
    public WechatShare(Activity activity,String path) {
        this.activity = activity;
        this.path = path;
        registerWechat();
    }
    public WechatShare(Activity activity) {
        this.activity = activity;
        registerWechat();
    }


    /**
     * Static, so the most recently constructed instance decides which IWXAPI the sendReq calls in
     * this class use.
     */
    public static IWXAPI api;

    public IWXAPI api() {
        return  WXAPIFactory.createWXAPI(activity, Constants.APP_ID, false);
    }


    /**
     * Thumbnails are scaled to exactly this width and height, ignoring aspect ratio: a 600 by 300
     * photo becomes 150 by 150.
     */
    private static final int THUMB_SIZE = 150;

    public void registerWechat() {
        api = api();
        // 将AppId注册到微信平台
        api.registerApp(Constants.APP_ID);
        try {
            // Lets the handler react if the activity was launched with a WeChat callback intent; a
            // failure is only printed, so construction still completes.
            api.handleIntent(activity.getIntent(), iwxapiEventHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * path:本地路径
     * scene：发送类型：SendMessageToWX.Req.WXSceneTimeline：发送到朋友圈
     * SendMessageToWX.Req.WXSceneSession：发送到会话
     * @param scene
     */
    public void sendImg(int scene) {

        File file = new File(path);
        // A missing file only logs and returns, so nothing is sent.
        if (!file.exists()) {
            Log.i("微信","文件不存在");
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        // The full image goes by path; only the thumbnail below is sent as bytes.
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bmp = BitmapFactory.decodeFile(path);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The full-size decode is freed once the scaled copy exists; only the thumbnail is kept.
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * @param title:分享标题
     * * @param description:分享内容
     * @param webpageUrl:链接地址
     */
    public void sendWeb(String title, String description,String webpageUrl, int scene) {
        // A null or empty title aborts silently; description and URL are not checked.
        if (title==null||title.length()==0){
            return;
        }
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        // 填写网页的url
        webpage.webpageUrl = webpageUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // 填写网页标题、描述、位图
        msg.title = title;
        msg.description = description;

        // The launcher icon serves as the link's thumbnail, scaled the same way as in sendImg.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        if (bmp != null) {
            bmp.recycle();
        }
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }


    /**
     * Turns the response code into a string resource id, with the default branch covering any
     * unlisted code, and shows that text as a long toast.
     */
    public IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {
        @Override
        public void onResp(BaseResp baseResp) {
            int result = 0;

            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = R.string.errcode_success;
                    Log.e("WechatShare",R.string.errcode_success+"");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = R.string.errcode_deny;
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    result = R.string.errcode_unsupported;
                    break;
                default:
                    result = R.string.errcode_unknown;
                    break;
            }

            ToastUtils.showLongToast(activity, activity.getString(result));
        }

        @Override
        public void onReq(BaseReq baseReq) {
            // No request type is handled; every incoming request is ignored.
            switch (baseReq.getType()) {
                default:
                    break;
            }
        }
    };

    /**
     * Tags a request with its kind and the current time in milliseconds, so "img" gives "img"
     * followed by the millisecond count; a null type yields the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }
}
