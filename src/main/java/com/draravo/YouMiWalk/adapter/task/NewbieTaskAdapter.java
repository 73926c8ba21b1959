/*
 * Binds newcomer tasks into rows with an icon, a name, a gold reward, a progress count and an
 * action button styled by the task's finish and reward flags. Button taps first pass the
 * ButtonUtils fast-repeat check. They then go to the host's OnClickListener with the position, the
 * task and the button's trimmed label, which the host can use to tell starting a task from
 * claiming its reward.
 */
package com.draravo.YouMiWalk.adapter.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.task.TaskBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.ButtonUtils;

import java.util.List;

public class NewbieTaskAdapter  extends BaseAdapter<TaskBean.DataBean.NewListBean> {
    /**
     * Optional; when it is null, taps are dropped after the repeat check.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public NewbieTaskAdapter(Context context, List<TaskBean.DataBean.NewListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, TaskBean.DataBean.NewListBean bean, final int postion) {
        ImageView imageView = (ImageView) holder.getView(R.id.imgIv);
        TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        TextView goldTv = (TextView) holder.getView(R.id.goldTv);
        TextView btnTv = (TextView) holder.getView(R.id.btnTv);
        TextView numTv = (TextView) holder.getView(R.id.numTv);
        Glide.with(context).load(bean.getImg()).into(imageView);
        titleTv.setText(""+bean.getName());
        goldTv.setText("+"+bean.getGold());
        // Unlike the daily list, the progress count is never hidden; with 1 finished of 3 needed
        // it reads 1/3.
        numTv.setText(bean.getFinishCount() + "/" + bean.getNeedCount());

        // isFinish 0 gives the go-complete style, isFinish 1 with isReward 0 gives the claim
        // style, and isFinish 1 with isReward 1 gives the claimed style. Any other combination
        // leaves the reused row's button as it was.
        if (bean.getIsFinish() == 0) {
            btnTv.setClickable(true);
            btnTv.setText("去完成");
            btnTv.setBackgroundResource(R.drawable.task_itembg_1);
            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else if (bean.getIsFinish() == 1) {

            if (bean.getIsReward() == 0) {
                btnTv.setClickable(true);
                btnTv.setText("待领取");
                btnTv.setBackgroundResource(R.drawable.task_itembg_2);
                btnTv.setTextColor(Color.parseColor("#FF675EFF"));

            } else if (bean.getIsReward() == 1) {
                btnTv.setText("已领取");
                btnTv.setBackgroundResource(R.drawable.task_itembg_3);
                btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                btnTv.setClickable(false);
            }
        }

        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When ButtonUtils reports a fast repeat tap, the click is dropped without
                // reaching the listener.
                if (ButtonUtils.isFastDoubleClick()){

                }else {
                    if (onClickListener != null) {
                        onClickListener.onClickNewbie(view,postion,bean,btnTv.getText().toString().trim());
                    }
                }
            }
        });
        // Setting the listener makes the button clickable again; a claimed reward's button stays off.
        btnTv.setClickable(bean.getIsFinish() != 1 || bean.getIsReward() != 1);

    }

    public interface OnClickListener {
        void onClickNewbie(View v,int postion, TaskBean.DataBean.NewListBean item, String text);
    }
}
