/*
 * Fills one gold-ranking row per user rank entry with the rank number, an avatar, the count and
 * the nickname. The avatar comes from the head image URL through Glide, or from a bundled default
 * picture when that URL is null or empty. The count is shown bare, with no unit.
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

/**
 * Description：金币排行榜
 */
public class GoldRankingAdapter extends BaseAdapter<GetUserRankBean.DataBean> {

    public GoldRankingAdapter(Context context, List<GetUserRankBean.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetUserRankBean.DataBean model, int postion) {

        TextView tv=holder.getView(R.id.tv);
        ScaleRoundedImageView headIv=holder.getView(R.id.headIv);
        TextView numTv=holder.getView(R.id.numTv);
        TextView nameTv=holder.getView(R.id.nameTv);

        tv.setText(model.getRow()+"");

        // TextUtils.isEmpty is true for both null and "", so both fall back to default_useriv;
        // setting the default explicitly also replaces any image the view held before.
        if (!TextUtils.isEmpty(model.getHeadImg())){

            Glide.with(context)
                    .load(model.getHeadImg())
                    .into(headIv);
        }else {

            headIv.setImageResource(R.drawable.default_useriv);
        }

        // Concatenation with "" turns the count and the nickname into text whatever their type,
        // with null shown as "null".
        numTv.setText(model.getNum()+"");
        nameTv.setText(model.getNickName()+"");
    }
}
