/*
 * Encodes a given string as a QR code image once, at construction, and shows it in a separate
 * inner Dialog with a close icon. The bitmap is built from the constructor argument, so different
 * content needs a new dialog.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.utils.QRCodeUtil;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class QRcodeDialog extends Dialog {
    private Dialog mDialog;

    private Context mcontext;
    private View.OnClickListener mListener;

    public QRcodeDialog(@NonNull Context context, String content, View.OnClickListener listener) {
        super(context);
        mcontext = context;
        this.mListener = listener;
        initDialog(content);
    }
    /**
     * Without a listener the close icon only dismisses.
     */
    public QRcodeDialog(@NonNull Context context, String content) {
        super(context);
        mcontext = context;
        initDialog(content);
    }
    @Override
    public void show() {
        // Back presses and outside touches are disabled, leaving the close icon as the way to
        // dismiss.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }
    private void initDialog(String content) {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popwin_anim_style);//可添加自己的动画
        final View view = View.inflate(mcontext, R.layout.dialog_qrcode, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup)view);
        ImageView QRcodeView = (ImageView) view.findViewById(R.id.codeIv);
        // The image is requested at 145 by 145 with black and white colours; the remaining
        // arguments go straight to QRCodeUtil.
        Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap(content, 145, 145, "UTF-8","H", "0", Color.BLACK, Color.WHITE,null,0.2F);;
        QRcodeView.setImageBitmap(mBitmap);
        // Dismiss runs before the listener, so the listener is called with the dialog already
        // closing.
        view.findViewById(R.id.closeIv).setOnClickListener(v -> {
            if(mDialog != null){
                mDialog.dismiss();
            }
           if(mListener != null){
               mListener.onClick(v);
           }
        });

        window.setContentView(view);
    }
}
