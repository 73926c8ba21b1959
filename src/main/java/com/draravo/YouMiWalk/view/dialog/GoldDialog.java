/*
 * Reward dialog that shows a gold amount, an optional receive button and a close icon, all inside
 * a separate inner Dialog. The close icon unlocks after a two-second countdown. At construction
 * the IsAudit preference decides between two paths: load an express ad into mExpressContainer
 * after a 50 ms delay, or show a placeholder image; either way the countdown then starts. Setters
 * write to the inflated views directly, so they only work after the constructor. codeId and
 * adContent must be set before the delayed ad load runs for it to use them.
 */
package com.draravo.YouMiWalk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.ad.XinxiliuAd;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.view.vciv.DensityUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class GoldDialog extends Dialog {
    private Dialog mDialog;

    private Context mcontext;
    private View.OnClickListener mListener;
    private ImageView btnTv;
    private TextView goldTv;
    private int gold = 0;
    private CountDownTimer timer;
    private ImageView closeIv;
    private XinxiliuAd xinxiliuAd;
    private LinearLayout mExpressContainer;
    private String codeId = "";
    private String adContent = "";
    private int isDouble = 0;
    private boolean isClose = false;
    private TTAdNative mTTAdNative;

    public GoldDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        mcontext = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mcontext);
        xinxiliuAd = new XinxiliuAd(mcontext, mTTAdNative);
        this.mListener = listener;
        initDialog();
    }

    /**
     * Only 1 shows the button, with the double image; any other value, such as 0 or 2, hides it
     * and uses the plain image.
     */
    public void setIsDouble(int isDouble) {
        this.isDouble = isDouble;
        btnTv.setVisibility(isDouble == 1 ? View.VISIBLE : View.GONE);
        btnTv.setImageResource(isDouble == 1 ? R.drawable.receive_double : R.drawable.receive);
    }

    public void setAdContent(String content) {
        this.adContent = content;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * The amount is shown as plain digits, so 120 becomes "120".
     */
    public void setGold(int gold) {
        this.gold = gold;
        goldTv.setText(gold + "");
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
        final View view = View.inflate(mcontext, R.layout.dialog_gold, null);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        mExpressContainer = (LinearLayout) view.findViewById(R.id.mExpressContainer);
        goldTv = (TextView) view.findViewById(R.id.goldTv);
        closeIv = (ImageView) view.findViewById(R.id.closeIv);
        btnTv = (ImageView) view.findViewById(R.id.btnTv);
        // When the stored flag is true an ad is requested; otherwise the container only gets a
        // placeholder background.
        if ((boolean) SPUtils.get(mcontext, "IsAudit", false)) {//显示广告
            // new Handler() binds to the constructing thread's Looper, so the dialog must be built
            // on a thread that has one. The 50 ms gap also leaves time for the caller to call
            // setCodeId and setAdContent.
            new Handler().postDelayed(() -> {
                setXinXiLiuAd();
                countDown();
            }, 50);

        } else {
            mExpressContainer.setBackgroundResource(R.drawable.ad_zhanwei);
            countDown();
        }
        closeIv.setOnClickListener(v -> {
            if (timer != null || !isClose || mDialog == null) return;
            mDialog.dismiss();
        });
        // isDouble is still 0 when initDialog runs from the constructor, so the button starts
        // hidden and only setIsDouble(1) reveals it.
        if (isDouble == 0) {//不显示任何按钮
            btnTv.setVisibility(View.GONE);
            btnTv.setImageResource(R.drawable.receive);
        } else if (isDouble == 1) {
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setImageResource(R.drawable.receive_double);
        }
        // Dismisses first, then hands the click to the listener if there is one.
        btnTv.setOnClickListener(v -> {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        window.setContentView(view);
    }

    /**
     * 倒计时
     */
    private void countDown() {
        // The icon steps through close_2 and close_1. onFinish then clears timer and sets isClose,
        // which the close listener needs before it will dismiss.
        timer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished <= 2000 && millisUntilFinished > 1000) {
                    closeIv.setImageResource(R.drawable.close_2);
                } else if (millisUntilFinished <= 1000) {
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

    /**
     * 信息流广告
     */
    private void setXinXiLiuAd() {
        // Both the container and the ad helper are assigned in the constructor before this delayed
        // call runs.
        if(mExpressContainer == null || xinxiliuAd ==null) return;
        xinxiliuAd.setmExpressContainer(mExpressContainer);
        // Sizes are converted from pixels to dp. Before the container has been laid out, getWidth
        // and getHeight return 0, so the requested ad size depends on layout having happened
        // within the 50 ms.
        xinxiliuAd.setExpressViewWidth(DensityUtils.px2dp(mcontext, mExpressContainer.getWidth()));
        xinxiliuAd.setExpressViewHeight(DensityUtils.px2dp(mcontext, mExpressContainer.getHeight()));
        xinxiliuAd.loadExpressAd(codeId, adContent, 1, 2);
    }

}
