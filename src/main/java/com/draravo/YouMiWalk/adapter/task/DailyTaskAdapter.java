/*
 * Binds daily tasks into rows with an icon, a name, a gold reward, a progress count and an action
 * button. The button's label, style and clickability follow the task's finish and reward flags. A
 * tap on the button goes to the host's OnClickListener with the position, the task and the
 * button's current label, so the host can use the label to choose between starting the task and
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

import java.util.List;

public class DailyTaskAdapter  extends BaseAdapter<TaskBean.DataBean.DailyListBean> {

    /**
     * Optional; when it is null, button taps are ignored.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public DailyTaskAdapter(Context context, List<TaskBean.DataBean.DailyListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, TaskBean.DataBean.DailyListBean bean, final int postion) {
        ImageView imageView = (ImageView) holder.getView(R.id.imgIv);
        TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        TextView goldTv = (TextView) holder.getView(R.id.goldTv);
        TextView btnTv = (TextView) holder.getView(R.id.btnTv);
        TextView numTv = (TextView) holder.getView(R.id.numTv);
        Glide.with(context).load(bean.getImg()).into(imageView);
        titleTv.setText(""+bean.getName());
        goldTv.setText("+"+bean.getGold());

        // The progress count is hidden for tasks with no required count, though its text is still
        // set; with 2 finished of 5 needed it reads 2/5.
        if (bean.getNeedCount() > 0) {
            numTv.setVisibility(View.VISIBLE);
        } else {
            numTv.setVisibility(View.GONE);
        }
        numTv.setText(bean.getFinishCount() + "/" + bean.getNeedCount());
        // An unfinished task shows the go-complete button, a finished unclaimed task shows the
        // claim button, and a finished claimed task shows the claimed state. Other flag values
        // leave the button as the reused row had it.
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

        // The label is read at tap time, not at bind time, so it matches the state this row last
        // rendered.
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickDaily(view,postion,bean,btnTv.getText().toString().trim());
                }
            }
        });
        // Setting the listener makes the button clickable again; a claimed reward's button stays off.
        btnTv.setClickable(bean.getIsFinish() != 1 || bean.getIsReward() != 1);

    }

    public interface OnClickListener {
        void onClickDaily(View v,int postion, TaskBean.DataBean.DailyListBean item,String text);
    }

}
