/*
 * Binds withdrawal-amount options into a selectable list, where each row shows an amount, a note
 * and an optional badge. The row whose position equals clickPos is drawn highlighted. The host
 * sets the selection through setClickPos and hears about taps through the inherited item listener,
 * which gets the row's position.
 */
package com.draravo.YouMiWalk.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.draravo.YouMiWalk.Bean.my.CashBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 提现金额
 */

public class CashAdapter extends BaseAdapter<CashBean.DataBean> {

    /**
     * Holds -1 when nothing is selected, since no adapter position is negative. setClickPos only
     * stores the value, so a row's style changes only when that row is bound again.
     */
    private int clickPos=-1;  //选中位置

    public CashAdapter(Context context, List<CashBean.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, CashBean.DataBean item, int position) {

        holder.getText(R.id.monTv).setText(item.getMoney()+"");
        holder.getText(R.id.beiZhuTv).setText(item.getDescribe()+"");
        // Types 0 and 3 hide the badge but keep its space, and types 1 and 2 show it with
        // different backgrounds. Any other type leaves the badge as the reused row last had it.
        switch (item.getType()){
            case 0:
                holder.getText(R.id.xinRenTv).setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.getText(R.id.xinRenTv).setVisibility(View.VISIBLE);
                holder.getText(R.id.xinRenTv).setBackgroundResource(R.drawable.bg_xinren);
                break;
            case 2:
                holder.getText(R.id.xinRenTv).setVisibility(View.VISIBLE);
                holder.getText(R.id.xinRenTv).setBackgroundResource(R.drawable.bg_santian);
                break;
            case 3:
                holder.getText(R.id.xinRenTv).setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }


        // Both branches set the background and both text colours, so a reused row never keeps the
        // highlight of an earlier position.
        if (clickPos == position){
            holder.getLinearLayout(R.id.itemRl).setBackgroundResource(R.drawable.bg_tixian_mon_selected);
            holder.getText(R.id.monTv).setTextColor(Color.parseColor("#FF675EFF"));
            holder.getText(R.id.beiZhuTv).setTextColor(Color.parseColor("#FF675EFF"));
        }else {
            holder.getLinearLayout(R.id.itemRl).setBackgroundResource(R.drawable.bg_tixian_mon);
            holder.getText(R.id.monTv).setTextColor(Color.parseColor("#FF333333"));
            holder.getText(R.id.beiZhuTv).setTextColor(Color.parseColor("#FF999999"));
        }

        holder.getLinearLayout(R.id.itemRl).setOnClickListener(view -> {
            if (itemListener!=null){
                itemListener.onItemClick(view,position);
            }
        });
    }


}
