/*
 * Binds invitation records into rows showing each invitee's nickname, mobile number and gold.
 */
package com.draravo.YouMiWalk.adapter.my;

import android.content.Context;
import android.widget.TextView;

import com.draravo.YouMiWalk.Bean.my.GetInviteInformationBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

/**
 * 邀请记录
 */

public class InvitationAdapter extends BaseAdapter<GetInviteInformationBean.DataBean.ListBean> {


    public InvitationAdapter(Context context, List<GetInviteInformationBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetInviteInformationBean.DataBean.ListBean item, int position) {
        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        TextView phoneTv = (TextView) holder.getView(R.id.phoneTv);
        TextView goldTv = (TextView) holder.getView(R.id.goldTv);

        // Appending an empty string turns each value into text, so a null field appears as the
        // word null instead of throwing.
        nameTv.setText(item.getNickName()+"");
        phoneTv.setText(item.getMobile()+"");
        goldTv.setText(item.getGold()+"");

    }
}
