/*
 * Binds the sign-in calendar, where each row shows a day number and a gold amount coloured by
 * whether that day is signed. When isAudit is true, rows not yet doubled swap the day text for the
 * ivDouble badge. isAudit is read from SPUtils once in the constructor, and both binding and tap
 * handling branch on it. A row tap reaches the host's OnClickListener only for a signed,
 * not-yet-doubled day with isAudit true, while a signed day with a nonzero isDouble shows a short
 * toast instead.
 */
package com.draravo.YouMiWalk.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draravo.YouMiWalk.Bean.task.GetSignBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;

import java.util.List;

public class SignAdapter extends BaseAdapter<GetSignBean.DataBean.SignInBean.SignInListBean> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Read once from the stored IsAudit preference with false as the default argument. A later
     * change to that preference only takes effect in a newly built adapter.
     */
    private final boolean isAudit;

    public SignAdapter(Context context, List<GetSignBean.DataBean.SignInBean.SignInListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        isAudit= SPUtils.get(context, "IsAudit", false);

    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetSignBean.DataBean.SignInBean.SignInListBean item, final int postion) {

        final ImageView walletIv = (ImageView) holder.getView(R.id.walletIv);
        final TextView dayTv = (TextView) holder.getView(R.id.dayTv);
        final ImageView goldIv = (ImageView) holder.getView(R.id.goldIv);
        final ImageView ivDouble = (ImageView) holder.getView(R.id.ivDouble);
        TextView goldTv = (TextView) holder.getView(R.id.goldTv);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relative);


        // Day 3 with 20 gold reads 第3天 and 20金币.
        dayTv.setText("第" + item.getDay() + "天");
        goldTv.setText(item.getGold() + "金币");

        // When isAudit is true, isDouble 0 replaces the day text with the ivDouble badge and
        // isDouble 1 shows the day text. When isAudit is false, every branch hides the badge and
        // shows the day text, so only the sign state changes the row.
        if (isAudit){

            // isTodaySign 0 uses the unsigned background with dark and grey text, and 1 uses the
            // signed background with white text. Other values leave the reused row's styling
            // untouched.
            if (item.getIsTodaySign() == 0) {
                relativeLayout.setBackgroundResource(R.drawable.sign_item_false);
                dayTv.setTextColor(Color.parseColor("#FF333333"));
                goldTv.setTextColor(Color.parseColor("#FF999999"));

                if (item.getIsDouble()==0){ //没有翻牌
                    ivDouble.setVisibility(View.VISIBLE);
                    dayTv.setVisibility(View.GONE);
                }else if (item.getIsDouble() == 1){ //翻牌
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }

            } else if (item.getIsTodaySign() == 1) {
                relativeLayout.setBackgroundResource(R.drawable.sign_item_true);
                dayTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                goldTv.setTextColor(Color.parseColor("#FFFFFFFF"));

                if (item.getIsDouble()==0){ //没有翻牌
                    ivDouble.setVisibility(View.VISIBLE);
                    dayTv.setVisibility(View.GONE);
                }else if (item.getIsDouble() == 1){ //翻牌
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }

            }
        }else {
            if (item.getIsTodaySign() == 0) {
                relativeLayout.setBackgroundResource(R.drawable.sign_item_false);
                dayTv.setTextColor(Color.parseColor("#FF333333"));
                goldTv.setTextColor(Color.parseColor("#FF999999"));
                if (item.getIsDouble()==0){
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }else if (item.getIsDouble() == 1){
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }
            } else if (item.getIsTodaySign() == 1) {
                relativeLayout.setBackgroundResource(R.drawable.sign_item_true);
                dayTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                goldTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                if (item.getIsDouble()==0){
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }else if (item.getIsDouble() == 1){
                    ivDouble.setVisibility(View.GONE);
                    dayTv.setVisibility(View.VISIBLE);
                }
            }
        }



        // The whole row is the tap target, not a single button.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtils.isFastDoubleClick()){

                }else {
                    // Taps on rows whose isTodaySign is not 1 do nothing.
                    if (item.getIsTodaySign() != 1) {

                    } else {
                        // isDouble 0 forwards the tap only when isAudit is true and a listener is
                        // set, so with isAudit false such taps do nothing. Any nonzero isDouble
                        // shows the 已翻倍 toast regardless of isAudit.
                        if (item.getIsDouble()==0){
                            if (onClickListener != null && isAudit) {
                                onClickListener.onClickSign(view, postion, item);
                            }
                        }else {
                            ToastUtils.showShortToast(context,"已翻倍");
                        }

                    }
                }

            }
        });

    }

    public interface OnClickListener {
        void onClickSign(View view, int position, GetSignBean.DataBean.SignInBean.SignInListBean item);
    }
}
