/*
 * Presents a bottom share sheet whose five channel buttons each ask the server for share content
 * tagged with a channel number, then act on the reply in showSuccess. showDialog builds a fresh
 * inner Dialog through initShareDialog and shows it. That inner dialog, not this object, is what
 * appears on screen, and each channel button dismisses it right after sending its request. The
 * channel in the reply picks the action: a QR code dialog, a WechatShare web share, or a
 * plain-text clipboard copy of the link or the invite code. The setters only store values on this
 * object.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.draravo.YouMiWalk.Bean.my.GetShareContentBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.IBaseView;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.wechatshare.WechatShare;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class ShareInfoDialog extends Dialog implements IBaseView {


    /**
     * Receives the GetShareContent calls. With the listener constructor the request is built
     * around this dialog. With the other constructor, where results go depends on how the supplied
     * request object was set up.
     */
    private NetworkRequest networkRequest;
    private View.OnClickListener mListener;
    /**
     * Rebuilt on every showDialog call, so the view and its listeners are fresh each time. It is
     * null until the first call.
     */
    public Dialog dialog;
    Activity activity;
    private String qqUrl = "http://img.example/system/logo.png";
    private int type = -1;
    private String title, content, url, imgUrl, tag;
    private Bitmap bit;


    /**
     * The share buttons call networkRequest. Built with a listener, the dialog sends its own
     * requests and handles their results in showSuccess.
     */
    public ShareInfoDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        this.mListener = listener;
        this.networkRequest = new NetworkRequest(this);
    }

    public ShareInfoDialog(Activity activity, NetworkRequest networkRequest) {
        super(activity);
        this.activity = activity;
        this.networkRequest = networkRequest;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDeta(String title, String content, String url, String imgUrl, Bitmap bitmap) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imgUrl = imgUrl;
        this.bit = bitmap;
    }

    /**
     * initShareDialog must run first, because it assigns dialog, which is null before then.
     */
    public void showDialog() {
        initShareDialog();
        dialog.show();
    }

    public void initShareDialog() {
        //自定义对话框
        dialog = new Dialog(activity, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.popwin_anim_style);
        final View view = View.inflate(activity, R.layout.dialog_share_info, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        // Each channel button sends GetShareContent(0, n), with n running from 1 for codeLinear to
        // 5 for copyLinear, and then dismisses the sheet. showSuccess works from activity rather
        // than from the sheet, so dismissing here does not stop what it does with the reply.
        view.findViewById(R.id.codeLinear).setOnClickListener(view1 -> {
            networkRequest.GetShareContent(0,1);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.wxLinear).setOnClickListener(view1 -> {
            networkRequest.GetShareContent(0,2);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.pyqLinear).setOnClickListener(view1 -> {
            networkRequest.GetShareContent(0,3);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.urlLinear).setOnClickListener(view1 -> {
            networkRequest.GetShareContent(0,4);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.copyLinear).setOnClickListener(view1 -> {
            networkRequest.GetShareContent(0,5);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        //取消
        view.findViewById(R.id.cancelTv).setOnClickListener(view1 -> {
            // Cancel only closes the sheet; no request is sent.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // The content view is set before the layout call. MATCH_PARENT width with WRAP_CONTENT
        // height makes the bottom-gravity sheet span the screen width while taking only the height
        // its content needs.
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 处理分享内容的请求结果，按分享渠道执行分享或复制
     */
    @Override
    public void showSuccess(Object response, int flag) {
        // Only responses with flag ConfigConstant.My.GETSHARECONTENT are handled. Any other flag,
        // a null bean or null data does nothing.
        if (flag == ConfigConstant.My.GETSHARECONTENT) {
            // The response is turned into a string and parsed as GetShareContentBean before any
            // channel handling.
            GetShareContentBean getShareContentBean = GsonUtil.GsonToBean(response.toString(), GetShareContentBean.class);
            if (getShareContentBean != null) {
                if (getShareContentBean.getData() != null) {
                    GetShareContentBean.DataBean dataBean = getShareContentBean.getData();
                    // The branch follows the shareChannel in the reply, not which button was
                    // tapped. For example, a reply carrying 4 copies getLinkUrl to the clipboard.
                    // Values outside 1 to 5 match no case, so nothing happens.
                    switch (dataBean.getShareChannel()) {
                        case 1:
                            // Channel 1 shows the link URL in a QRcodeDialog built on the
                            // activity.
                            QRcodeDialog qrCodeDialog = new QRcodeDialog(activity, dataBean.getLinkUrl());
                            qrCodeDialog.show();
                            break;
                        case 2:
                            // Channels 2 and 3 differ only in the last sendWeb argument, 0 versus
                            // 1. Both send only when isWXAppInstalled returns true; otherwise a
                            // short toast is shown. The check and the send each build their own
                            // WechatShare.
                            if (new WechatShare(activity).api().isWXAppInstalled()) {
                                new WechatShare(activity).sendWeb(dataBean.getTitle(), dataBean.getDescribe(), dataBean.getLinkUrl(), 0);
                            } else {
                                ToastUtils.showShortToast(activity, "您还未安装微信客户端");
                            }

                            break;
                        case 3:
                            if (new WechatShare(activity).api().isWXAppInstalled()) {
                                new WechatShare(activity).sendWeb(dataBean.getTitle(), dataBean.getDescribe(), dataBean.getLinkUrl(), 1);
                            } else {
                                ToastUtils.showShortToast(activity, "您还未安装微信客户端");
                            }

                            break;
                        case 4:
                            // Channel 4 copies the link URL and channel 5 copies the invite code,
                            // both as plain text under the label "Label", each followed by a short
                            // toast.
                            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", dataBean.getLinkUrl());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            ClipboardManager clipboard2 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip2 = ClipData.newPlainText("Label", dataBean.getInviteCode());
                            clipboard2.setPrimaryClip(clip2);
                            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            }
        }
    }

    @Override
    public void showError(int errCode, String errMsg, int flag) {
        // Calls UtilsDialog.hintDialog for every failure, whatever the errCode, errMsg or flag.
        UtilsDialog.hintDialog();

    }

}
