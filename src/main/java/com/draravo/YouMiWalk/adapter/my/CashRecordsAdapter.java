/*
 * Binds withdrawal records into rows that show the description, the formatted creation time, the
 * remaining gold and a review label. The label's text and colour follow the record's status code.
 */
package com.draravo.YouMiWalk.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.draravo.YouMiWalk.Bean.my.CashRecordsBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.TimeUtils;

import java.util.List;

/**
 * 提现记录
 */

public class CashRecordsAdapter extends BaseAdapter<CashRecordsBean.DataBean.ListBean> {


    public CashRecordsAdapter(Context context, List<CashRecordsBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, CashRecordsBean.DataBean.ListBean item, int position) {
        TextView contentTv = (TextView) holder.getView(R.id.contentTv);
        TextView timeTv = (TextView) holder.getView(R.id.timeTv);
        TextView shenheTv = (TextView) holder.getView(R.id.shenheTv);
        TextView goldTv = (TextView) holder.getView(R.id.goldTv);

        contentTv.setText(item.getDescribe()+"");
        // TimeUtils formats the creation time with a fixed year/month/day hour:minute:second
        // pattern.
        timeTv.setText(TimeUtils.fromatDate(item.getCTime(),"yyyy/MM/dd HH:mm:ss"));
        // Wraps the remaining gold in fixed labels, so a value of 120 shows as 剩余：120金币.
        goldTv.setText("剩余："+item.getSurplusGold()+"金币");

        // Status codes 0 to 3 each set both label and colour. Any other code leaves both as the
        // reused row last had them.
        switch (item.getStatus()){
            case 0:
                shenheTv.setText("未审核");
                shenheTv.setTextColor(Color.parseColor("#FF999999"));
                break;
            case 1:
                shenheTv.setText("审核通过");
                shenheTv.setTextColor(Color.parseColor("#FF333333"));
                break;
            case 2:
                shenheTv.setText("审核未通过");
                shenheTv.setTextColor(Color.parseColor("#FFFF5858"));
                break;
            case 3:
                shenheTv.setText("审核失败");
                shenheTv.setTextColor(Color.parseColor("#FF999999"));
                break;
            default:
                break;
        }
    }
}
