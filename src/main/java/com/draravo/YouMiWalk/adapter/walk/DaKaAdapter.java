/*
 * Binds each punch-card list item to a row, loading its image with Glide into goldIv and showing
 * its name; the base adapter supplies the context, the list and the row layout.
 */
package com.draravo.YouMiWalk.adapter.walk;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.walk.GetPunchBean;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.baseadapter.BaseAdapter;
import com.draravo.YouMiWalk.base.baseadapter.BaseViewHolder;

import java.util.List;

public class DaKaAdapter extends BaseAdapter<GetPunchBean.DataBean.ListBean> {

    public DaKaAdapter(Context context, List<GetPunchBean.DataBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void onBindData(BaseViewHolder holder, GetPunchBean.DataBean.ListBean model, int postion) {

        ImageView goldIv=holder.getView(R.id.goldIv);
        TextView nameTv=holder.getView(R.id.nameTv);

        // Glide is started from the adapter's context, so the load follows that context's
        // lifecycle when it is an activity.
        Glide.with(context)
                .load(model.getImg())
                .into(goldIv);

        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        nameTv.setText(model.getName()+"");
    }
}
