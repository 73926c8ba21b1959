/*
 * Binds each meal-time item into a list row from BaseAdapter: the name goes to nameTv, Glide loads
 * the image URL into goldIv, and the time window fills timeTv.
 */
package com.draravo.YouMiWalk.adapter.Game;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.Game.GetEatInformation;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

public class EatAdapter extends BaseAdapter<GetEatInformation.DataBean.ListBean> {

    public EatAdapter(Context mContext, List<GetEatInformation.DataBean.ListBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetEatInformation.DataBean.ListBean getEatInformation, int postion) {
        TextView timeT = (TextView) holder.getView(R.id.timeTv);

        ImageView goldIv = (ImageView) holder.getView(R.id.goldIv);

        TextView nameTv = (TextView) holder.getView(R.id.nameTv);

        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        nameTv.setText(getEatInformation.getName() + "");

        Glide.with(context).load(getEatInformation.getImg()).into(goldIv);

        // Start and end are stacked on three lines, so a start of 08:00 and an end of 09:00 show
        // as 08:00, then ~, then 09:00.
        timeT.setText(getEatInformation.getStartTime() + "\n~\n" + getEatInformation.getEndTime());

    }

}
