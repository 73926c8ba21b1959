/*
 * Shows a centered agreement prompt whose description links to two web pages, with cancel and
 * agree buttons below. Nothing is built in the constructor. showDialog calls initShareDialog,
 * which creates a new inner Dialog and view and fills the description through setDes; showDialog
 * then shows it. Tapping a link opens WebViewActivity with the page address in the "url" extra.
 * Either button dismisses the prompt and passes the tapped view to the listener.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.view.CircleMovementMethod;
import com.draravo.YouMiWalk.view.SpannableClickable;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class XiyiZhengCeDialog extends Dialog {


    public Dialog dialog;
    Context mcontext;
    private TextView desTv;
    private View.OnClickListener mListener;

    public XiyiZhengCeDialog(Context mcontext, View.OnClickListener l) {
        super(mcontext);
        this.mcontext = mcontext;
        this.mListener = l;

    }

    /**
     * Each call builds a new dialog and view, so no earlier instance is reused.
     */
    public void showDialog() {
        initShareDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    public void initShareDialog() {
        //自定义对话框
        dialog = new Dialog(mcontext, R.style.dialogNoSoft);
        Window window = dialog.getWindow();
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.popwin_anim_style);
        final View view = View.inflate(mcontext, R.layout.dialog_yingyongbao, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        desTv = view.findViewById(R.id.desTv);
        // setDes needs desTv, which is assigned on the line above. Calling setDes before
        // initShareDialog would find desTv null.
        setDes();
        //取消
        view.findViewById(R.id.cancelTv).setOnClickListener(view1 -> {
            // Both buttons share one listener, which can tell cancel from OK by view id. The back
            // key still cancels the prompt, because cancelable keeps its default, and that path
            // never reaches the listener.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(view1);
            }
        });

        view.findViewById(R.id.OkTv).setOnClickListener(view1 -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(view1);
            }
        });

        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the text from plain sentence pieces around two clickable spans, so only the bracketed
     * titles react to taps.
     */
    public void setDes() {
        // Both colors are colorPrimary. desTv must be given this movement method, because a
        // TextView routes taps to clickable spans only through one; without it the titles would
        // show but do nothing.
        CircleMovementMethod circleMovementMethod = new CircleMovementMethod(mcontext.getResources().getColor(R.color.colorPrimary),
                mcontext.getResources().getColor(R.color.colorPrimary));
        desTv.setVisibility(View.VISIBLE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("为提供更好的服务，在使用产品之前请查看");
        stringBuilder.append(setClickableSpan("《用户使用协议》","http://www.walkapp.example/register.html"));
        stringBuilder.append("和");
        stringBuilder.append(setClickableSpan("《用户隐私政策》","http://www.walkapp.example/privacy.html"));
        stringBuilder.append("，如您同意，请点击“同意”开始接受我们的服务。");
        desTv.setText(stringBuilder);
        //必须
        desTv.setMovementMethod(circleMovementMethod);
    }

    @NonNull
    private SpannableString setClickableSpan(String s, String url) {
        // The span covers the whole title, from 0 to its length (8 for 《用户使用协议》).
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended next to it from joining the link.
        SpannableString clauseSs = new SpannableString(s);
        clauseSs.setSpan(new SpannableClickable() {
            @Override
            public void onClick(View v) {
                // url is captured from this call, so each span opens its own page.
                Intent intent = new Intent(mcontext, WebViewActivity.class);
                intent.putExtra("url", url);
                mcontext.startActivity(intent);
            }
        }, 0, clauseSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return clauseSs;
    }


}
