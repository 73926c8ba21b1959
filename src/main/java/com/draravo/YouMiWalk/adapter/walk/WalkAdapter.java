/*
 * Binds the walk page's tab items, each with an image, a name label and a doubling badge. What the
 * label and badge show depends on the item's isSuspension value and on an IsAudit flag read
 * through SPUtils once, when the adapter is built. Taps on a whole row go to the host's
 * OnClickListener, with rapid repeat taps filtered out.
 */
package com.draravo.YouMiWalk.adapter.walk;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.walk.IndexTabMasterListBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.SPUtils;

import java.util.List;

/**
 * Description：走
 */
public class WalkAdapter extends BaseAdapter<IndexTabMasterListBean.DataBean> {

    private OnClickListener onClickListener;
    /**
     * Fixed for the adapter's lifetime, so a change to the stored IsAudit value only shows in a
     * new adapter; it is false when nothing is stored.
     */
    private final boolean isAudit;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public WalkAdapter(Context context, List<IndexTabMasterListBean.DataBean> list, int layoutId){

        super(context,list,layoutId);

        isAudit = (boolean) SPUtils.get(context,"IsAudit",false);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, IndexTabMasterListBean.DataBean model, int postion) {

        ImageView doubleIv=holder.getView(R.id.doubleIv);
        ImageView iv=holder.getView(R.id.iv);
        TextView nameTv=holder.getView(R.id.nameTv);

        // With isAudit true, value 1 shows the badge with the name and 2 shows "已翻倍"; with it
        // false the badge is always hidden and both 1 and 2 show "已签到". Values outside 0 to 2
        // change neither view.
        if (isAudit) {

            if (model.getIsSuspension() == 0) {

                doubleIv.setVisibility(View.INVISIBLE);
                nameTv.setText(model.getName() + "");
            } else if (model.getIsSuspension() == 1) {

                doubleIv.setVisibility(View.VISIBLE);
                nameTv.setText(model.getName() + "");
            } else if (model.getIsSuspension() == 2) {

                doubleIv.setVisibility(View.INVISIBLE);
                nameTv.setText("已翻倍");
            }
        }else {

            if (model.getIsSuspension() == 0) {

                doubleIv.setVisibility(View.INVISIBLE);
                nameTv.setText(model.getName() + "");
            } else if (model.getIsSuspension() == 1) {

                doubleIv.setVisibility(View.INVISIBLE);
                nameTv.setText("已签到");
            } else if (model.getIsSuspension() == 2) {

                doubleIv.setVisibility(View.INVISIBLE);
                nameTv.setText("已签到");
            }
        }
        Glide.with(context)
                .load(model.getImg())
                .into(iv);

        // The listener is replaced on each bind so the captured position and model match the row;
        // walkClick is reached only when isFastDoubleClick() returns false and a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!ButtonUtils.isFastDoubleClick()) {
                    if (onClickListener != null) {

                        onClickListener.walkClick(view, postion, model);
                    }
                }
            }
        });
    }

    public interface OnClickListener{

        void walkClick(View view,int postion,IndexTabMasterListBean.DataBean model);
    }
}
