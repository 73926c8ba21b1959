/*
 * Shows a centered message box with an info line, an optional description and two buttons. The
 * constructor builds the inner Dialog at once, so the setters can change texts and visibility
 * before show. In show, back-key and outside-tap closing are switched off, and both buttons hand
 * the tapped view to the same listener.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.draravo.YouMiWalk.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class ShowInfoDialog extends Dialog {


    private Dialog mDialog;
    private TextView infoTv, desTv, cancelTv, OkTv;
    private View.OnClickListener mListener;
    private Context mcontext;

    public ShowInfoDialog(Context mcontext, String info, View.OnClickListener onClickListener) {
        super(mcontext);
        this.mcontext = mcontext;
        this.mListener = onClickListener;
        initDialog(info);
    }

    public ShowInfoDialog(Context mcontext, String info) {
        super(mcontext);
        this.mcontext = mcontext;
        initDialog(info);
    }

    /**
     * Back key and outside taps are disabled on every call, so a button tap is the only way to
     * close the box.
     */
    @Override
    public void show() {
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void setDes(String des) {
        desTv.setVisibility(View.VISIBLE);
        desTv.setText(des);
    }

    public void setSubmitInfo(String submit) {
        OkTv.setText(submit);
    }

    public void setCancelInfo(String cancel) {
        cancelTv.setText(cancel);
    }

    /**
     * GONE removes the cancel button from layout instead of leaving an empty gap.
     */
    public void setCancelVis(boolean cancel) {
        if (cancel) {
            cancelTv.setVisibility(View.VISIBLE);
        } else {
            cancelTv.setVisibility(View.GONE);
        }
    }

    private void initDialog(String info) {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        Window window = mDialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.popwin_anim_style);
        final View view = View.inflate(mcontext, R.layout.dialog_show_info, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        infoTv = view.findViewById(R.id.infoTv);
        infoTv.setText(info);
        desTv = view.findViewById(R.id.desTv);
        cancelTv = view.findViewById(R.id.cancelTv);
        OkTv = view.findViewById(R.id.OkTv);
        // Both handlers dismiss first and then forward the view, so the listener tells cancel from
        // OK by view id (cancelTv or OkTv). With the two-argument constructor mListener stays
        // null, and a tap only dismisses.
        cancelTv.setOnClickListener(view1 -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(view1);
            }
        });
        OkTv.setOnClickListener(view1 -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(view1);
            }
        });
        window.setContentView(view);

    }
}
