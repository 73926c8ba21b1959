/*
 * Shows each sport task as a row with its image, description, gold reward and name, plus a button
 * whose text, background and clickability follow the task's status. A tap on the button is passed
 * to the OnClickListener set by the host, together with the row position, the model and the
 * button's current text, so the host decides what each state does. The listener is read at click
 * time, so it may be set before or after rows are bound.
 */
package com.draravo.YouMiWalk.adapter.walk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.walk.GetSportInformationBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

public class MotionAdapter extends BaseAdapter<GetSportInformationBean.DataBean.ListBean> {

    /**
     * Read only when a button is tapped; while it is null, taps do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MotionAdapter(Context context, List<GetSportInformationBean.DataBean.ListBean> list, int layoutId) {
        super(context,list,layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetSportInformationBean.DataBean.ListBean model, int postion) {

        ImageView imgIv=holder.getView(R.id.imgIv);
        TextView titleTv=holder.getView(R.id.titleTv);
        TextView goldTv=holder.getView(R.id.goldTv);
        TextView btnTv=holder.getView(R.id.btnTv);
        TextView nameTv=holder.getView(R.id.nameTv);

        Glide.with(context)
                .load(model.getImg())
                .into(imgIv);

        titleTv.setText(model.getDescribe()+"");
        // The reward is shown with a leading plus, so a gold value of 20 reads "+20".
        goldTv.setText("+"+model.getGold());
        nameTv.setText(model.getName()+"");
        // Status 0 gives the clickable "去完成" button on task_itembg_1; 1 and 2 share task_itembg_3
        // and differ only in their text. Any other status leaves the button's text and background
        // untouched.
        if (model.getStatus() == 0){

            btnTv.setText("去完成");
            btnTv.setClickable(true);
            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));
            btnTv.setBackgroundResource(R.drawable.task_itembg_1);
        }else if (model.getStatus() == 1){

            btnTv.setText("已完成");
            btnTv.setClickable(false);
            btnTv.setBackgroundResource(R.drawable.task_itembg_3);
            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        }else if (model.getStatus() == 2){

            btnTv.setText("已领取");
            btnTv.setClickable(false);
            btnTv.setBackgroundResource(R.drawable.task_itembg_3);
            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        }


        // A new listener is made on every bind so it captures this row's position and model; it
        // reads and trims the button text at click time, so a status 0 row hands the host "去完成".
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onClickListener != null){

                    onClickListener.onClickMotion(view,postion,model,btnTv.getText().toString().trim());
                }
            }
        });
        // Setting the listener makes the button clickable again; finished rows stay off.
        btnTv.setClickable(model.getStatus() != 1 && model.getStatus() != 2);
    }

    /**
     * Implemented by the host to act on a button tap; btnString lets it branch on the label that
     * was shown.
     */
    public interface OnClickListener{

        void onClickMotion(View view,int postion,GetSportInformationBean.DataBean.ListBean model,String btnString);
    }
}
