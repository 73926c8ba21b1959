/*
 * Lists fortune-tree tasks, and each row shows an image, a description, a name and an action
 * button styled by the task status. Taps on the button that pass the double-click filter go to the
 * OnClickListener registered through setOnClickListener. The listener receives the row position,
 * the task item and the button's current text. If no listener is set, taps do nothing.
 */
package com.draravo.YouMiWalk.adapter.Game;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.Game.GetFortuneTreeTaskInformationBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.ButtonUtils;

import java.util.List;

public class TreeAdapter extends BaseAdapter<GetFortuneTreeTaskInformationBean.DataBean.ListBean> {

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The tag argument is the button's trimmed text at tap time, which is "去完成" after a status 0
     * bind or "已完成" after a status 1 bind.
     */
    public interface OnClickListener {
        void onClickGame(View view, int postion, GetFortuneTreeTaskInformationBean.DataBean.ListBean listBean, String tag);
    }

    public TreeAdapter(Context mContext, List<GetFortuneTreeTaskInformationBean.DataBean.ListBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetFortuneTreeTaskInformationBean.DataBean.ListBean getFortuneTreeTaskInformationBean,int postion) {

        ImageView imgIv = (ImageView) holder.getView(R.id.imgIv);

        TextView titleTv = (TextView) holder.getView(R.id.titleTv);

        TextView btnTv = (TextView) holder.getView(R.id.btnTv);

        TextView nameTv = (TextView) holder.getView(R.id.nameTv);

        Glide.with(context).load(getFortuneTreeTaskInformationBean.getImg()).into(imgIv);

        titleTv.setText("" + getFortuneTreeTaskInformationBean.getDescribe());

        nameTv.setText("" + getFortuneTreeTaskInformationBean.getName());

        // Only statuses 0 and 1 restyle the button; any other value leaves the text, background
        // and color it already had.
        if (getFortuneTreeTaskInformationBean.getStatus() == 0) {//未完成

            btnTv.setText("去完成");

            btnTv.setClickable(true);

            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));

            btnTv.setBackgroundResource(R.drawable.task_itembg_1);

        } else if (getFortuneTreeTaskInformationBean.getStatus() == 1) {//已完成

            btnTv.setText("已完成");

            btnTv.setClickable(false);
            btnTv.setBackgroundResource(R.drawable.task_itembg_3);

            btnTv.setTextColor(Color.parseColor("#FFFFFFFF"));

        }


        // Every bind sets a new listener that replaces the old one, so it captures this bind's
        // position and item.
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtils.isFastDoubleClick reports as a quick repeat are dropped
                // before they reach the listener.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (onClickListener != null) {
                        onClickListener.onClickGame(view, postion, getFortuneTreeTaskInformationBean, btnTv.getText().toString().trim());
                    }
                }
            }
        });

    }

}
