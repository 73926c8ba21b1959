/*
 * Binds the sign-in days for a dialog, showing each day's gold as +N with a gold icon that marks
 * whether the day is signed.
 */
package com.draravo.YouMiWalk.adapter.task;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravo.YouMiWalk.Bean.task.GetSignBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

public class SignDialogAdapter extends BaseAdapter<GetSignBean.DataBean.SignInBean.SignInListBean> {


    public SignDialogAdapter(Context context, List<GetSignBean.DataBean.SignInBean.SignInListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetSignBean.DataBean.SignInBean.SignInListBean item, final int position) {


        ImageView goldIv = (ImageView) holder.getView(R.id.goldIv);
        TextView numTv=(TextView)holder.getView(R.id.numTv);
        numTv.setText("+"+item.getGold());
        // isTodaySign 0 shows gold_false and 1 shows gold_img. Any other value leaves the icon the
        // reused row already had.
        if (item.getIsTodaySign() == 0) {
            goldIv.setImageResource(R.drawable.gold_false);
        } else if (item.getIsTodaySign() == 1) {
            goldIv.setImageResource(R.drawable.gold_img);
        }


    }
}
