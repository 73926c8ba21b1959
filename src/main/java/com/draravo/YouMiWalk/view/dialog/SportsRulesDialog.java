/*
 * Shows a centered rules box that cannot be closed during its first two seconds. Construction
 * builds the inner Dialog and starts a two-second countdown that changes the close icon on each
 * tick. Once the countdown ends, tapping the icon dismisses the box. Back-key and outside-tap
 * closing are switched off in show.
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

import com.draravo.YouMiWalk.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class SportsRulesDialog extends Dialog {

    private Dialog mDialog;
    private ImageView closeIv;
    private Context mcontext;
    private View.OnClickListener mListener;
    private CountDownTimer timer;
    private boolean isClose = false;

    public SportsRulesDialog(Context mcontext, String info, View.OnClickListener onClickListener) {
        super(mcontext);
        this.mcontext = mcontext;
        this.mListener = onClickListener;
        initDialog();
    }

    public SportsRulesDialog(Context mcontext) {
        super(mcontext);
        this.mcontext = mcontext;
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
        //设置显示位置
        window.setGravity(Gravity.CENTER);
        //设置动画
        window.setWindowAnimations(R.style.popwin_anim_style);
        final View view = View.inflate(mcontext, R.layout.dialogsportsrules, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        closeIv = view.findViewById(R.id.closeIv);
        // The countdown starts here, at construction, so any time that passes before show counts
        // toward the two seconds.
        countDown();
        closeIv.setOnClickListener(v -> {
            // Both conditions hold only after onFinish, which clears timer and sets isClose;
            // earlier taps do nothing.
            if (timer == null && isClose) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
    }

    private void countDown() {
        //总时间  每间隔时间
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
                if (l <= 2000 && l > 1000) {
                    closeIv.setImageResource(R.drawable.close_2);
                } else if (l <= 1000) {
                    closeIv.setImageResource(R.drawable.close_1);
                }
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                closeIv.setImageResource(R.drawable.close);
                isClose = true;
            }
        }.start();
    }
}
