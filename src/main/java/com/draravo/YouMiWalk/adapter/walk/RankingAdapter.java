/*
 * Fills one step-ranking row per user rank entry with the rank, an avatar, the nickname and a
 * count followed by "步". It binds the same four views as the gold ranking rows and differs from
 * them only in that suffix.
 */
package com.draravo.YouMiWalk.adapter.walk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.walk.GetUserRankBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;

import java.util.List;

public class RankingAdapter extends BaseAdapter<GetUserRankBean.DataBean> {

    public RankingAdapter(Context context, List<GetUserRankBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetUserRankBean.DataBean model, int postion) {

        TextView tv=holder.getView(R.id.tv);
        ScaleRoundedImageView headIv=holder.getView(R.id.headIv);
        TextView numTv=holder.getView(R.id.numTv);
        TextView nameTv=holder.getView(R.id.nameTv);

        tv.setText(model.getRow()+"");

        // A null or empty head image URL falls back to default_useriv, which also replaces
        // whatever image the view held before.
        if (!TextUtils.isEmpty(model.getHeadImg())){

            Glide.with(context)
                    .load(model.getHeadImg())
                    .into(headIv);
        }else {

            headIv.setImageResource(R.drawable.default_useriv);
        }

        // A count of 8000 reads "8000步".
        numTv.setText(model.getNum()+"步");
        nameTv.setText(model.getNickName()+"");
    }
}
