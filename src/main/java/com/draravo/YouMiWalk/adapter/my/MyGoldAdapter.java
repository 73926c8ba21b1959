/*
 * Binds gold transaction records into rows showing the name, the formatted creation time and a
 * signed gold amount.
 */
package com.draravo.YouMiWalk.adapter.my;

import android.content.Context;

import com.draravo.YouMiWalk.Bean.my.MyGoldBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.TimeUtils;

import java.util.List;

/**
 * 我的金币
 */

public class MyGoldAdapter extends BaseAdapter<MyGoldBean.DataBean.ListBean> {

    public MyGoldAdapter(Context context, List<MyGoldBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, MyGoldBean.DataBean.ListBean item, int position) {
        holder.getText(R.id.contentTv).setText(item.getName()+"");
        holder.getText(R.id.timeTv).setText(TimeUtils.fromatDate(item.getCTime(),"yyyy/MM/dd HH:mm:ss"));

        // Only type 1 gets a plus sign and every other type shows as a deduction, so 30 gold reads
        // +30 for type 1 and -30 otherwise.
        if (item.getType()==1){
            holder.getText(R.id.goldTv).setText("+"+item.getGold());
        }else {
            holder.getText(R.id.goldTv).setText("-"+item.getGold());
        }
    }
}
