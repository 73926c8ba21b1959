/*
 * Reward popup with a text line showing a gain in gold or experience over a background image that
 * spins without end. A tap on the relative layout closes the inner Dialog and forwards the tap to
 * the listener. The animation and click handling are wired once, in the constructor, and show only
 * makes the inner dialog non-cancelable before displaying it.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draravo.YouMiWalk.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class GoldViewDialog extends Dialog {
    private Dialog mDialog;

    private Context mcontext;
    private View.OnClickListener mListener;
    private int gold = 0;
    private TextView goldTv;
    public GoldViewDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);

        this.mListener = listener;
        this.mcontext = context;
        initDialog();
    }
    /**
     * setGold and setEXP write the same TextView, so whichever runs last is shown; setGold(50),
     * for example, shows "+50金币".
     */
    public void setGold(int gold) {
        this.gold = gold;
        goldTv.setText("+" + gold + "金币");
    }

    public void setEXP(int exp){
        goldTv.setText("+" + exp + "经验");
    }

    @Override
    public void show() {
        // Cancel and outside-touch are off, so tapping the layout is the only dismissal path here.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }
    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popwin_anim_style);//可添加自己的动画
        final View view = View.inflate(mcontext, R.layout.dialog_goldview, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);


        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.relative);
        ImageView bgIv = (ImageView) view.findViewById(R.id.iv_bg);
        goldTv = (TextView) view.findViewById(R.id.goldTv);


        // Dismisses, then passes the clicked view to the listener when one was given.
        layout.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        //动画
        //创建一个RotateAnimation对象并设置动画属性，起始角度，结束角度，和X,Y轴中心点。
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        //设置匀速旋转
        animation.setInterpolator(lir);
        //设置旋转一周的时长(数值越大转的越慢)
        animation.setDuration(5500);
        //设置无限旋转
        animation.setRepeatCount(Animation.INFINITE);
        // Keeps the end transformation applied, so the image stays at its last angle rather than
        // snapping back between runs.
        animation.setFillAfter(true);
        //设置动画延迟(10ms)
        animation.setStartOffset(10);
        //开始执行
        bgIv.setAnimation(animation);

        window.setContentView(view);
    }
}
