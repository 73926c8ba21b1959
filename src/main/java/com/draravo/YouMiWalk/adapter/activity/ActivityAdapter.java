/*
 * Renders the activity list: each row has a banner image, a panel is shown from position 4 on, and
 * the "kanshipin" entry stays locked behind a countdown until its wait runs out. One
 * CountDownTimer runs at a time, tracked by timer, timerPosition and isTime. Each tick writes the
 * remaining seconds into that item's ext and calls notifyItemChanged, so onBindData redraws the
 * time. At zero, onBindData unlocks the row and drops the timer. Taps on a locked video row are
 * ignored, and other taps go to OnClickListener.
 */
package com.draravo.YouMiWalk.adapter.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draravo.YouMiWalk.Bean.activity.ActivityListBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ActivityAdapter extends BaseAdapter<ActivityListBean.DataBean> {

    /**
     * Set once a countdown starts, so the rebinds caused by each tick do not create another timer;
     * the zero branch of onBindData clears it.
     */
    private boolean isTime = false;

    private android.os.CountDownTimer timer;

    /**
     * The adapter position the running timer writes to and refreshes; the zero branch cancels the
     * timer only when this matches the row being bound.
     */
    private int timerPosition;

    private TextView timeTv;

    public ActivityAdapter(Context mContext, List<ActivityListBean.DataBean> mList, int mLayoutId) {
        super(mContext, mList, mLayoutId);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(View view, int postion, ActivityListBean.DataBean dataBean);
    }

    /**
     * Cancels and clears any running timer but leaves isTime unchanged. A new countdown can then
     * start only after a video row is bound with no wait left.
     */
    public void Timer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


    @Override
    protected void onBindData(BaseViewHolder holder, ActivityListBean.DataBean dataBean, int postion) {

        ImageView iv = (ImageView) holder.getView(R.id.iv);

        RelativeLayout relative = (RelativeLayout) holder.getView(R.id.relative);

        timeTv = (TextView) holder.getView(R.id.timeTv);


        Glide.with(context).load(dataBean.getImg()).apply(new RequestOptions()).into(iv);

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (null != dataBean) {

            // Positions 0 to 3 collapse the panel to 0×0 and hide it; from position 4 on it is
            // full width, with a scaled height of 199 and a bottom margin of 29.
            if (postion > 3) {
                relative.setVisibility(View.VISIBLE);
                params.height = (int) UIUtils.getInstance(context).getScaleValue(199f);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.bottomMargin = (int) UIUtils.getInstance(context).getScaleValue(29f);
            } else {
                params.height = 0;
                params.width = 0;
                relative.setVisibility(View.GONE);
            }
            relative.setLayoutParams(params);

        }


        if (dataBean.getOnlyCode().equals("kanshipin") && dataBean.getExt() != null) {

            if (dataBean.getExt().getDiffSecond() > 0) {

                SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

                time.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

                // A UTC formatter turns the remaining seconds into a clock-style duration, so 3725
                // seconds gives "01:02:05". Hours wrap after 24, so 90000 seconds shows
                // "01:00:00".
                String videoTime = time.format(new Date(dataBean.getExt().getDiffSecond() * 1000));

                timeTv.setText(videoTime);

                relative.setClickable(false);

                timeTv.setVisibility(View.VISIBLE);

                // A timer is created only for the first locked video row bound while no countdown
                // is marked as running.
                if (!isTime) {

                    getCountDownTime(dataBean.getExt().getDiffSecond() * 1000, postion);

                    if (timer != null) {

                        timer.start();

                        Log.e("倒计时", "开启：" + dataBean.getExt().getDiffSecond() * 1000);

                    }

                    isTime = true;

                }

            } else {

                // At zero the row unlocks and the time hides. The timer, when it is this row's, is
                // dropped, which lets a later countdown start; another row's keeps running.
                if (timer == null || timerPosition == postion) {
                    isTime = false;
                }

                relative.setClickable(true);

                timeTv.setVisibility(View.GONE);

               Log.e("倒计时", "关闭");

                if (timer != null && timerPosition == postion) {
                    timer.cancel();
                    timer = null;
                }

            }


        } else {

            relative.setClickable(true);

            timeTv.setVisibility(View.GONE);

        }

        // A video row passes its tap on only when ext exists and no wait remains; every other row
        // passes it on directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dataBean.getOnlyCode().equals("kanshipin")) {

                    if (dataBean.getExt() != null) {

                        if (dataBean.getExt().getDiffSecond() <= 0) {

                            if (onClickListener != null) {
                                onClickListener.onClick(v, postion, dataBean);
                            }

                        }

                    }

                } else {

                    if (onClickListener != null) {
                        onClickListener.onClick(v, postion, dataBean);
                    }

                }


            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void getCountDownTime(int totalTime, int postion) {
        timerPosition = postion;
        timer = new android.os.CountDownTimer(totalTime, 1000) {
            //每秒回调一次，更新剩余秒数并刷新该项
            @Override
            public void onTick(long millisUntilFinished) {
                // The item is looked up by the position fixed when the timer was created, so the
                // remaining time goes into whichever item sits there now.
                ActivityListBean.DataBean.ExtBean ext = getDatas().get(postion).getExt();
                // Integer division truncates, so 4999 ms left shows as 4 seconds.
                int time = (int) (millisUntilFinished / 1000);
                ext.setDiffSecond(time);
                notifyItemChanged(postion);
                Log.e("倒计时", time + "");
            }

            @Override
            public void onFinish() {
                // Setting zero makes the next bind take the zero branch, which hides the time,
                // unlocks the row, and cancels and clears this timer.
                getDatas().get(postion).getExt().setDiffSecond(0);
                notifyItemChanged(postion);
            }
        };

    }
}
