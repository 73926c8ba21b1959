/*
 * Binds each step-reward item into a list row: nameTv gets the name with 步 appended, and Glide
 * loads the image URL into goldIv.
 */
package com.draravo.YouMiWalk.adapter.Game;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.Game.GetStepGiftInformationBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

public class StepsAdapter extends BaseAdapter<GetStepGiftInformationBean.DataBean.ListBean> {


    public StepsAdapter(Context mContext, List<GetStepGiftInformationBean.DataBean.ListBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetStepGiftInformationBean.DataBean.ListBean getStepGiftInformationBean, int postion) {

        ImageView goldIv = (ImageView) holder.getView(R.id.goldIv);
        TextView nameTv = (TextView) holder.getView(R.id.nameTv);
        // The name is the step count with 步 appended: 3000 gives "3000步", and a null name gives
        // "null步".
        nameTv.setText(getStepGiftInformationBean.getName() + "步");
        Glide.with(context).load(getStepGiftInformationBean.getImg()).into(goldIv);

    }

}
