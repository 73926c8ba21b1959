/*
 * Shows a fixed layout in a separate inner Dialog whose close icon counts down from 2 to 1. The
 * icon only works once a two-second timer finishes. The timer starts in the constructor, not in
 * show, so the wait is measured from construction. show makes the inner dialog non-cancelable, so
 * back presses and outside touches do nothing and the close icon is the way out.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.draravo.YouMiWalk.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class GameGuizeDialog extends Dialog {
    /**
     * This is the window actually displayed; the Dialog this class extends is not the one show
     * puts on screen.
     */
    private Dialog mDialog;

    private Context mcontext;
    private View.OnClickListener mListener;
    private CountDownTimer timer;
    private ImageView closeIv;
    private boolean isClose = false;

    public GameGuizeDialog(@NonNull Context context, String content, View.OnClickListener listener) {
        super(context);
        mcontext = context;
        this.mListener = listener;
        initDialog();
    }
    public GameGuizeDialog(@NonNull Context context) {
        super(context);
        mcontext = context;
        initDialog();
    }
    @Override
    public void show() {
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }
    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popwin_anim_style);
        final View view = View.inflate(mcontext, R.layout.dialog_gameguize, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup)view);

        closeIv = (ImageView) view.findViewById(R.id.closeIv);

        countDown();
        closeIv.setOnClickListener(v -> {
            // Clicks are ignored until onFinish has both cleared timer and set isClose, which is
            // about two seconds after construction.
            if(timer!=null || !isClose || mDialog == null) return;
            mDialog.dismiss();
        });

        window.setContentView(view);
    }
    /**
     * 倒计时
     */
    private void countDown() {
        // Ticks every 1000 ms over 2000 ms: a tick with more than 1000 ms left, such as 1995,
        // shows close_2, and one with 1000 or less shows close_1.
        timer = new CountDownTimer(2 * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(millisUntilFinished <= 2000 && millisUntilFinished > 1000) {
                    closeIv.setImageResource(R.drawable.close_2);
                }else if(millisUntilFinished <=1000) {
                    closeIv.setImageResource(R.drawable.close_1);
                }
            }

            @Override
            public void onFinish() {
                // Clearing timer here is half of the condition the close listener checks.
                if(timer!=null){
                    timer.cancel();
                    timer = null;
                }
                closeIv.setImageResource(R.drawable.close);
                isClose = true;
            }
        }.start();
    }
}
