/*
 * Shows a centered daily sign-in reward box with a gold amount, day counters, a non-scrolling row
 * of sign-in entries, an ad area and a claim button. The constructor builds the inner Dialog and
 * starts a two-second countdown right away; the close icon dismisses the box only after that
 * countdown ends. When the stored "IsAudit" flag is true, an express ad is loaded into
 * mExpressContainer shortly after construction using codeId and adContent. Otherwise the container
 * gets a placeholder background. The claim button dismisses the box and forwards the tap to the
 * listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.draravo.YouMiWalk.Bean.task.GetSignBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.ad.XinxiliuAd;
import com.draravo.YouMiWalk.adapter.task.SignDialogAdapter;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.view.vciv.DensityUtils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

public class SignDialog extends Dialog {

    private Dialog mDialog;
    private TextView goldTv, dayTv, continuityDayTv, allGoldTv;
    private ImageView closeIv, btnTv;
    private RecyclerView recyclerView;
    private List<GetSignBean.DataBean.SignInBean.SignInListBean> datas;
    private SignDialogAdapter signDialogAdapter;
    private int gold = 0, NeedConsecutiveDay, NeedConsecutiveGold, ConsecutiveDay;
    private Context mcontext;
    private String codeId = "", adContent = "";
    private int isGoldDouble = 0;
    private boolean isAudit, isClose = false;
    private CountDownTimer timer;
    private LinearLayout mExpressContainer;
    private View.OnClickListener mListener;
    private TTAdNative mTTAdNative;
    private XinxiliuAd xinxiliuAd;


    /**
     * Only this constructor creates the ad loader. With the listener constructor xinxiliuAd stays
     * null, and setXinXiLiuAd returns without loading anything.
     */
    public SignDialog(Context context) {
        super(context);
        this.mcontext = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mcontext);
        xinxiliuAd = new XinxiliuAd(mcontext, mTTAdNative);
        initDialog();
    }

    public SignDialog(Context mcontext, View.OnClickListener listener) {
        super(mcontext);
        this.mcontext = mcontext;
        this.mListener = listener;
        initDialog();
    }

    public int getIsGoldDouble() {
        return isGoldDouble;
    }

    /**
     * A value of 1 shows the button with the double-reward image; any other value hides it and
     * sets the plain image.
     */
    public void setIsGoldDouble(int isGoldDouble) {
        this.isGoldDouble = isGoldDouble;
        btnTv.setVisibility(isGoldDouble == 1 ? View.VISIBLE : View.GONE);
        btnTv.setImageResource(isGoldDouble == 1 ? R.drawable.receive_double : R.drawable.receive);
    }


    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    /**
     * The list goes straight to a new adapter. Overriding canScrollHorizontally to return false
     * keeps the horizontal row fixed, so its entries do not scroll.
     */
    public void setDatas(List<GetSignBean.DataBean.SignInBean.SignInListBean> datas) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        signDialogAdapter = new SignDialogAdapter(mcontext, null, R.layout.sign_dialog_item);
        signDialogAdapter.setDatas(datas);
        recyclerView.setAdapter(signDialogAdapter);
    }

    /**
     * This setter and the next two only write their label. Each parameter shadows the field of the
     * same name, so that field keeps its value; setGold, by contrast, also stores the amount.
     */
    public void setNeedConsecutiveDay(int NeedConsecutiveDay) {
        continuityDayTv.setText(NeedConsecutiveDay + "");
    }

    public void setNeedConsecutiveGold(int NeedConsecutiveGold) {
        allGoldTv.setText(NeedConsecutiveGold + "金币");
    }

    public void setConsecutiveDay(int ConsecutiveDay) {
        dayTv.setText(ConsecutiveDay + "");
    }

    public void setGold(int gold) {
        this.gold = gold;
        goldTv.setText(gold + "");
    }

    /**
     * Back key and outside taps are disabled, so the box closes only through the close icon or the
     * claim button.
     */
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
        final View view = View.inflate(mcontext, R.layout.dialog_sign, null);
        mExpressContainer = view.findViewById(R.id.mExpressContainer);
        ScreenAdapterTools.getInstance().loadView((ViewGroup) view);
        goldTv = view.findViewById(R.id.goldTv);
        closeIv = view.findViewById(R.id.closeIv);
        dayTv = view.findViewById(R.id.dayTv);
        continuityDayTv = view.findViewById(R.id.continuityDayTv);
        allGoldTv = view.findViewById(R.id.allGoldTv);
        recyclerView = view.findViewById(R.id.recyclerView);
        btnTv = view.findViewById(R.id.btnTv);
        // The flag is read during construction, so a later change to the stored value affects only
        // dialogs built afterwards.
        isAudit = (boolean) SPUtils.get(mcontext, "IsAudit", false);
        if (isAudit) {
            // The runnable waits on this thread's handler. Calls to setCodeId and setAdContent
            // made right after the constructor on the same thread therefore land before
            // setXinXiLiuAd reads those values.
            new Handler().postDelayed(() -> {
                setXinXiLiuAd();
                countDown();
            }, 50);
        } else {
            mExpressContainer.setBackgroundResource(R.drawable.ad_zhanwei);
            countDown();
        }
        // Taps are ignored until onFinish has both cleared timer and set isClose.
        closeIv.setOnClickListener(v -> {
            if (timer == null && isClose) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        // isGoldDouble is still 0 at this point, because the constructor runs initDialog before
        // any setter can be called. The button therefore starts hidden, and setIsGoldDouble
        // updates it later.
        if (isGoldDouble == 0) {
            btnTv.setVisibility(View.GONE);
            btnTv.setImageResource(R.drawable.receive);
        } else if (isGoldDouble == 1) {
            btnTv.setVisibility(View.VISIBLE);
            btnTv.setImageResource(R.drawable.receive_double);
        }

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
                // Nulling timer satisfies one of the two conditions the close click checks.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                closeIv.setImageResource(R.drawable.close);
                isClose = true;
            }
        }.start();
    }

    private void setXinXiLiuAd() {
        if (mExpressContainer == null || xinxiliuAd == null) {
            return;
        }
        xinxiliuAd.setmExpressContainer(mExpressContainer);
        // The container's pixel size is converted to dp for the ad. getWidth and getHeight return
        // 0 until the container has been laid out.
        xinxiliuAd.setExpressViewWidth(DensityUtils.px2dp(mcontext, mExpressContainer.getWidth()));
        xinxiliuAd.setExpressViewHeight(DensityUtils.px2dp(mcontext, mExpressContainer.getHeight()));
        xinxiliuAd.loadExpressAd(codeId, adContent, 1, 2);
    }
}
